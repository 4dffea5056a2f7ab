package com.renbevan.renbevan.view.ticket;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.payment.PaymentTestBase;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Tickets for the ticket screens: a member logged in by the main screen's auto login, a
 * reservation made and paid with the app's own requests (the payment approved by the test's call
 * on the stand-in), then the ticket menu as a user opens it.
 */
abstract class TicketTestBase extends PaymentTestBase {
    static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
    /** A week ahead: the daily trains run, and a refund costs no fee. */
    static final LocalDate NEXT_WEEK = LocalDate.now().plusDays(7);
    static final String CARD = "9430123456781234";

    /** One adult on a 서울 -> 부산 KTX, with the app's reservation request. */
    static ReservationDao.ReservationResponse reserve(String trainNo, LocalDate day) {
        return reserve(trainNo, day, null, null);
    }

    /** The same on the given car and seat (null: the stand-in picks one). */
    static ReservationDao.ReservationResponse reserve(String trainNo, LocalDate day, String car, String seat) {
        ReservationParams params = new ReservationParams();
        if (car != null) {
            params.setTxtSrcarNo(1, car);
            params.setTxtSeatNo(1, seat);
        }
        params.setTxtTotPsgCnt("1");
        params.setTxtTrnNo(1, trainNo);
        params.setTxtRunDt(1, day.format(YMD));
        params.setTxtDptRsStnCd(1, "0001");
        params.setTxtArvRsStnCd(1, "0013");
        params.setTxtPsrmClCd(1, "1");
        return book(params);
    }

    /** Pays the reservation in one row: by card in 3 installments (pointCard null) or with a point card's points. */
    static RsvPaymentDao pay(ReservationDao.ReservationResponse rsv, String pointCard) {
        server.setPaymentApproved(true);
        PaymentRequest row = new PaymentRequest();
        row.setHidInrecmnsGridcnt("1");
        row.setHidStlMnsSqno(1, "1");
        row.setHidStlMnsCd(1, pointCard == null ? "02" : "12");
        if (pointCard != null) {
            row.setHidPontDvCd(1, "2");
        }
        row.setHidStlCrCrdNo(1, pointCard == null ? CARD : pointCard);
        row.setHidIsmtMnthNum(1, pointCard == null ? "3" : "0");
        row.setHidMnsStlAmt(1, rsv.getTotalAmount());
        RsvPaymentDao dao = new RsvPaymentDao();
        RsvPaymentDao.RsvPaymentRequest request = dao.new RsvPaymentRequest();
        request.setHidPnrNo(rsv.getPnrNo());
        request.setHidTotNewStlAmt(rsv.getTotalAmount());
        request.setPaymentRequest(row);
        dao.setRequest(request);
        dao.execute();
        return dao;
    }

    /** The reservation's (first) seat: car and seat number. */
    static SeatInfo seat(ReservationDao.ReservationResponse rsv) {
        return rsv.getJrnyInfos().getJrnyInfoList().get(0).getSeatInfos().getSeatInfoList().get(0);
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

    /** The ticket row of the return/present screen, ticked. */
    static TicketHandlingFragment ticked(MainActivity main) {
        TicketListFragment list = openMenu(main, R.id.ticket_main_layout_present_ticket);
        tapRow(list(list, R.id.common_listview), 0);
        TicketHandlingFragment handling = (TicketHandlingFragment) main.getCurrentFragment();
        assertEquals(main.getString(R.string.ticket_handling_return_message), message());
        ok();
        ((ViewGroup) handling.getView().findViewById(R.id.ticket_handling_layout_ticket_list)).getChildAt(0).performClick();
        return handling;
    }

    static ListView list(Fragment screen, int id) {
        return (ListView) screen.getView().findViewById(id);
    }

    /** The texts of a list row as the list shows it, one a line. */
    static String row(ListView list, int position) {
        return shownTexts(list.getAdapter().getView(position, null, list));
    }

    /** Texts of the visible views, one a line (for views not attached to a window). */
    static String shownTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String out = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += shownTexts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    /**
     * The purchase history's date picker, started from the main screen: moves to the day's month,
     * taps the day and confirms; its result goes back as Android hands it.
     */
    static void pickDay(MainActivity main, LocalDate day) {
        TicketBuyHistoryCalendar calendar = started(main, TicketBuyHistoryCalendar.class);
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (; month.isBefore(day.withDayOfMonth(1)); month = month.plusMonths(1)) {
            calendar.findViewById(R.id.history_calendar_btn_nextMonth).performClick();
        }
        for (; month.isAfter(day.withDayOfMonth(1)); month = month.minusMonths(1)) {
            calendar.findViewById(R.id.history_calendar_btn_prevMonth).performClick();
        }
        int lead = month.getDayOfWeek().getValue() % 7;
        ((GridView) calendar.findViewById(R.id.history_calendar_gridView)).performItemClick(null, lead + day.getDayOfMonth() - 1, 0);
        calendar.findViewById(R.id.calendar_btn_confirm).performClick();
        returned(main, calendar);
    }
}
