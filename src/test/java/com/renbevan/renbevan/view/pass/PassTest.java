/*
 * Drives the pass screens reached from the main screen's pass button, following each pass kind
 * from its form through the app's dialogs to the payment screen. The helpers build on one another:
 * passList logs a member in and opens the list, openKind taps one of its rows and returns the form
 * that becomes current, pick answers the list screen the last tap started, and payByCard finishes
 * on the payment screen. The `main` field is assigned only in passList, so passList or openKind
 * must run before pick or payByCard read it. Each test advances the UI with idle() and closes
 * dialogs with ok() in the order the app shows them.
 */
package com.renbevan.renbevan.view.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import com.renbevan.renbevan.view.payment.PaymentTestBase;

import org.junit.Test;

/** The pass screens from the main screen's pass button, against the stand-in railway server. */
public class PassTest extends PaymentTestBase {
    /**
     * The activity the current test drives, assigned only by passList and read by every other
     * helper.
     */
    private MainActivity main;

    /** A member logged in on the main screen, the pass list opened by its button. */
    private ListView passList() {
        main = member();
        main.findViewById(R.id.main_buttons_btn_comm_pass).performClick();
        // Runs the work the click posted so that the current fragment is the pass list by the time
        // its list view is looked up.
        idle();
        return (ListView) main.getCurrentFragment().getView().findViewById(R.id.common_menu_listview);
    }

    /**
     * Taps row `row` of the pass list and returns the fragment shown afterwards; the tests check
     * that row 0 leads to CommRsvMainFragment and row 2 to PassRsvMainFragment.
     */
    private Fragment openKind(int row) {
        // Passes `row` as both position and id with no row view, so the list's click handling must
        // not depend on the view.
        passList().performItemClick(null, row, row);
        idle();
        return main.getCurrentFragment();
    }

    /** Picks row `position` of the list screen that the last tap started, as the list returns it. */
    private void pick(int position) {
        // `answer` hands this result to the screen started last, so pick has to follow directly
        // the click that opened the list screen.
        answer(main, new Intent().putExtra("selected_position", position));
    }

