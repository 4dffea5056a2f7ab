/*
 * Runs the ticket menu's user flows end to end on a logged-in main screen. Each test books and
 * pays through TicketTestBase's request helpers, then opens a menu entry as a user would and taps
 * rows and buttons. It then checks the dialog texts, the texts a screen shows, and what the server
 * or the local database keeps afterwards. Each step casts MainActivity's current fragment to the
 * screen it expects, so a changed navigation order fails at that cast. The static tickets helper
 * queries the ticket list directly, so the tests can check who holds a ticket after a present.
 */
package com.renbevan.renbevan.view.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ListView;

import app.exception.AppException;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao.ReservationResponse;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.etc.OfflineTicketDetailActivity;
import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.reservation.ReservationResultFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** The ticket menu's jobs from the main screen, against the stand-in with tickets the test paid. */
public class TicketJobsTest extends TicketTestBase {

    @Test
    public void issuedTicketShowsTrainSeatAndAmountAndIsKeptEncrypted() {
        MainActivity main = member();
        ReservationResponse rsv = reserve("109", NEXT_WEEK);
        pay(rsv, null);
        // Ten more paid tickets on the following day bring the count to 11, so the list is checked
        // past ten rows. All of them are train 109, so row 0 carries that name whichever ticket it
        // is.
        for (int i = 0; i < 10; i++) {
            pay(reserve("109", NEXT_WEEK.plusDays(1)), null);
        }

        TicketListFragment list = openMenu(main, R.id.ticket_main_layout_issue_ticket);
        ListView rows = list(list, R.id.common_listview);
        assertEquals(11, rows.getCount());
        assertTrue(row(rows, 0), row(rows, 0).contains("[KTX 109]"));
        tapRow(rows, 0);

        TicketDetailFragment detail = (TicketDetailFragment) main.getCurrentFragment();
        ListView tickets = list(detail, R.id.ticket_detail_listview);
        // The adapter's positions count the header views, so the first ticket sits at
        // getHeaderViewsCount(). The row is built off-window, which is why shownTexts reads it.
        View shown = tickets.getAdapter().getView(tickets.getHeaderViewsCount(), null, tickets);
        String ticket = shownTexts(shown);
        SeatInfo seat = seat(rsv);
        assertTrue(ticket, ticket.contains("KTX\n109"));
        assertTrue(ticket, ticket.contains(seat.getCabinNumber() + "호차") && ticket.contains(seat.getSeatNumber()));
        // The amount is shown with digit grouping and the won sign, so a total of "59800" must
        // appear as "59,800원".
        assertTrue(ticket, ticket.contains(String.format("%,d원", Integer.parseInt(rsv.getTotalAmount()))));
        // Moves the main looper 300 ms forward so the security image's frame animation has started
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ImageView security = shown.findViewById(R.id.item_ticket_img_security);
        assertTrue(((AnimationDrawable) security.getBackground()).isRunning());

        // One local record is kept per reservation number. Its ticket detail is stored encrypted,
        // so the raw text must not contain the number while the decrypted text does.
        List<TicketHistoryRecord> kept = DatabaseManager.getInstance().getReservationsByPnr(rsv.getPnrNo());
        assertEquals(1, kept.size());
        assertTrue(!kept.get(0).getTicketDetail().contains(rsv.getPnrNo()));
        assertTrue(CryptoUtil.decrypt(kept.get(0).getTicketDetail()).contains(rsv.getPnrNo()));
    }

    @Test
    public void refundShowsTheFeeTakesTheTicketAndFreesTheSeat() {
        MainActivity main = member();
        ReservationResponse rsv = reserve("117", NEXT_WEEK);
        pay(rsv, null);
        SeatInfo seat = seat(rsv);
        // The paid seat is held, so booking the same car and seat again fails with the
        // seat-unavailable message.
        AppException taken = assertThrows(AppException.class,
                () -> reserve("117", NEXT_WEEK, seat.getCabinNumber(), seat.getSeatNumber()));
        assertTrue(taken.getMessage().contains("좌석은 예약할 수 없습니다"));

        TicketHandlingFragment handling = ticked(main);
        click(handling, R.id.ticket_handling_btn_return);
        // The first dialog quotes a fee of 0 won. Pressing no() here carries the refund on, as the
        // refund-done message that follows shows.
        assertTrue(message(), message().startsWith("본 승차권은 반환 시 반환수수료 0원이 발생합니다."));
        no();
        assertTrue(message(), message().startsWith("승차권이 정상반환 되었습니다."));
        ok();

        // With its only ticket refunded, the list screen stays current and reports that no issued
        // ticket exists.
        assertTrue(main.getCurrentFragment() instanceof TicketListFragment);
        assertEquals("발권한 승차권이 없습니다.", message());
        // The same car and seat can be booked again; an exception here would mean the seat was
        // never freed.
        reserve("117", NEXT_WEEK, seat.getCabinNumber(), seat.getSeatNumber());
    }

