package com.renbevan.renbevan.view.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.payment.PaymentTestBase;

import org.junit.Test;

import java.util.Arrays;

/**
 * A discount per passenger from the reservation result (DiscountActivity,
 * PriceReCalculation) through each certificate screen; the result screen shows the new amount.
 */
public class DiscountTest extends PaymentTestBase {

    /**
     * Returns the DiscountActivity that the result screen started, after checking the fare before
     * any discount.
     */
    private static DiscountActivity discount(MainActivity main) throws InterruptedException {
        Fragment result = reserve(main);
        assertTrue(texts(result.getView()).contains("51,100원"));
        click(result, R.id.item_rsv_result_info_btn_dc);
        return started(main, DiscountActivity.class);
    }

    /** Applies the discounts; the result screen shows the recalculated reservation. */
    private static String apply(MainActivity main, DiscountActivity discount) {
        // returned(main, discount) passes the activity's result back to main before the result
        // screen is read.
        click(discount, R.id.discount_btn_apply);
        returned(main, discount);
        return texts(main.getCurrentFragment().getView());
    }

    @Test
    public void eventTicketHalvesTheFare() throws Exception {
        server.addCard("event", "SO2024001", "1004", 0);
        MainActivity main = member();
        DiscountActivity discount = discount(main);
        // Option 5 is not offered for this reservation.
        assertFalse(discount.findViewById(R.id.discount_radio_5).isEnabled());
        click(discount, R.id.discount_radio_6);
        DCEventActivity event = started(discount, DCEventActivity.class);
        click(event, R.id.dc_event_txt_event_list);
        // The event list handed to the picker holds a single event, so position 0 in the answer
        // selects it.
        assertEquals(Arrays.asList("스페셜올림픽입장권"),
                shadowOf(event).peekNextStartedActivityForResult().intent.getStringArrayListExtra("dc_event_list"));
        answer(event, new Intent().putExtra("selected_position", 0));
        type(of(event), R.id.dc_event_etx_dc_number, "SO2024001");
        click(event, R.id.dc_event_btn_submit);
        returned(discount, event);
        // Returning from the event screen leaves option 6 checked on DiscountActivity.
        assertTrue(((RadioButton) discount.findViewById(R.id.discount_radio_6)).isChecked());
        String shown = apply(main, discount);
        // Half of 51,100 is 25,550; the screen shows 25,600원.
        assertTrue(shown, shown.contains("25,600원"));
    }

    @Test
    public void meritCertificateMakesTheTripFreeAndGuardiansNeedIt() throws Exception {
        server.addCard("merit", "12345678", "1234", 0);
        MainActivity main = member();
        DiscountActivity discount = discount(main);
        click(discount, R.id.discount_radio_3);
        // Option 3 shows the merit message, which is dismissed before option 2 opens the
        // certificate screen.
        ok(main.getString(R.string.dc_merit_message));
        click(discount, R.id.discount_radio_2);
        DCMeritActivity merit = started(discount, DCMeritActivity.class);
        type(of(merit), R.id.dc_merit_etx_merit_number, "12345678");
        // A three-digit password is refused with the info-number message, and the form stays open
        // for a retry.
        type(of(merit), R.id.dc_merit_etx_password, "123");
        click(merit, R.id.dc_merit_btn_submit);
        ok(main.getString(R.string.dc_merit_info_num_message));
        type(of(merit), R.id.dc_merit_etx_password, "1234");
        type(of(merit), R.id.dc_merit_etx_cert_number, "800101");
        click(merit, R.id.dc_merit_btn_submit);
        returned(discount, merit);
        String shown = apply(main, discount);
        // The newlines make 0원 match a whole line, so amounts that end in 0원, such as 25,600원, do
        // not count.
        assertTrue(shown, shown.contains("\n0원\n"));

        // 할인 instead of 무임 on the same certificate: half the fare.
        click(main.getCurrentFragment(), R.id.item_rsv_result_info_btn_dc);
        discount = started(main, DiscountActivity.class);
        click(discount, R.id.discount_radio_2);
        merit = started(discount, DCMeritActivity.class);
        type(of(merit), R.id.dc_merit_etx_merit_number, "12345678");
        type(of(merit), R.id.dc_merit_etx_password, "1234");
        type(of(merit), R.id.dc_merit_etx_cert_number, "800101");
        click(merit, R.id.dc_merit_radio_button2);
        click(merit, R.id.dc_merit_btn_submit);
        returned(discount, merit);
        shown = apply(main, discount);
        assertTrue(shown, shown.contains("25,600원"));
    }

    @Test
    public void couponRegisteredThenAppliedAndListedFromTheSlideMenu() throws Exception {
        server.addCard("coupon", "CP90000001", "5555", 10);
        MainActivity main = member();
        DiscountActivity discount = discount(main);
        click(discount, R.id.discount_radio_8);
        DCCouponActivity coupon = started(discount, DCCouponActivity.class);
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.dc_coupon_layout_none).getVisibility());
        type(of(coupon), R.id.dc_coupon_etx_coupon_number, "CP90000001");
        type(of(coupon), R.id.dc_coupon_etx_coupon_password, "5555");
        click(coupon, R.id.dc_coupon_btn_use);
        returned(discount, coupon);
        String shown = apply(main, discount);
        // 10% off 51,100 is 45,990; the screen shows 46,000원.
        assertTrue(shown, shown.contains("46,000원"));

        main.findViewById(R.id.slide_menu_layout_coupon).performClick();
        idle();
        DCCouponActivity list = started(main, DCCouponActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.dc_coupon_listview);
        // The coupon registered above is the only one listed.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("쿠폰번호 : CP90000001", text(row, R.id.item_dc_coupon_txt_coupon_number));
        // The 10 given to addCard shows as the coupon's 주중 rate.
        assertEquals("주중 : 10%", text(row, R.id.item_dc_coupon_txt_dc_weekin));
    }

    @Test
    public void delayTicketOfALateTrainHalvesTheNextFare() throws Exception {
        MainActivity main = member();
        // Pays for a ticket first, then marks train 109 delayed, so the delay screen lists that
        // ticket.
        payByCard(main);
        server.setDelayed("109");
        DiscountActivity discount = discount(main);
        click(discount, R.id.discount_radio_7);
        DCDelayActivity delay = started(discount, DCDelayActivity.class);
        String row = texts(delay.findViewById(R.id.dc_delay_layout_delay_list));
        assertTrue(row, row.contains("지연금액 : 25,550원"));
        // Skips the seven characters of "반환번호 : " to reach the number, which runs to the end of
        // the line.
        int at = row.indexOf("반환번호 : ") + 7;
        // The number has four dash-separated parts, one for each input field.
        String[] no = row.substring(at, row.indexOf('\n', at)).split("-");
        type(of(delay), R.id.dc_delay_etx_ret_num1, no[0]);
        type(of(delay), R.id.dc_delay_etx_ret_num2, no[1]);
        type(of(delay), R.id.dc_delay_etx_ret_num3, no[2]);
        type(of(delay), R.id.dc_delay_etx_ret_num4, no[3]);
        click(delay, R.id.dc_delay_btn_add);
        returned(discount, delay);
        String shown = apply(main, discount);
        // The same 25,600원 as the event ticket: half of the 51,100 fare.
        assertTrue(shown, shown.contains("25,600원"));
    }
}
