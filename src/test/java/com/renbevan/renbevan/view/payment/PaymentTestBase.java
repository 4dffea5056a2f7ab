package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.vo.CalendarItem;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;


/**
 * Steps a user takes to pay: a member books KTX 109 서울-부산 (51,100원, one adult, general class)
 * a week ahead from the main screen, and goes from the result screen to payment. Payments stay
 * unpaid at the stand-in unless a test approves them; the approval ends with each test.
 */
public abstract class PaymentTestBase extends AppTestBase {

    @After
    public void endApproval() {
        server.setPaymentApproved(false);
    }

    /** The OK (네) button of the showing dialog whose text has `part`. */
    protected static void ok(String part) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(part)) {
                dialog.findViewById(R.id.custom_alert_dialog_btn_ok).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog with " + part + ", last: " + dialogText());
    }

    /** Books the train from the main screen and returns the result screen. */
    protected static Fragment reserve(MainActivity main) throws InterruptedException {
        main.clearFragmentStack();
        idle();
        main.findViewById(R.id.main_buttons_btn_reservation).performClick();
        idle();
        Fragment form = main.getCurrentFragment();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        click(form, R.id.rsv_main_layout_start_time);
        answer(main, new Intent().putExtra("calendar_item", new CalendarItem(String.valueOf(day.get(Calendar.YEAR)),
                String.format("%02d", day.get(Calendar.MONTH) + 1), String.format("%02d", day.get(Calendar.DATE)),
                "10", "00", day.get(Calendar.DAY_OF_WEEK))));
        click(form, R.id.rsv_main_btn_inquiry);
        idleUntil(() -> main.getCurrentFragment() != form);
        ListView list = (ListView) main.getCurrentFragment().getView().findViewById(R.id.reservation_inquiry_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("109".equals(((TrainInfo) list.getAdapter().getItem(i)).getTrainNumber())) {
                list.performItemClick(null, i, i);
                idle();
                break;
            }
        }
        Fragment detail = main.getCurrentFragment();
        ((CheckBox) detail.getView().findViewById(R.id.item_rsv_inquiry_detail_chk_general)).setChecked(true);
        click(detail, R.id.rsv_inquiry_detail_button_rsv);
        return main.getCurrentFragment();
    }

    /** From the result screen through the consent dialogs (device number once) to the payment screen. */
    protected static PaymentMainFragment payment(MainActivity main) throws InterruptedException {
        click(reserve(main), R.id.rsv_result_btn_payment);
        if (dialogText().contains("고유기기 번호")) {
            ok("고유기기 번호");
        }
        ok("동의하십니까");
        return (PaymentMainFragment) main.getCurrentFragment();
    }

    /** The card screen of a payment, filled with a personal card valid until `year`. */
    protected static CardPaymentFragment card(MainActivity main, PaymentMainFragment payment, String year) {
        click(payment, R.id.payment_main_btn_issue_ticket);
        CardPaymentFragment card = (CardPaymentFragment) main.getCurrentFragment();
        View v = card.getView();
        if (v.findViewById(R.id.payment_card_etx_card_num1).isEnabled()) {
            type(v, R.id.payment_card_etx_card_num1, "9410");
            type(v, R.id.payment_card_etx_card_num2, "1234");
            type(v, R.id.payment_card_etx_card_num3, "5678");
            type(v, R.id.payment_card_etx_card_num4, "9012");
            type(v, R.id.payment_card_etx_month, "12");
            type(v, R.id.payment_card_etx_year, year);
        }
        type(v, R.id.payment_card_etx_password, "12");
        type(v, R.id.payment_card_etx_cert_num, "800101");
        return card;
    }

    protected static String nextYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
    }

    /** Pays the booking by card with approval: the tickets are issued. */
    protected static void payByCard(MainActivity main) throws InterruptedException {
        server.setPaymentApproved(true);
        click(card(main, payment(main), nextYear()), R.id.payment_card_btn_complete);
        ok(main.getString(R.string.payment_ticket_message));
        server.setPaymentApproved(false);
    }

    protected static View of(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
