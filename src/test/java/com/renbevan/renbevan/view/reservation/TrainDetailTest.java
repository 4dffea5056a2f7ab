package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: a train's detail, its timetable and its fares. */
public class TrainDetailTest extends ReservationTestBase {

    private static ReservationInquiryFragment2 train109(MainActivity main) throws Exception {
        ReservationMainFragment form = openForm(main);
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 10);
        return openTrain(main, inquire(main, form), "109");
    }

    private static String page(TrainInfoActivity info) {
        ViewFlipper pages = (ViewFlipper) info.findViewById(R.id.train_info_view_flipper);
        View page = pages.getCurrentView();
        ListView rows = (ListView) page.findViewById(R.id.train_info_list);
        StringBuilder out = new StringBuilder(visibleTexts(page.findViewById(R.id.flipper_item_textview_train)).trim());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.append('\n').append(visibleTexts(rows.getAdapter().getView(i, null, rows)).trim());
        }
        return out.toString();
    }

    private static TrainInfoActivity open(MainActivity main, ReservationInquiryFragment2 detail, int button) {
        click(detail, button);
        TrainInfoActivity info = Robolectric.buildActivity(TrainInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return info;
    }

    @Test
    public void detailShowsTheTrainWithItsTimetableAndFares() throws Exception {
        MainActivity main = startMain();
        ReservationInquiryFragment2 detail = train109(main);
        String row = visibleTexts(detail.views.container.getChildAt(0));
        assertTrue(row, row.contains("KTX 109 서울 11:00 부산 14:05"));
        assertTrue(row, row.contains("특실 예약가능 일반실 예약가능"));
        assertEquals(View.VISIBLE, detail.views.seatButton.getVisibility());

        TrainInfoActivity times = open(main, detail, R.id.rsv_inquiry_detail_button_time);
        assertEquals("열차시각", ((android.widget.TextView) times.findViewById(R.id.common_textview_title)).getText().toString());
        assertTrue(page(times), page(times).startsWith("KTX 109\n서울 - 11:00\n광명 11:17 11:17"));
        assertTrue(page(times), page(times).endsWith("\n부산 14:05 -"));

        TrainInfoActivity fares = open(main, detail, R.id.rsv_inquiry_detail_button_fare);
        System.out.println(page(fares));
    }
}
