package com.renbevan.renbevan.view.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.vo.CalendarItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.resources.DialogIds;

public class PayProbeTest extends AppTestBase {
    static void click(Fragment f, int id) { f.getView().findViewById(id).performClick(); idle(); }

    @Test
    public void probe() throws Exception {
        String no = joinMember("홍길동", "pass1234!");
        keepAutoLogin(no, "pass1234!");
        MainActivity main = startMain();
        main.findViewById(R.id.main_buttons_btn_reservation).performClick();
        idle();
        Fragment form = main.getCurrentFragment();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        click(form, R.id.rsv_main_layout_start_time);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("calendar_item", new CalendarItem(String.valueOf(day.get(Calendar.YEAR)),
                String.format("%02d", day.get(Calendar.MONTH) + 1), String.format("%02d", day.get(Calendar.DATE)),
                "10", "00", day.get(Calendar.DAY_OF_WEEK))));
        idle();
        click(form, R.id.rsv_main_btn_inquiry);
        idleUntil(() -> main.getCurrentFragment() != form);
        Fragment list = main.getCurrentFragment();
        ListView view = (ListView) list.getView().findViewById(R.id.reservation_inquiry_list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if ("109".equals(((TrainInfo) view.getAdapter().getItem(i)).getTrainNumber())) {
                view.performItemClick(null, i, i);
            }
        }
        idle();
        Fragment detail = main.getCurrentFragment();
        System.out.println("DETAIL " + detail + "\n" + texts(detail.getView()));
        ((CheckBox) detail.getView().findViewById(R.id.item_rsv_inquiry_detail_chk_general)).setChecked(true);
        click(detail, R.id.rsv_inquiry_detail_button_rsv);
        System.out.println("CURRENT " + main.getCurrentFragment() + "\n" + texts(main.getCurrentFragment().getView()));
        System.out.println("DIALOG " + dialogText());
    }
}
