package com.renbevan.renbevan.view.ticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.DialogIds;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.view.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Tickets for the ticket screens: a member logged in by the main screen's auto login, a
 * reservation made and paid with the app's own requests (the payment approved by the test's call
 * on the stand-in), then the ticket menu as a user opens it.
 */
abstract class TicketTestBase extends AppTestBase {
    static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
    /** A week ahead: the daily trains run, and a refund costs no fee. */
    static final LocalDate NEXT_WEEK = LocalDate.now().plusDays(7);
    static final String CARD = "9430123456781234";

    /** The main screen of a member whose login the screen keeps (as the login screen keeps it). */
    static MainActivity memberMain(String name) {
        String no = joinMember(name, "pass1234!");
        keepAutoLogin(no, "pass1234!");
        return startMain();
    }

    /** One adult on a 서울 -> 부산 KTX, with the app's reservation request. */
    static ReservationDao.ReservationResponse reserve(String trainNo, LocalDate day) {
        ReservationParams params = new ReservationParams();
        params.setTxtTotPsgCnt("1");
        params.setTxtTrnNo(1, trainNo);
        params.setTxtRunDt(1, day.format(YMD));
        params.setTxtDptRsStnCd(1, "0001");
        params.setTxtArvRsStnCd(1, "0013");
        params.setTxtPsrmClCd(1, "1");
        ReservationDao dao = new ReservationDao();
        ReservationDao.ReservationRequest request = dao.new ReservationRequest();
        request.setReservationParamsMap(params);
        dao.setRequest(request);
        dao.execute();
        return dao.getResponse();
    }

    /** Pays the reservation in one row: by card, or with the points of a point card (cardNo null). */
    static RsvPaymentDao pay(ReservationDao.ReservationResponse rsv, String pointCard) {
        server.setPaymentApproved(true);
        PaymentRequest row = new PaymentRequest();
        row.setHidInrecmnsGridcnt("1");
        row.setHidStlMnsSqno(1, "1");
        row.setHidStlMnsCd(1, pointCard == null ? "02" : "12");
        row.setHidPontDvCd(1, pointCard == null ? null : "2");
        row.setHidStlCrCrdNo(1, pointCard == null ? CARD : pointCard);
        row.setHidMnsStlAmt(1, rsv.getH_tot_rcvd_amt());
        RsvPaymentDao dao = new RsvPaymentDao();
        RsvPaymentDao.RsvPaymentRequest request = dao.new RsvPaymentRequest();
        request.setHidPnrNo(rsv.getH_pnr_no());
        request.setHidTotNewStlAmt(rsv.getH_tot_rcvd_amt());
        request.setHiduserYn("Y");
        request.setPaymentRequest(row);
        dao.setRequest(request);
        dao.execute();
        return dao;
    }

    static RsvPaymentDao paidTicket(String trainNo, LocalDate day) {
        return pay(reserve(trainNo, day), null);
    }

    /** The first 서울 -> 부산 KTX that leaves more than an hour and less than a day from now. */
    static LocalDateTime soon() {
        LocalDateTime from = LocalDateTime.now().plusHours(1);
        String[] times = {"0530", "0630", "0730", "0900", "1100", "1300", "1500", "1700", "1900"};
        for (int day = 0; ; day++) {
            for (int i = 0; i < times.length; i++) {
                LocalDateTime dep = LocalDate.now().plusDays(day).atTime(Integer.parseInt(times[i].substring(0, 2)),
                        Integer.parseInt(times[i].substring(2)));
                if (dep.isAfter(from)) {
                    return dep;
                }
            }
        }
    }

    static String trainAt(LocalDateTime departure) {
        String[] times = {"0530", "0630", "0730", "0900", "1100", "1300", "1500", "1700", "1900"};
        String hhmm = departure.format(DateTimeFormatter.ofPattern("HHmm"));
        for (int i = 0; i < times.length; i++) {
            if (times[i].equals(hhmm)) {
                return String.valueOf(101 + 2 * i);
            }
        }
        throw new AssertionError(hhmm);
    }

    /** The main screen's ticket button, then the entry of the ticket menu. */
    static <T extends Fragment> T openMenu(MainActivity main, int entry) {
        main.findViewById(R.id.main_buttons_btn_confirm_ticket).performClick();
        idle();
        click(main.getCurrentFragment(), entry);
        @SuppressWarnings("unchecked")
        T screen = (T) main.getCurrentFragment();
        return screen;
    }

    static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        idle();
    }

    static void type(Fragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    static ListView list(Fragment screen, int id) {
        return (ListView) screen.getView().findViewById(id);
    }

    /** The texts of a list row as the list shows it, one a line. */
    static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    /** The message of the app's dialog showing now, "" when none shows. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(DialogIds.custom_alert_dialog_txt_message)).getText().toString();
    }

    /** The first (OK, 네) button of the app's dialog showing now. */
    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(DialogIds.custom_alert_dialog_btn_ok).performClick();
        idle();
    }

    /** The second (아니오) button of the app's dialog showing now. */
    static void no() {
        ShadowDialog.getLatestDialog().findViewById(DialogIds.custom_alert_dialog_btn_no).performClick();
        idle();
    }

    /** Runs the activity that from started last. */
    static <A extends Activity> A started(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started: " + intent);
        }
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
