package com.renbevan.renbevan.view.reservationproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import org.junit.Test;

import java.util.Calendar;

/**
 * Reserved travel products from the slide menu (예매내역 확인): a member's product, reserved on the
 * web booking page (played here by its request, which carries the app's session cookie), in the
 * list, its detail, cancel and the payment check into the payment screen.
 */
public class ReservationProductTest extends AppTestBase {

    /** A member with two places of travel product 7001 twenty days from now; the main screen. */
    private static MainActivity mainWithProduct() throws Exception {
        MainActivity main = member();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 20);
        bookProduct(String.format("%tY%<tm%<td", day));
        return main;
    }

    private static ListView openList(MainActivity main) {
        return (ListView) fromMenu(main, R.id.slide_menu_btn_confirm_reservation).getView().findViewById(R.id.reservation_product_listview);
    }

    private static String row(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private static ProductDetailFragment openDetail(MainActivity main, ListView list) {
        list.performItemClick(null, 0, 0);
        idle();
        return (ProductDetailFragment) main.getCurrentFragment();
    }

    @Test
    public void listDetailAndCancel() throws Exception {
        MainActivity main = mainWithProduct();
        ListView list = openList(main);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("남도 미식 기차여행", row(list, R.id.reservation_product_txtv_name));
        assertEquals("예약완료", row(list, R.id.reservation_product_txtv_sattlement_state));

        ProductDetailFragment detail = openDetail(main, list);
        String shown = texts(detail.getView());
        for (String part : new String[] { "- 남도 미식 기차여행 2명", "예약금액\n178,000원", "결제상태\n미결제", "바로결제" }) {
            assertTrue(shown, shown.contains(part));
        }

        detail.getView().findViewById(R.id.reservation_product_btn_cancel).performClick();
        assertTrue(dialogText(), dialogText().contains("예약을 취소하시겠습니까?"));
        ok();
        // back in the list, which loads again on the detail's result
        list = (ListView) main.getCurrentFragment().getView().findViewById(R.id.reservation_product_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("예약취소", row(list, R.id.reservation_product_txtv_sattlement_state));
        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(dialogText(), dialogText().contains("취소된 예약 입니다."));
        assertTrue(main.getCurrentFragment() instanceof ReservationProductFragment);
    }

    @Test
    public void unpaidProductGoesToPaymentAfterThePaymentCheck() throws Exception {
        MainActivity main = mainWithProduct();
        ProductDetailFragment detail = openDetail(main, openList(main));

        View pay = detail.getView().findViewById(R.id.reservation_product_btn_payment);
        assertEquals("바로결제", ((TextView) pay).getText().toString());
        pay.performClick();
        idle();
        assertTrue(main.getCurrentFragment() instanceof PaymentMainFragment);
    }
}