    /** From the payment screen: card payment, refused while unpaid, issued once the test approves. */
    private void payByCard() {
        Fragment payment = main.getCurrentFragment();
        assertEquals(PaymentMainFragment.class, payment.getClass());
        // Completes the card screen twice with the same payment fragment: first with approval off,
        // expecting the unpaid dialog and that the payment screen stays current, then with
        // approval on, expecting the ticket message.
        for (boolean approved : new boolean[] { false, true }) {
            server.setPaymentApproved(approved);
            // `card` reopens the card screen from `payment` on each pass; the year 2099 keeps the
            // card's expiry in the future.
            click(card(main, (PaymentMainFragment) payment, "2099"), R.id.payment_card_btn_complete);
            if (!approved) {
                assertTrue(dialogText(), dialogText().contains("미결제"));
                ok();
                assertEquals(payment, main.getCurrentFragment());
            }
        }
        // The ticket dialog is left open, so callers that go on must close it themselves, as
        // companionPassIsIssuedOnceApproved does.
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.payment_ticket_message)));
    }

    @Test
    public void passListShowsTheKinds() {
        ListView list = passList();
        assertEquals(PassListFragment.class, main.getCurrentFragment().getClass());
        String kinds = "";
        // Joins each item's string form with ";" so that one comparison checks the count, order
        // and names of the four kinds.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            kinds += list.getAdapter().getItem(i) + ";";
        }
        assertEquals("정기권;자유여행패스;동반여행패스;청소년드림패스;", kinds);
    }

    @Test
    public void commuterPassIsIssuedOnceApproved() {
        Fragment form = openKind(0);
        assertEquals(CommRsvMainFragment.class, form.getClass());
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.comm_rsv_main_layout_main).getVisibility());
        // Reads the start date before the inquiry so that the detail screen's open date can be
        // compared with it at the end, once spaces are removed.
        String from = text(form, R.id.comm_rsv_main_txt_start_date);
        click(form, R.id.comm_rsv_main_btn_inquiry);
        // Closes the dialog that each commuter inquiry shows before the results appear;
        // commuterInquiryWithoutTrainsGoesBackToTheForm shows the same step.
        ok();
        Fragment results = main.getCurrentFragment();
        ListView list = (ListView) results.getView().findViewById(R.id.common_listview);
        // Builds the first result row straight from the adapter so that its widgets can be read
        // and its reserve button clicked.
        View row = list.getAdapter().getView(0, null, list);
        // The default form has the transfer box unchecked, so the row hides its transfer-train
        // layout; the transfer test checks the opposite case.
        assertEquals(View.GONE, row.findViewById(R.id.item_comm_rsv_inquiry_layout_transfer_train).getVisibility());
        assertTrue(text(row, R.id.item_comm_rsv_inquiry_txt_tranfer_via1).contains("대전"));
        row.findViewById(R.id.item_comm_rsv_inquiry_btn_rsv).performClick();
        idle();
        assertTrue(dialogText(), dialogText().contains("홍길동 고객님 명의로"));
        ok();
        Fragment detail = main.getCurrentFragment();
        assertEquals(CommRsvInquiryDetailFragment.class, detail.getClass());
        ok(); // the server's guide
        // For example, if the form shows a date with spaces, the detail's open date text must end
        // with the same characters with every space removed.
        assertTrue(text(detail, R.id.comm_rsv_inquiry_detail_txt_open_date).endsWith(from.replace(" ", "")));
        assertEquals("서울", text(detail, R.id.comm_rsv_inquiry_detail_txt_start_stn));
        assertEquals("부산", text(detail, R.id.comm_rsv_inquiry_detail_txt_arrival_stn));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.comm_rsv_inquiry_detail_layout_transfer).getVisibility());
        // The detail screen must repeat the via station and the price shown on the row that was
        // reserved.
        assertEquals(text(row, R.id.item_comm_rsv_inquiry_txt_tranfer_via1), text(detail, R.id.comm_rsv_inquiry_detail_txt_pre_dtour));
        assertEquals(((TextView) row.findViewById(R.id.item_comm_rsv_inquiry_txt_price)).getText().toString(),
                text(detail, R.id.comm_rsv_inquiry_detail_txt_price));
        click(detail, R.id.comm_rsv_inquiry_detail_btn_payment);
        // After the payment button, the device number consent comes before payByCard, which
        // expects the payment screen to be current.
        ok(); // device number consent
        payByCard();
    }

    @Test
    public void companionPassIsIssuedOnceApproved() {
        Fragment form = openKind(2);
        assertEquals(PassRsvMainFragment.class, form.getClass());
        // The companion kind hides the benefit-station row;
        // stationPassNeedsAStationAndTellsItsRefundRule shows it for row 1.
        assertEquals(View.GONE, form.getView().findViewById(R.id.pass_rsv_main_layout_station).getVisibility());
        // Payment is refused first because no companion is entered yet; the missing start date is
        // only reported after the companion is added.
        click(form, R.id.pass_rsv_main_btn_payment);
        assertTrue(dialogText(), dialogText().contains("동행자정보를 입력해주세요."));
        ok();

        click(form, R.id.pass_rsv_main_layout_accompany);
        AccompanyInfoActivity companion = started(main, AccompanyInfoActivity.class);
        ((EditText) companion.findViewById(R.id.accompany_info_etx_name)).setText("김동행");
        ((EditText) companion.findViewById(R.id.accompany_info_etx_birth)).setText("1990010");
        // The birth date "1990010" has seven digits and is refused with
        // pass_accompany_info_message; the eight-digit "19900101" at the second try closes the
        // screen.
        companion.findViewById(R.id.accompany_info_btn_input).performClick();
        assertTrue(dialogText(), dialogText().contains(companion.getString(R.string.pass_accompany_info_message)));
        ok();
        ((EditText) companion.findViewById(R.id.accompany_info_etx_birth)).setText("19900101");
        companion.findViewById(R.id.accompany_info_btn_input).performClick();
        assertTrue(companion.isFinishing());
        // Delivers the finished companion screen's result to `main`, after which the form's
        // companion field reads "입력".
        returned(main, companion);
        assertEquals("입력", text(form, R.id.pass_rsv_main_txt_accompany));

        click(form, R.id.pass_rsv_main_btn_payment);
        assertTrue(dialogText(), dialogText().contains("사용시작일자를 선택해주세요."));
        ok();
        click(form, R.id.pass_rsv_main_layout_start_date);
        pick(1);
        click(form, R.id.pass_rsv_main_btn_payment);
        // With the companion and the start date set, the confirmation dialog names the member, and
        // the device number consent follows it.
        assertTrue(dialogText(), dialogText().contains("홍길동 님 명의로 발급되며"));
        ok();
        ok(); // device number consent
        assertEquals("30,000원", text(main.getCurrentFragment(), R.id.payment_main_txt_final_amount));
        payByCard();
        // Closes the ticket dialog that payByCard leaves open, which brings up the ticket detail
        // list.
        ok();
        ListView tickets = (ListView) main.getCurrentFragment().getView().findViewById(R.id.ticket_detail_listview);
        // With header views, ListView.getAdapter() returns a wrapping adapter that puts the
        // headers first, so position getHeaderViewsCount() is the first ticket row.
        assertEquals("30,000원", text(tickets.getAdapter().getView(tickets.getHeaderViewsCount(), null, tickets), R.id.item_ticket_txt_amount));
    }

    @Test
    public void commuterTransferRouteKeepsItsTransferStationAndPeriod() {
        Fragment form = openKind(0);
        click(form, R.id.comm_rsv_main_layout_period);
        // Row 1 of the period list gives "3개월", which must survive through the inquiry to the
        // detail screen.
        pick(1);
        assertEquals("3개월", text(form, R.id.comm_rsv_main_txt_period));
        ((CheckBox) form.getView().findViewById(R.id.comm_rsv_main_chk_transfer)).setChecked(true);
        click(form, R.id.comm_rsv_main_btn_inquiry);
        ok();
        ListView list = (ListView) main.getCurrentFragment().getView().findViewById(R.id.common_listview);
        View row = list.getAdapter().getView(0, null, list);
        // With the transfer box checked, the first row shows its transfer-train layout, and its
        // transfer station is kept for comparison with the detail screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_comm_rsv_inquiry_layout_transfer_train).getVisibility());
        String via = ((TextView) row.findViewById(R.id.item_comm_rsv_inquiry_txt_transfer_stn)).getText().toString();
        row.findViewById(R.id.item_comm_rsv_inquiry_btn_rsv).performClick();
        idle();
        // Closes the name confirmation that the reserve button raises, as in
        // commuterPassIsIssuedOnceApproved.
        ok();
        Fragment detail = main.getCurrentFragment();
        ok(); // the server's guide
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.comm_rsv_inquiry_detail_layout_transfer).getVisibility());
        assertEquals(via, text(detail, R.id.comm_rsv_inquiry_detail_txt_transfer_stn));
        assertEquals("3개월", text(detail, R.id.comm_rsv_inquiry_detail_txt_period));
    }

    @Test
    public void commuterInquiryWithoutTrainsGoesBackToTheForm() {
        Fragment form = openKind(0);
        click(form, R.id.comm_rsv_main_layout_start_stn);
        // Station pickers return their choice under "station_name"; the pair 부산 to 목포 gets no
        // trains from the test server.
        answer(main, new Intent().putExtra("station_name", "부산"));
        click(form, R.id.comm_rsv_main_layout_arrival_stn);
        answer(main, new Intent().putExtra("station_name", "목포"));
        assertEquals("부산", text(form, R.id.comm_rsv_main_txt_start_stn));
        assertEquals("목포", text(form, R.id.comm_rsv_main_txt_arrival_stn));
        click(form, R.id.comm_rsv_main_btn_inquiry);
        // The first ok() closes the dialog shown before every inquiry; only after it comes the
        // no-results dialog.
        ok();
        assertTrue(dialogText(), dialogText().contains("조회 결과가 없습니다."));
        ok();
        // After the no-results dialog the app stays on the same form instance instead of opening a
        // results screen.
        assertEquals(form, main.getCurrentFragment());
    }

    @Test
    public void stationPassNeedsAStationAndTellsItsRefundRule() {
        Fragment form = openKind(1);
        // Row 1 shows the benefit-station row and hides the companion row, the reverse of the
        // companion kind.
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.pass_rsv_main_layout_station).getVisibility());
        assertEquals(View.GONE, form.getView().findViewById(R.id.pass_rsv_main_layout_accompany).getVisibility());
        click(form, R.id.pass_rsv_main_layout_station);
        pick(0);
        // Choosing a period after a station resets the station to "선택", so the station must be
        // picked again before payment.
        click(form, R.id.pass_rsv_main_layout_period); // a new period asks for the station again
        pick(0);
        assertEquals("선택", text(form, R.id.pass_rsv_main_txt_station));
        click(form, R.id.pass_rsv_main_layout_start_date);
        pick(0);
        click(form, R.id.pass_rsv_main_btn_payment);
        assertTrue(dialogText(), dialogText().contains("혜택역을 선택해주세요."));
        ok();
        click(form, R.id.pass_rsv_main_layout_station);
        pick(0);
        assertEquals("서울", text(form, R.id.pass_rsv_main_txt_station));
        click(form, R.id.pass_rsv_main_btn_payment);
        // For this kind the confirmation carries the rule on changes and refunds;
        // youthPassIsPaidWithoutPoints checks that the youth kind does not.
        assertTrue(dialogText(), dialogText().contains("*변경,반환의 경우 여행시작 1일전까지 가능하며"));
        ok();
        ok(); // device number consent
        assertEquals("27,000원", text(main.getCurrentFragment(), R.id.payment_main_txt_final_amount));
        // This kind keeps the point layout on the payment screen at a final amount of 27,000원.
        assertEquals(View.VISIBLE, main.getCurrentFragment().getView().findViewById(R.id.payment_main_layout_point).getVisibility());
    }

    @Test
    public void youthPassIsPaidWithoutPoints() {
        Fragment form = openKind(3);
        click(form, R.id.pass_rsv_main_layout_start_date);
        pick(0);
        click(form, R.id.pass_rsv_main_btn_payment);
        // The youth confirmation lacks the refund rule text, and on payment the point layout is
        // hidden.
        assertTrue(dialogText(), !dialogText().contains("*변경,반환"));
        ok();
        ok(); // device number consent
        assertEquals(View.GONE, main.getCurrentFragment().getView().findViewById(R.id.payment_main_layout_point).getVisibility());
    }
}
