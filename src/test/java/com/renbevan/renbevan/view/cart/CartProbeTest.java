package com.renbevan.renbevan.view.cart;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

public class CartProbeTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        keepAutoLogin(joinMember("홍길동", "pass1234!"), "pass1234!");
        MainActivity main = startMain();
        java.util.Calendar c = java.util.Calendar.getInstance(); c.add(java.util.Calendar.DATE, 7);
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
        try (InputStream page = new URL(KTURLs.getHost() + "/ebizmk/prd/reserve.do?gdNo=7001&cnt=2&dptDt=" + day).openStream()) {
            page.readAllBytes();
        }
        main.findViewById(R.id.main_layout_cart).performClick();
        idle();
        System.out.println("CURRENT " + main.getCurrentFragment());
        System.out.println(texts(main.getCurrentFragment().getView()));
        System.out.println("DIALOG " + dialogText());
        CartFragment cart = (CartFragment) main.getCurrentFragment();
        android.widget.ListView lv = cart.getView().findViewById(R.id.cart_nextlistview);
        System.out.println("COUNT " + lv.getAdapter().getCount() + " children " + lv.getChildCount());
        android.view.View row = lv.getAdapter().getView(1, null, lv);
        System.out.println(texts(row));
        row.findViewById(R.id.item_cart_list_btn_detail_view).performClick();
        idle();
        System.out.println("CURRENT " + main.getCurrentFragment());
        System.out.println(texts(main.getCurrentFragment().getView()));
        main.getCurrentFragment().getView().findViewById(R.id.reservation_product_btn_cancel).performClick();
        idle();
        System.out.println("DIALOG " + dialogText());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.resources.DialogIds.custom_alert_dialog_btn_ok).performClick();
        idle();
        System.out.println("CURRENT " + main.getCurrentFragment());
        System.out.println(texts(main.getCurrentFragment().getView()));
        System.out.println("BADGE " + texts(main.findViewById(R.id.main_layout_cart_count)));
    }
}
