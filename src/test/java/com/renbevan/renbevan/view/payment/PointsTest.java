/*
 * Drives the four point screens that the payment screen starts, namely railway points, Woorimoa,
 * city card and OK Cashbag, checking their amount rules and what each sends back to the payment.
 * Tests register point cards on `server`, log in, reach payment with payment(), open a screen with
 * open(), try refused amounts with refused(), then apply a valid amount, deliver the result with
 * returned() and read the payment screen. card() splits a 16-digit number across the four number
 * fields. Amounts come from the base's 51,100 booking.
 */
package com.renbevan.renbevan.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

/** The four point screens, their amount rules, and the point card back on payment. */
public class PointsTest extends PaymentTestBase {

    /**
     * Clicks the option row with id `option` on the payment screen and returns the activity of
     * class `type` that this started from `main`.
     */
    private static <A extends Activity> A open(MainActivity main, PaymentMainFragment payment, int option, Class<A> type) {
        click(payment, option);
        return started(main, type);
    }

    /** Each use amount is refused with its message. */
    private static void refused(Activity screen, int useField, int apply, String... amountsAndMessages) {
        // `amountsAndMessages` alternates amount and expected message, so it must hold whole
        // pairs; each amount is typed, applied and its message dialog closed.
        for (int i = 0; i < amountsAndMessages.length; i += 2) {
            type(of(screen), useField, amountsAndMessages[i]);
            click(screen, apply);
            ok(amountsAndMessages[i + 1]);
        }
    }

    /**
     * Types four-character slices into the four fields: for example "1111222233334444" gives
     * "1111", "2222", "3333" and "4444".
     */
    private static void card(Activity screen, String number, int... parts) {
        for (int i = 0; i < 4; i++) {
            type(of(screen), parts[i], number.substring(i * 4, i * 4 + 4));
        }
    }

    @Test
    public void railwayPointsWithinTheBalanceInHundreds() throws Exception {
        MainActivity main = member();
        // One paid booking first, so that the member has the 511 points shown on the railway
        // screen.
        payByCard(main);
        PaymentMainFragment payment = payment(main);
        PointRenbevanActivity points = open(main, payment, R.id.payment_main_layout_renbevan, PointRenbevanActivity.class);
        assertEquals("511", text(of(points), R.id.point_renbevan_txt_enable_point));
        // 600 exceeds the balance of 511, 250 is refused with message3, and an empty amount is
        // refused with the same message as 600.
        refused(points, R.id.point_renbevan_etx_use_point, R.id.point_renbevan_btn_apply,
                "600", main.getString(R.string.point_diable_point_message),
                "250", main.getString(R.string.point_diable_point_message3),
                "", main.getString(R.string.point_diable_point_message));
        type(of(points), R.id.point_renbevan_etx_use_point, "500");
        click(points, R.id.point_renbevan_btn_apply);
        returned(main, points);
        assertEquals("500", text(payment.getView(), R.id.payment_main_txt_renbevan_point));
        // 51,100 minus the 500 points applied gives 50,600원.
        assertEquals("50,600원", text(payment.getView(), R.id.payment_main_txt_final_amount));
    }

