/*
 * Turns messages from the queue client into reservation steps. msg.what is read as a ResultCode
 * and msg.obj as the SessionManager for the queue session. While the code is still continuing,
 * each wait update except ContinueInterval is only logged with the session's statistics. Once it
 * stops continuing, the current queue dialog closes; the success and queue-skipping codes then
 * call inquireTrains on the owner, and keepAlive runs. Exceptions from any step are printed and
 * dropped, so a failure leaves the reservation not started.
 */
package com.renbevan.renbevan.view.reservation;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.queue.client.ResultCode;
import com.queue.client.RunStats;
import com.queue.client.SessionManager;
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
            ResultCode code = ResultCode.fromCode(msg.what);
            // msg.obj must be a SessionManager; anything else throws here and is caught below with
            // nothing else done.
            SessionManager session = (SessionManager) msg.obj;
            Log.d("netfunnel", "handleMessage -> code: " + code + " / " + session.getConfig().getServiceId() + " ttl=" + session.getConfig().getInterval());
            if (code.isContinuing()) {
                RunStats stats = session.getStats();
                // ContinueInterval returns before the statistics text is built, so only other
                // continuing codes are logged.
                if (code == ResultCode.ContinueInterval) {
                    return;
                }

                String detail;
                detail = "    예상대기시간:" + stats.getRatio() + "초\n    진   행   율:" + stats.getProgress() + "%\n    대기자수(앞):" + stats.getLastPages() + "명\n    대기자수(뒤):" + stats.getLastCount() + "명\n 초당처리량(TPS):" + session.getResponse().getRate() + "\n   확인주기(TTL):" + session.getConfig().getInterval() + "초\n   notice acount:" + stats.getRetryCount() + "\n   update acount:" + stats.getResponseCount() + "\nUI     표시대기시간:" + (int) stats.getRatio() + "초\nUI 표시대기자수(앞):" + session.getResponse().getPages() + "명\nUI 표시대기자수(뒤):" + session.getResponse().getCount() + "명";
                Log.d("netfunnel", "-------------------------\n" + detail);
            } else {
                // Closed for every non-continuing code, before the branch on the code.
                NetfunnelDialog.dismissCurrent();
                if (code.isFinished()) {
                    if (code == ResultCode.Success || code == ResultCode.NotUsed || code == ResultCode.Bypass || code == ResultCode.ErrorBypass) {
                        // Success, and the codes where the queue is not used or bypassed, go on to
                        // inquireTrains, using the owner's current menu type.
                        owner.inquireTrains(owner.menuType);
                    } else {
                        ResultCode expressCode = ResultCode.ExpressNumber;
                    }
                } else if (code.isBlocked()) {
                    if (code != ResultCode.Block) {
                        ResultCode ipBlockCode = ResultCode.IpBlock;
                    }
                } else {
                    code.isUserStop();
                }

                // Runs for finished, blocked and other non-continuing codes alike.
                SessionManager.keepAlive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
