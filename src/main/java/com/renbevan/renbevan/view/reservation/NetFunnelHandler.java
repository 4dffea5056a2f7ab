package com.renbevan.renbevan.view.reservation;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renbevan.renbevan.netfunnel.NetfunnelDialog;

/** Receives the netfunnel queue results and continues the reservation once admitted. */
class NetFunnelHandler extends Handler {
    final ReservationMainFragment owner;

    NetFunnelHandler( ReservationMainFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            msg.getData();
            // msg.what carries the result code and msg.obj the session. Any other obj type throws
            // and lands in the catch below.
            com.b.a.j code = com.b.a.j.a(msg.what);
            com.b.a.g session = (com.b.a.g) msg.obj;
            Log.d("netfunnel", "handleMessage -> code: " + code + " / " + session.d().a() + " ttl=" + session.d().e());
            if (code.c()) {
                com.b.a.e stats = session.f();
                // ContinueInterval returns before logging, so only the other codes in this branch
                // print the detail block.
                if (code == com.b.a.j.ContinueInterval) {
                    return;
                }

                String detail;
                detail = "    예상대기시간:" + stats.h() + "초\n    진   행   율:" + stats.i() + "%\n    대기자수(앞):" + stats.f() + "명\n    대기자수(뒤):" + stats.g() + "명\n 초당처리량(TPS):" + session.d().f() + "\n   확인주기(TTL):" + session.d().e() + "초\n   notice acount:" + stats.c() + "\n   update acount:" + stats.d() + "\nUI     표시대기시간:" + session.c().p() + "초\nUI 표시대기자수(앞):" + session.c().q() + "명\nUI 표시대기자수(뒤):" + session.c().r() + "명";
                Log.d("netfunnel", "-------------------------\n" + detail);
            } else {
                // Every code outside the first branch closes the current dialog before anything
                // else.
                NetfunnelDialog.dismissCurrent();
                if (code.b()) {
                    if (code == com.b.a.j.Success) {
                        // Success is the only code that goes on to submitReservation, using the
                        // owner's current menu type.
                        owner.submitReservation(owner.menuType);
                    } else if (code != com.b.a.j.NotUsed && code != com.b.a.j.Bypass && code != com.b.a.j.ErrorBypass) {
                        com.b.a.j expressCode = com.b.a.j.ExpressNumber;
                    }
                } else if (code.e()) {
                    if (code != com.b.a.j.Block) {
                        com.b.a.j ipBlockCode = com.b.a.j.IpBlock;
                    }
                } else {
                    code.d();
                }

                com.b.a.g.i();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