    @Test
    public void woorimoaPointsLowerTheCardShareBelowInstallments() throws Exception {
        // A point card with password 1234 and 5,000 points, matched by the numbers typed below.
        server.addCard("point", "1111222233334444", "1234", 5000);
        MainActivity main = member();
        PaymentMainFragment payment = payment(main);
        PointWoorimoaActivity points = open(main, payment, R.id.payment_main_layout_woori, PointWoorimoaActivity.class);
        card(points, "1111222233334444", R.id.point_woorimoa_etx_card_num1, R.id.point_woorimoa_etx_card_num2,
                R.id.point_woorimoa_etx_card_num3, R.id.point_woorimoa_etx_card_num4);
        type(of(points), R.id.point_woorimoa_etx_month, "12");
        type(of(points), R.id.point_woorimoa_etx_year, nextYear());
        type(of(points), R.id.point_woorimoa_etx_password, "1234");
        click(points, R.id.point_woorimoa_btn_inquiry);
        assertEquals("5,000", text(of(points), R.id.point_woorimoa_txt_enable_point));
        // Another card whose inquiry fails leaves no points for apply to use.
        type(of(points), R.id.point_woorimoa_etx_card_num4, "9999");
        click(points, R.id.point_woorimoa_btn_inquiry);
        ok("맞지 않습니다");
        // After the failed inquiry on card number 9999, even 2,000 points are refused.
        refused(points, R.id.point_woorimoa_etx_use_point, R.id.point_woorimoa_btn_apply,
                "2000", main.getString(R.string.point_diable_point_message));
        type(of(points), R.id.point_woorimoa_etx_card_num4, "4444");
        click(points, R.id.point_woorimoa_btn_inquiry);
        type(of(points), R.id.point_woorimoa_etx_use_point, "2000");
        click(points, R.id.point_woorimoa_btn_apply);
        returned(main, points);
        // 51,100 minus 2,000 points gives 49,100원, which is also the amount the card screen shows.
        assertEquals("49,100원", text(payment.getView(), R.id.payment_main_txt_final_amount));

        server.setPaymentApproved(true);
        // The card screen comes back with the Woorimoa card already in it: the first number field
        // shows "1111" and is disabled.
        CardPaymentFragment card = card(main, payment, nextYear());
        View v = card.getView();
        assertEquals("49,100", text(v, R.id.payment_card_txt_amount));
        assertEquals("1111", text(v, R.id.payment_card_etx_card_num1));
        assertFalse(v.findViewById(R.id.payment_card_etx_card_num1).isEnabled());
        // At 49,100 the installment row does not handle the click, and no screen is started.
        assertFalse(v.findViewById(R.id.payment_card_layout_installment).performClick());
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        click(card, R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_ticket_message));
    }

    @Test
    public void cityCardComesBackAsTheCardToPayWith() throws Exception {
        server.addCard("point", "5555666677778888", "", 3000);
        MainActivity main = member();
        PaymentMainFragment payment = payment(main);
        PointCityActivity points = open(main, payment, R.id.payment_main_layout_city, PointCityActivity.class);
        card(points, "5555666677778888", R.id.point_city_etx_card_num1, R.id.point_city_etx_card_num2,
                R.id.point_city_etx_card_num3, R.id.point_city_etx_card_num4);
        type(of(points), R.id.point_city_etx_month, "12");
        type(of(points), R.id.point_city_etx_year, nextYear());
        click(points, R.id.point_city_btn_inquiry);
        assertEquals("3,000", text(of(points), R.id.point_city_txt_enable_point));
        // The city card is applied with no amount typed, and the payment screen then marks it as
        // "사용".
        click(points, R.id.point_city_btn_apply);
        returned(main, points);
        assertEquals("사용", text(payment.getView(), R.id.payment_main_txt_city_point));

        server.setPaymentApproved(true);
        CardPaymentFragment card = card(main, payment, nextYear());
        // The card screen is filled from the city card; the again button first shows the point
        // warning, and completing still issues the tickets.
        assertEquals("5555", text(card.getView(), R.id.payment_card_etx_card_num1));
        click(card, R.id.payment_card_btn_again);
        ok(main.getString(R.string.payment_point_warnning_message));
        click(card, R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_ticket_message));
    }

    @Test
    public void okCashbagCodeThenBalanceAndTheAmountRules() throws Exception {
        server.addCard("point", "01099998888", "4321", 100000);
        MainActivity main = member();
        PaymentMainFragment payment = payment(main);
        PointOKcashActivity points = open(main, payment, R.id.payment_main_layout_okcash, PointOKcashActivity.class);
        type(of(points), R.id.point_cashbag_etx_phone_num, "01099998888");
        click(points, R.id.point_cashbag_btn_phone_num);
        // The phone button enables the certification field, and the code 4321 then shows the
        // balance of 100,000.
        assertTrue(points.findViewById(R.id.point_cashbag_etx_certify_num).isEnabled());
        type(of(points), R.id.point_cashbag_etx_certify_num, "4321");
        click(points, R.id.point_cashbag_btn_cerify_num);
        assertEquals("100,000", text(of(points), R.id.point_cashbag_txt_enable_point));
        // 60,000 is refused with message2 even though it is within the balance, and 1,250 with
        // message3.
        refused(points, R.id.point_cashbag_etx_use_point, R.id.point_cashbag_btn_apply,
                "60000", main.getString(R.string.point_diable_point_message2),
                "1250", main.getString(R.string.point_diable_point_message3));
        // A changed code "43" refuses even 1,000 with message4; the code is restored before
        // applying.
        type(of(points), R.id.point_cashbag_etx_certify_num, "43");
        refused(points, R.id.point_cashbag_etx_use_point, R.id.point_cashbag_btn_apply,
                "1000", main.getString(R.string.point_diable_point_message4));
        type(of(points), R.id.point_cashbag_etx_certify_num, "4321");
        // The amount field still holds "1000" from the last refusal, so apply uses it: 51,100
        // minus 1,000 gives 50,100원.
        click(points, R.id.point_cashbag_btn_apply);
        returned(main, points);
        assertEquals("1,000", text(payment.getView(), R.id.payment_main_txt_okcash_point));
        assertEquals("50,100원", text(payment.getView(), R.id.payment_main_txt_final_amount));
    }
}
