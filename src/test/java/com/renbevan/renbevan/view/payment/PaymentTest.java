/*
 * Tests card payment of the base's booked KTX trip: a payment stays unpaid until `server` approves
 * it, the card screen's checks on each field, and saved cards with the installment picker. Each
 * test logs in with member() and reaches the payment screen through payment(), and card() opens
 * and fills the card screen from it. Approval is switched on `server`, and the base's @After turns
 * it off again. save() writes encrypted cards through DatabaseManager before the payment screen
 * opens, and fields() joins the card fields into one string for comparison.
 */
package com.renbevan.renbevan.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.EnumListActivity;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.ticket.TicketDetailFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

/** Card payment of a booking, the card checks, saved cards and installments. */
public class PaymentTest extends PaymentTestBase {

    @Test
    public void cardPaymentStaysUnpaidUntilApprovedThenIssuesTheTickets() throws Exception {
        MainActivity main = member();
        PaymentMainFragment payment = payment(main);
        // The booking's amount field reads "51,100" with no currency suffix; the final amount
        // fields elsewhere add "원".
        assertEquals("51,100", text(payment.getView(), R.id.payment_main_txt_amount));

        // Approval starts off in each test, so the first try must end in the unpaid dialog while
        // the same payment fragment stays current.
        click(card(main, payment, nextYear()), R.id.payment_card_btn_complete);
        assertTrue(dialogText(), dialogText().contains("결제가 승인되지 않았습니다. (미결제)"));
        ok("미결제");
        assertSame(payment, main.getCurrentFragment());

        server.setPaymentApproved(true);
        click(card(main, payment, nextYear()), R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_ticket_message));
        assertTrue(main.getCurrentFragment() instanceof TicketDetailFragment);
        // After one issued payment, the slide menu's coupon count reads "1".
        click(main, R.id.main_btn_menu);
        assertEquals("1", text(main.getMenuFragment().getView(), R.id.slide_menu_txtv_coupon_count));
    }

    @Test
    public void cardScreenRefusesBadInputBeforeSending() throws Exception {
        MainActivity main = member();
        CardPaymentFragment card = card(main, payment(main), nextYear());
        View v = card.getView();
        // Three digits in the third number field keep the focus there, and the fourth digit moves
        // it to the fourth field.
        type(v, R.id.payment_card_etx_card_num3, "567");
        assertFalse(v.findViewById(R.id.payment_card_etx_card_num4).isFocused());
        type(v, R.id.payment_card_etx_card_num3, "5678");
        assertTrue(v.findViewById(R.id.payment_card_etx_card_num4).isFocused());

        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // Each row holds a field id, a bad value and the string id of the message it must raise:
        // for example month "3" raises message1, "13" message2, the two-digit year "27" message3,
        // and last year message4.
        Object[][] bad = {
                {R.id.payment_card_etx_card_num2, "", R.string.payment_card_num_message},
                {R.id.payment_card_etx_month, "3", R.string.payment_valid_date_message1},
                {R.id.payment_card_etx_month, "13", R.string.payment_valid_date_message2},
                {R.id.payment_card_etx_year, "27", R.string.payment_valid_date_message3},
                {R.id.payment_card_etx_year, lastYear, R.string.payment_valid_date_message4},
                {R.id.payment_card_etx_password, "1", R.string.payment_password_message2},
                {R.id.payment_card_etx_cert_num, "80010", R.string.payment_cert_num_message}};
        for (Object[] c : bad) {
            // Saves the valid value and types it back after the refusal, so only one field is
            // wrong on each try.
            String good = text(v, (int) c[0]);
            type(v, (int) c[0], (String) c[1]);
            click(card, R.id.payment_card_btn_complete);
            ok(main.getString((int) c[2]));
            type(v, (int) c[0], good);
        }

        ((RadioButton) v.findViewById(R.id.payment_card_radio_2)).setChecked(true);
        click(card, R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_biz_num_message));
        type(v, R.id.payment_card_etx_cert_num, "1234567");
        click(card, R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_biz_num_message));
        type(v, R.id.payment_card_etx_cert_num, "1234567890");
        click(card, R.id.payment_card_btn_complete);
        assertTrue(dialogText(), dialogText().contains("미결제"));
    }

    /**
     * Encrypts each field with CryptoUtil and stores the card through insertPassenger, from where
     * the card screen and its picker read it.
     */
    private static void save(String name, String number, String month, String year) {
        FavoriteCard card = new FavoriteCard();
        card.setNickname(CryptoUtil.encrypt(name));
        card.setCardNumber(CryptoUtil.encrypt(number));
        card.setValidateMonth(CryptoUtil.encrypt(month));
        card.setValidateYear(CryptoUtil.encrypt(year));
        DatabaseManager.getInstance().insertPassenger(card);
    }

    /**
     * Flattens the card fields into a string such as "5555666677778888 12/2032" for comparison.
     */
    private static String fields(View v) {
        return text(v, R.id.payment_card_etx_card_num1) + text(v, R.id.payment_card_etx_card_num2)
                + text(v, R.id.payment_card_etx_card_num3) + text(v, R.id.payment_card_etx_card_num4)
                + " " + text(v, R.id.payment_card_etx_month) + "/" + text(v, R.id.payment_card_etx_year);
    }

    @Test
    public void savedCardsFillTheCardAndInstallmentsAreOfferedFrom50000() throws Exception {
        MainActivity main = member();
        save("출장카드", "1111222233334444", "01", "2031");
        save("생활카드", "5555666677778888", "12", "2032");
        PaymentMainFragment payment = payment(main);
        click(payment, R.id.payment_main_btn_issue_ticket);
        CardPaymentFragment card = (CardPaymentFragment) main.getCurrentFragment();
        View v = card.getView();
        // The card screen opens on 생활카드, the second card saved, and disables the number fields
        // that it filled.
        assertEquals("생활카드", text(v, R.id.payment_card_txt_select_card));
        assertEquals("5555666677778888 12/2032", fields(v));
        assertFalse(v.findViewById(R.id.payment_card_etx_card_num1).isEnabled());

        click(card, R.id.payment_card_linear_select_card);
        Intent list = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The picker lists "없음" and then the saved names, 생활카드 before 출장카드, so position 2 selects
        // 출장카드 and refills the fields from it.
        assertEquals(Arrays.asList("없음", "생활카드", "출장카드"), list.getStringArrayListExtra("favorite_card_list"));
        answer(main, new Intent().putExtra("selected_position", 2));
        assertEquals("1111222233334444 01/2031", fields(v));

        // At the booking's 51,100, the installment row starts EnumListActivity, and an INS_3
        // result comes back as "3개월".
        click(card, R.id.payment_card_layout_installment);
        Intent installments = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(EnumListActivity.class.getName(), installments.getComponent().getClassName());
        answer(main, new Intent().putExtra("installment_type", KTCode.InstallmentType.INS_3));
        assertEquals("3개월", text(v, R.id.payment_card_txt_installment));
    }
}