    @Test
    public void anExpiredSessionReloadsTheReturnScreenOnce() {
        MainActivity main = member();
        pay(reserve("103", NEXT_WEEK), null);
        TicketHandlingFragment handling = ticked(main);
        // Dropping every cookie ends the login session before the return is requested.
        CookieManager.getInstance().removeAllCookies(null);
        click(handling, R.id.ticket_handling_btn_return);
        assertEquals(main.getString(R.string.ticket_handling_return_message), message());
        ok();
        // After the reload each container holds one child, so the journey and ticket rows are
        // replaced rather than added a second time.
        assertEquals(1, ((ViewGroup) handling.getView().findViewById(R.id.ticket_handling_layout_jrny)).getChildCount());
        assertEquals(1, ((ViewGroup) handling.getView().findViewById(R.id.ticket_handling_layout_ticket_list)).getChildCount());
    }

    @Test
    public void presentToAMemberMovesTheTicketToThem() {
        // The value joinMember returns serves both as the membership number typed into the form
        // and as the login ID in tickets(friend).
        String friend = joinMember("이친구", "pass1234!");
        MainActivity main = member();
        pay(reserve("107", NEXT_WEEK), null);

        click(ticked(main), R.id.ticket_handling_btn_present);
        // Dismisses the dialog the present button opens, after which the member form
        // TicketPresentFragment2 is current.
        ok();
        TicketPresentFragment2 present = (TicketPresentFragment2) main.getCurrentFragment();
        type(present, R.id.ticket_present_etx_name, "이친구");
        type(present, R.id.ticket_present_etx_cert_number, friend);
        click(present, R.id.ticket_present_btn_member_number);
        assertEquals("인증되었습니다.", message());
        ok();
        type(present, R.id.ticket_present_etx_phone_number, "01077778888");
        click(present, R.id.ticket_present_btn_submit);

        TicketPresentResultFragment result = (TicketPresentResultFragment) main.getCurrentFragment();
        assertEquals("이친구", text(result, R.id.ticket_present_txt_name));
        assertEquals("01077778888", text(result, R.id.ticket_present_txt_phone));
        // The sender's session is checked first, because tickets(friend) then logs in as the
        // recipient.
        assertEquals(0, tickets(null).size());
        assertEquals(1, tickets(friend).size());
    }

    @Test
    public void presentToANonMemberMovesTheTicketToThem() {
        MainActivity main = member();
        pay(reserve("105", NEXT_WEEK), null);

        click(ticked(main), R.id.ticket_handling_btn_present);
        ok();
        // The radio button switches to the non-member form, TicketPresentFragment, so the cast
        // must come after the click.
        click(main.getCurrentFragment(), R.id.ticket_present_cert_radio_21);
        TicketPresentFragment present = (TicketPresentFragment) main.getCurrentFragment();
        type(present, R.id.ticket_present_etx_name, "한비회원");
        type(present, R.id.ticket_present_etx_phone_number, "01055556666");
        type(present, R.id.ticket_present_etx_password_number, "12345");
        type(present, R.id.ticket_present_etx_password_number_check, "12345");
        click(present, R.id.ticket_present_btn_submit);
        // The confirm dialog shows the phone number with dashes: "01055556666" appears as
        // "010-5555-6666".
        assertTrue(message(), message().contains("휴대폰번호 : 010-5555-6666"));
        ok();

        TicketPresentResultFragment result = (TicketPresentResultFragment) main.getCurrentFragment();
        assertEquals("한비회원", text(result, R.id.ticket_present_txt_name));
        assertEquals(main.getString(R.string.ticket_present_result_pay_nonmember1), text(result, R.id.ticket_present_txt_result_message1));
        assertEquals(0, tickets(null).size());
        // Without cookies the lookup below runs with no member session. It finds the presented
        // ticket by the name, phone and password entered in the form.
        CookieManager.getInstance().removeAllCookies(null);
        TicketListDao nonMember = new TicketListDao();
        TicketListDao.TicketListRequest request = nonMember.new TicketListRequest();
        request.setTxtIndex("1");
        request.setHiduserYn("N");
        request.setHidName("한비회원");
        request.setHidTeleNo("01055556666");
        request.setHidPwd("12345");
        nonMember.setRequest(request);
        nonMember.execute();
        assertEquals(1, nonMember.getResponse().getRsvList().size());
    }

    @Test
    public void reservationHistoryOpensTheReservation() {
        MainActivity main = member();
        openMenu(main, R.id.ticket_main_layout_rsv_history);
        // With no reservation, the entry shows a dialog instead of a screen, and ok() leaves
        // TicketMainFragment current.
        assertEquals("예약 내역이 없습니다.", message());
        ok();
        assertTrue(main.getCurrentFragment() instanceof TicketMainFragment);
        // This reservation is booked but not paid, so the history lists a reservation that has no
        // ticket yet.
        ReservationResponse rsv = reserve("113", NEXT_WEEK);

        TicketRsvHistoryFragment history = openMenu(main, R.id.ticket_main_layout_rsv_history);
        ListView rows = list(history, R.id.common_listview);
        assertEquals(1, rows.getCount());
        tapRow(rows, 0);

        ReservationResultFragment result = (ReservationResultFragment) main.getCurrentFragment();
        String shown = shownTexts(result.getView());
        assertTrue(shown, shown.contains("KTX\n113"));
        assertTrue(shown, shown.contains(String.format("%,d원", Integer.parseInt(rsv.getTotalAmount()))));
    }

