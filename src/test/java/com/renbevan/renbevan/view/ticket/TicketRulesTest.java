/*
 * Checks the rules the ticket screens enforce: the purchase history's period limit, the refund fee
 * wording near departure, when a cash receipt is offered, the fax button with the fax app
 * installed, and how the offline screens handle missing or unreadable local copies. Each test
 * builds its state with TicketTestBase's helpers, then reads the resulting dialog message or
 * screen state.
 */
package com.renbevan.renbevan.view.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao.ReservationResponse;
import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.etc.OfflineTicketDetailActivity;
import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** The rules the ticket jobs rest on: the history's period, refund wording, cash receipts, offline copies. */
public class TicketRulesTest extends TicketTestBase {

    @Test
    public void purchaseHistoryRefusesMoreThanThreeMonths() {
        MainActivity main = member();
        TicketBuyHistoryFragment history = openMenu(main, R.id.ticket_main_layout_history_ticket);

        history.getView().findViewById(R.id.ticket_history_edittext_fromdate).performClick();
        // A start date three months and one day back exceeds the limit, so the inquiry is refused
        // with a dialog.
        pickDay(main, LocalDate.now().minusMonths(3).minusDays(1));
        click(history, R.id.ticket_history_btn_inquiry);
        assertEquals("최대 3개월 단위로 조회할 수 있습니다.\n검색일자를 확인하여주세요.", message());
        ok();

        // Exactly three months is allowed: the request goes out and finds nothing.
        history.getView().findViewById(R.id.ticket_history_edittext_fromdate).performClick();
        pickDay(main, LocalDate.now().minusMonths(3));
        click(history, R.id.ticket_history_btn_inquiry);
        // An empty message() means no dialog opened; the request went out and the no-data layout
        // shows.
        assertEquals("", message());
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.ticket_buy_history_layout_nodata).getVisibility());
    }

    @Test
    public void refundWithinADayNamesTheFeeAndTheSeatEachTime() {
        MainActivity main = member();
        // soon() returns a departure within the next day and trainAt gives its train number, so
        // the refund falls in the fee period.
        LocalDateTime departure = soon();
        ReservationResponse rsv = reserve(trainAt(departure), departure.toLocalDate());
        pay(rsv, null);
        SeatInfo seat = seat(rsv);
        // The fee is 10% of the total rounded to hundreds: a total of 59800 gives 59.8, which
        // rounds to 60, so the fee is 6000.
        int fee = (int) Math.round(Integer.parseInt(rsv.getTotalAmount()) * 0.1 / 100) * 100;
        // The car number is parsed as an int to drop leading zeros, so "05" becomes "5호차". The fee
        // appears plain in the first part and grouped, as "6,000", in the second.
        String wording = "반환 수수료 " + fee + "원이 공제됩니다. : " + Integer.parseInt(seat.getCabinNumber()) + "호차 "
                + seat.getSeatNumber() + "\n\n본 승차권은 반환 시 반환수수료 " + String.format("%,d", fee) + "원이 발생합니다.";

        TicketHandlingFragment handling = ticked(main);
        click(handling, R.id.ticket_handling_btn_return);
        assertTrue(message(), message().startsWith(wording));
        ok(); // 반환취소
        // Asking again after cancelling must give the same full wording.
        click(handling, R.id.ticket_handling_btn_return);
        assertTrue(message(), message().startsWith(wording));
    }

    @Test
    public void cashReceiptIsOfferedOnlyForTicketsPaidWithoutACard() {
        MainActivity main = member();
        // When the ticket is paid by card, the detail screen opens with no dialog.
        RsvPaymentDao byCard = pay(reserve("101", NEXT_WEEK), null);
        push(main, TicketDetailFragment.newInstance(false, 0, TicketUtils.extractTicketLists(byCard)));
        assertEquals("", message());

        // A point card holding 200000 points pays the next reservation, and the detail screen then
        // offers a cash receipt for it.
        server.addCard("point", "9410000000000009", "1234", 200000);
        RsvPaymentDao byPoints = pay(reserve("103", NEXT_WEEK), "9410000000000009");
        push(main, TicketDetailFragment.newInstance(false, 0, TicketUtils.extractTicketLists(byPoints)));
        assertEquals(main.getString(R.string.rsv_issue_cash_receipt_message), message());
        ok();
        CashReceiptActivity form = started(main, CashReceiptActivity.class);
        ((EditText) form.findViewById(R.id.cash_receipt_etx_cert_number)).setText("01099998888");
        form.findViewById(R.id.cash_receipt_btn_submit).performClick();
        idle();
        assertEquals("현금영수증이 01099998888(으)로 발급되었습니다.", message());
        ok();
        // Submitting the form shows a confirmation naming the number, then closes the form with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Opening the detail again brings the offer back; declining with no() ends in the
        // self-issued receipt message.
        push(main, TicketDetailFragment.newInstance(false, 0, TicketUtils.extractTicketLists(byPoints)));
        no();
        assertEquals("현금영수증이 자진발급되었습니다.", message());
    }

    @Test
    public void theFaxButtonSendsTheReceiptToTheFaxApp() {
        MainActivity main = member();
        ComponentName fax = new ComponentName("com.dho.mobilefax", "com.dho.mobilefax.Main");
        // The fax activity and a launcher filter are registered so the package manager finds the
        // app. The button then sends ACTION_SEND straight to that package, with no market prompt.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(fax);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(fax, launcher);
        RsvPaymentDao paid = pay(reserve("105", NEXT_WEEK), null);
        TicketDetailFragment2 detail = push(main, TicketDetailFragment2.newInstance(TicketUtils.extractTicketLists(paid)));
        tapRow(list(detail, R.id.ticket_detail_listview), 1);
        TicketReceiptActivity receipt = started(main, TicketReceiptActivity.class);

        receipt.findViewById(R.id.mobile_fax).performClick();
        idle();
        Intent sent = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.dho.mobilefax", sent.getPackage());
    }

    @Test
    public void offlineScreensShowNothingWithoutAReadableCopy() throws Exception {
        // With no stored login ID, the offline list reports that no ticket exists and finishes.
        OfflineTicketListActivity list = Robolectric.buildActivity(OfflineTicketListActivity.class).setup().get();
        assertEquals(list.getString(R.string.not_exist_ticket_message), message());
        ok();
        assertTrue(list.isFinishing());

        // A login ID with no kept record gives the same message.
        AppPreferences.setLoginId(CryptoUtil.encrypt("1000000999"));
        list = Robolectric.buildActivity(OfflineTicketListActivity.class).setup().get();
        assertEquals(list.getString(R.string.not_exist_ticket_message), message());

        TicketHistoryRecord unreadable = new TicketHistoryRecord();
        unreadable.setPnrNo("3100000999");
        // A detail that cannot be decrypted counts as no ticket, so the detail screen shows the
        // message and finishes.
        unreadable.setTicketDetail("not an encrypted copy");
        DatabaseManager.getInstance().saveReservation(unreadable);
        OfflineTicketDetailActivity detail = Robolectric.buildActivity(OfflineTicketDetailActivity.class,
                new Intent().putExtra("pnr_no", "3100000999")).setup().get();
        assertEquals(detail.getString(R.string.not_exist_ticket_message), message());
        ok();
        assertTrue(detail.isFinishing());
    }
}
