/*
 * Each test logs in through member(), puts reservations in the cart with reserveInCart (and
 * products with bookProduct), then opens the cart and drives it by clicks. It reads results from
 * row text, the checked total, the cart badge and the current fragment. Rows are read by list
 * position, so each test relies on the cart listing items in the order they were added. Payment
 * passes two dialogs, device number consent and then customer agreement, before the payment screen
 * shows.
 */
package com.renbevan.renbevan.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.cart.AddCartDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import com.renbevan.renbevan.view.payment.PaymentTestBase;
import com.renbevan.renbevan.view.reservation.ReservationResultFragment;
import com.renbevan.renbevan.view.reservationproduct.ProductDetailFragment;
import com.renbevan.renbevan.view.ticket.TicketListFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The cart screen from the main screen, for a member whose login the main screen keeps: the list
 * and its checked total, paying the checked items, an item's detail and cancelling an item.
 * Reservations are made with the app's own reservation and add-to-cart requests.
 */
public class CartFragmentTest extends PaymentTestBase {
    /**
     * A week ahead, as an eight-digit year-month-day string, computed once per class load so every
     * reservation in a run uses the same day.
     */
    private static final String DAY = LocalDate.now().plusDays(7).format(DateTimeFormatter.BASIC_ISO_DATE);

    /**
     * One adult on a 서울 -> 부산 train a week ahead (and, if given, back on a 부산 -> 서울 train in
     * the same reservation), put in the cart with the request the result screen sends.
     */
    private static ReservationDao.ReservationResponse reserveInCart(String trainNo, String... back) {
        ReservationParams params = new ReservationParams();
        params.setTxtTotPsgCnt("1");
        // Row 0 is the outbound leg (train, from 0001 to 0013); row 1 is the return with the
        // stations swapped, or null when no back train is given.
        String[][] legs = {{trainNo, "0001", "0013"}, back.length > 0 ? new String[] {back[0], "0013", "0001"} : null};
        // n is the one-based leg index the params setters take, and the loop stops at the first
        // null row. So reserveInCart("109") sets leg 1 only, while reserveInCart("109", "118")
        // sets both legs.
        for (int n = 1; n <= 2 && legs[n - 1] != null; n++) {
            params.setTxtTrnNo(n, legs[n - 1][0]);
            params.setTxtRunDt(n, DAY);
            params.setTxtDptRsStnCd(n, legs[n - 1][1]);
            params.setTxtArvRsStnCd(n, legs[n - 1][2]);
            params.setTxtPsrmClCd(n, "1");
        }
        ReservationDao.ReservationResponse rsv = book(params);
        // The new reservation's PNR is then sent with the add-to-cart request, which is what puts
        // it in the cart.
        AddCartDao add = new AddCartDao();
        AddCartDao.AddCartRequest pnr = add.new AddCartRequest();
        pnr.setHidPnrNo(rsv.getPnrNo());
        add.setRequest(pnr);
        add.execute();
        return rsv;
    }

    /**
     * Amounts go through the app's own comma formatter so the expected strings match the screen.
     */
    private static String won(Object amount) {
        return NumberFormatUtils.formatWithCommas(String.valueOf(amount));
    }

    private static CartFragment openCart(MainActivity main) {
        main.findViewById(R.id.main_layout_cart).performClick();
        idle();
        return (CartFragment) main.getCurrentFragment();
    }

    /** The shown row of the i-th cart item (the list's header comes first). */
    private static View row(CartFragment cart, int i) {
        // Child 0 is the header row, so item i sits at child 1 + i.
        return list(cart).getChildAt(1 + i);
    }

    private static ListView list(CartFragment cart) {
        return (ListView) cart.getView().findViewById(R.id.cart_nextlistview);
    }

    /**
     * Reads the cart count shown on the main screen's decor view.
     */
    private static String badge(MainActivity main) {
        return text(main.getWindow().getDecorView(), R.id.main_txt_cart_count);
    }