    @Test
    public void purchaseHistoryOfAPeriodOpensTheReceiptAndTheFaxButtonSendsIt() {
        MainActivity main = member();
        ReservationResponse rsv = reserve("115", NEXT_WEEK);
        pay(rsv, null);

        TicketBuyHistoryFragment history = openMenu(main, R.id.ticket_main_layout_history_ticket);
        // The end date is moved to NEXT_WEEK, the run date of the paid ticket, before the inquiry
        // is sent.
        history.getView().findViewById(R.id.ticket_history_edittext_enddate).performClick();
        pickDay(main, NEXT_WEEK);
        click(history, R.id.ticket_history_btn_inquiry);
        ListView rows = list(history, R.id.ticket_buy_history_listview);
        // Two rows come back with the ticket in row 1; tapping row 0 leaves the history screen
        // current.
        assertEquals(2, rows.getCount());
        assertTrue(row(rows, 1), row(rows, 1).contains("[KTX 115]"));
        tapRow(rows, 0);
        assertTrue(main.getCurrentFragment() == history);
        tapRow(rows, 1);

        TicketDetailFragment2 detail = (TicketDetailFragment2) main.getCurrentFragment();
        tapRow(list(detail, R.id.ticket_detail_listview), 1);
        TicketReceiptActivity receipt = started(main, TicketReceiptActivity.class);
        String shown = shownTexts(receipt.findViewById(R.id.ticket_receipt_layout_main));
        assertTrue(shown, shown.contains("KTX115 일반실"));
        // The card number and the 3-month installment come from pay() called without a point card.
        assertTrue(shown, shown.contains(CARD + " 3개월"));
        assertTrue(shown, shown.contains(String.format("%,d", Integer.parseInt(rsv.getTotalAmount()))));

        // No fax app is registered in this test, so the button asks first; the positive button
        // then opens the market details page for that package.
        receipt.findViewById(R.id.mobile_fax).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(receipt).getNextStartedActivity();
        assertEquals("market://details?id=com.dho.mobilefax", store.getDataString());
    }

    @Test
    public void afterANetworkErrorTheKeptTicketsShowOffline() {
        MainActivity main = member();
        ReservationResponse rsv = reserve("111", NEXT_WEEK);
        pay(rsv, null);
        TicketListFragment list = openMenu(main, R.id.ticket_main_layout_issue_ticket);
        tapRow(list(list, R.id.common_listview), 0);

        // Pointing the server property at port 1 on the local host makes the next request fail.
        // The finally block restores the old value even when a step throws, so later requests
        // reach the server again.
        String server = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:1");
        try {
            // Goes back twice to the ticket menu, then opens the issued-ticket entry again, so the
            // list is requested anew and fails.
            pressBack(main);
            click(list, R.id.common_btn_back);
            click(main.getCurrentFragment(), R.id.ticket_main_layout_issue_ticket);
        } finally {
            System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, server);
        }
        // After the network error dialog, ok() starts OfflineTicketListActivity, which reads the
        // locally kept copy.
        assertEquals(main.getString(R.string.network_error_message2), message());
        ok();

        OfflineTicketListActivity offline = started(main, OfflineTicketListActivity.class);
        ListView rows = (ListView) offline.findViewById(R.id.common_listview);
        assertEquals(1, rows.getCount());
        assertTrue(row(rows, 0), row(rows, 0).contains("[KTX 111]"));
        rows.performItemClick(null, 0, 0);
        OfflineTicketDetailActivity ticket = started(offline, OfflineTicketDetailActivity.class);
        ListView shown = (ListView) ticket.findViewById(R.id.ticket_detail_listview);
        // As in the online screen, the first ticket row follows the header views.
        String text = row(shown, shown.getHeaderViewsCount());
        assertTrue(text, text.contains("KTX\n111") && text.contains(seat(rsv).getSeatNumber()));
    }

    /** The usable tickets of the app's member session (null), or of that member logged in anew. */
    static List<TicketListDao.ReservationList> tickets(String member) {
        // A given member ID logs in anew with the password it joined with, so the query below runs
        // under that member's session; null keeps the current session.
        if (member != null) {
            LoginDao login = new LoginDao();
            LoginDao.LoginRequest request = login.new LoginRequest();
            request.setLoginId(member);
            request.setLoginPw("pass1234!");
            request.setLoginType("2");
            login.setRequest(request);
            login.execute();
        }
        TicketListDao dao = new TicketListDao();
        TicketListDao.TicketListRequest request = dao.new TicketListRequest();
        request.setTxtIndex("1");
        request.setHiduserYn("Y");
        dao.setRequest(request);
        dao.execute();
        return dao.getResponse().getRsvList();
    }
}