    @Test
    public void slideMenuBasketListsTheCartAndTheBadgeCountsIt() throws Exception {
        MainActivity main = member();
        // amount is the reservation's total as the server gave it, before formatting.
        String amount = reserveInCart("109").getTotalAmount();
        bookProduct(DAY);
        CartFragment cart = (CartFragment) fromMenu(main, R.id.slide_menu_btn_basket);

        assertTrue(texts(row(cart, 0)).contains("KTX 109 서울-부산\n예약매수 : 1장\n" + won(amount)));
        assertTrue(texts(row(cart, 1)).contains("남도 미식 기차여행\n예약매수 : 2장"));
        assertEquals(View.GONE, row(cart, 1).findViewById(R.id.item_cart_list_btn_rsv_cancel).getVisibility());
        // The badge counts both the train reservation and the product.
        assertEquals("2", badge(main));
        // Nothing is checked yet, so the total stays 0 until a row's box is ticked.
        assertEquals("0", text(cart.getView(), R.id.cart_list_txtv_price));
        click(row(cart, 0), R.id.item_cart_list_chkbox);
        assertEquals(won(amount), text(cart.getView(), R.id.cart_list_txtv_price));
    }

    @Test
    public void paysCheckedItemsOnceApproved() {
        MainActivity main = member();
        String amount = reserveInCart("109").getTotalAmount();
        CartFragment cart = openCart(main);
        click(row(cart, 0), R.id.item_cart_list_chkbox);
        click(cart.getView(), R.id.cart_btn_settlement);
        ok(); // device number consent
        assertTrue(dialogText().contains(main.getString(R.string.rsv_customer_agree)));
        ok();
        Fragment payment = main.getCurrentFragment();
        assertTrue(payment instanceof PaymentMainFragment);
        assertEquals(won(amount), text(payment.getView(), R.id.payment_main_txt_amount));

        // Payment approval is off at first, so paying fails with 미결제 and the item stays in the
        // cart, as the badge of 1 shows.
        click(card(main, (PaymentMainFragment) payment, nextYear()), R.id.payment_card_btn_complete);
        assertTrue(dialogText(), dialogText().contains("미결제"));
        ok();
        assertEquals("1", badge(main));

        // With approval on, the same card form pays, and the paid reservation moves to the ticket
        // list and leaves the cart empty.
        server.setPaymentApproved(true);
        click(card(main, (PaymentMainFragment) payment, nextYear()), R.id.payment_card_btn_complete);
        assertTrue(dialogText().contains(main.getString(R.string.payment_cart_ticket_message)));
        ok();
        assertTrue(main.getCurrentFragment() instanceof TicketListFragment);
        assertTrue(texts(main.getCurrentFragment().getView()).contains("109"));
        assertEquals("0", badge(main));
    }

    @Test
    public void detailOpensTheReservationOrTheProduct() throws Exception {
        MainActivity main = member();
        reserveInCart("109");
        bookProduct(DAY);
        CartFragment cart = openCart(main);
        // One train reservation and one product.
        assertEquals(2, cart.adapter.getCount());

        click(row(cart, 0), R.id.item_cart_list_btn_detail_view);
        assertTrue(main.getCurrentFragment() instanceof ReservationResultFragment);
        assertTrue(texts(main.getCurrentFragment().getView()).contains("109"));
        pressBack(main);

        cart = (CartFragment) main.getCurrentFragment();
        click(row(cart, 1), R.id.item_cart_list_btn_detail_view);
        Fragment product = main.getCurrentFragment();
        assertTrue(product instanceof ProductDetailFragment);
        assertTrue(texts(product.getView()).contains("남도 미식 기차여행"));
        // Cancelling the product from its detail returns to the cart, now one item shorter.
        click(product.getView(), R.id.reservation_product_btn_cancel);
        ok();
        cart = (CartFragment) main.getCurrentFragment();
        assertEquals(1, cart.adapter.getCount());
        assertEquals("1", badge(main));
    }

    @Test
    public void cancelsAnItemAfterAskingAndReloads() {
        MainActivity main = member();
        reserveInCart("109");
        reserveInCart("111");
        // Two train reservations, so cancelling one still leaves a row to check.
        CartFragment cart = openCart(main);
        assertEquals("2", badge(main));

        click(row(cart, 0), R.id.item_cart_list_btn_rsv_cancel);
        assertTrue(dialogText().contains("예약을 취소하시겠습니까?"));
        // Refusing the question cancels nothing.
        no();
        assertEquals(2, cart.adapter.getCount());
        click(row(cart, 0), R.id.item_cart_list_btn_rsv_cancel);
        ok();
        assertTrue(dialogText().contains("예약이 취소되었습니다."));
        ok();
        assertEquals(1, cart.adapter.getCount());
        assertTrue(texts(row(cart, 0)).contains("KTX 111"));
        assertEquals("1", badge(main));
    }

    @Test
    public void checksKeepTheTotalAndPaymentNeedsACheckedItemAndConsent() {
        MainActivity main = member();
        // Amounts are parsed to ints so their sum can be formatted the same way.
        int first = Integer.parseInt(reserveInCart("109").getTotalAmount());
        int second = Integer.parseInt(reserveInCart("111").getTotalAmount());
        CartFragment cart = openCart(main);
        CheckBox all = (CheckBox) cart.getView().findViewById(R.id.item_cart_list_header_chkbox_check_all);
        assertFalse(all.isChecked());
        assertEquals("0", text(cart.getView(), R.id.cart_list_txtv_price));

        click(cart.getView(), R.id.cart_btn_settlement);
        assertTrue(dialogText().contains(main.getString(R.string.cart_select_message)));
        ok();

        // Checking the header box checks every row, so the total is the sum of both amounts.
        all.performClick();
        idle();
        assertEquals(won(first + second), text(cart.getView(), R.id.cart_list_txtv_price));
        // Unchecking one row clears the header box and leaves only the other amount; checking the
        // row again sets the header box back.
        click(row(cart, 0), R.id.item_cart_list_chkbox);
        assertFalse(all.isChecked());
        assertEquals(won(second), text(cart.getView(), R.id.cart_list_txtv_price));
        click(row(cart, 0), R.id.item_cart_list_chkbox);
        assertTrue(all.isChecked());

        click(cart.getView(), R.id.cart_btn_settlement);
        // Refusing consent keeps the cart on screen; the next try accepts both dialogs and reaches
        // payment with the full total.
        no(); // device number consent refused
        assertTrue(main.getCurrentFragment() instanceof CartFragment);
        click(cart.getView(), R.id.cart_btn_settlement);
        ok();
        ok();
        assertEquals(won(first + second),
                text(main.getCurrentFragment().getView(), R.id.payment_main_txt_amount));
    }

    @Test
    public void aReservationOfTwoTrainsIsOneRowAndTheResultScreensPnrsComeChecked() {
        MainActivity main = member();
        reserveInCart("111");
        ReservationDao.ReservationResponse both = reserveInCart("109", "118");
        // The cart is opened with the two-train reservation's PNR, which it shows pre-checked.
        CartFragment cart = push(main, CartFragment.newInstanceWithPnrs(new String[] {both.getPnrNo()}));

        assertEquals(2, cart.adapter.getCount());
        // Both legs of one reservation share one row, with one line per train.
        assertTrue(texts(row(cart, 1)), texts(row(cart, 1)).contains("KTX 109 서울-부산\nKTX 118 부산-서울\n"));
        assertFalse(((CheckBox) row(cart, 0).findViewById(R.id.item_cart_list_chkbox)).isChecked());
        assertTrue(((CheckBox) row(cart, 1).findViewById(R.id.item_cart_list_chkbox)).isChecked());
        // Only the pre-checked reservation counts toward the total.
        assertEquals(won(both.getTotalAmount()), text(cart.getView(), R.id.cart_list_txtv_price));
    }
}
