package com.renbevan.renbevan.view.reservation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.vo.CalendarItem;

import java.util.Calendar;

/**
 * Steps of the reservation screens as a user takes them from the main screen: the form, the
 * pickers it starts for a result, the queue check and the train list. Dates are a week from today
 * (same weekday), so the stand-in's daily trains run.
 */
abstract class ReservationTestBase extends AppTestBase {

    /** A day a week from today. */
    static Calendar nextWeek() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        return day;
    }

    static ReservationMainFragment openForm(MainActivity main) {
        main.findViewById(R.id.main_buttons_btn_reservation).performClick();
        idle();
        return (ReservationMainFragment) main.getCurrentFragment();
    }

    /** Date and hour of a leg, as CalendarActivity answers (layout = the leg's row of the form). */
    static void pickDate(MainActivity main, Fragment form, int layout, Calendar day, int hour) {
        click(form, layout);
        answer(main, new Intent().putExtra("calendar_item", new CalendarItem(String.valueOf(day.get(Calendar.YEAR)),
                String.format("%02d", day.get(Calendar.MONTH) + 1), String.format("%02d", day.get(Calendar.DATE)),
                String.format("%02d", hour), "00", day.get(Calendar.DAY_OF_WEEK))));
    }

    /** 조회하기, through the queue check, to the train list. */
    static ReservationInquiryFragment inquire(MainActivity main, Fragment form) throws InterruptedException {
        click(form, R.id.rsv_main_btn_inquiry);
        idleUntil(() -> main.getCurrentFragment() instanceof ReservationInquiryFragment);
        return (ReservationInquiryFragment) main.getCurrentFragment();
    }

    /** The train list's rows as shown, one a line: "KTX 109 서울 11:00 부산 14:05 예약가능". */
    static String rows(ReservationInquiryFragment list) {
        return rows((ListView) list.getView().findViewById(R.id.reservation_inquiry_list));
    }

    /** A list's rows as shown, one a line. */
    static String rows(ListView view) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            out.append(visibleTexts(view.getAdapter().getView(i, null, view)).trim()).append('\n');
        }
        return out.toString();
    }

    /** Texts of the visible views of a row, on one line. */
    static String visibleTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ').trim() : "";
        String out = text.isEmpty() ? "" : text + " ";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += visibleTexts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    /** Taps the row of the train with that number and shows its detail. */
    static ReservationInquiryFragment2 openTrain(MainActivity main, ReservationInquiryFragment list, String trainNo) {
        tapTrain(list, trainNo);
        return (ReservationInquiryFragment2) main.getCurrentFragment();
    }

    /** Ticks the general class of the detail's first train. */
    static ReservationInquiryFragment2 general(ReservationInquiryFragment2 detail) {
        detail.views.container.getChildAt(0).findViewById(R.id.item_rsv_inquiry_detail_chk_general).performClick();
        idle();
        return detail;
    }

    /** A round trip a week ahead: the outward train's detail, its general class ticked. */
    static ReservationInquiryFragment2 roundTrip(MainActivity main, int outHour, int backHour, String trainNo)
            throws InterruptedException {
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_btn_ply_way);
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), outHour);
        pickDate(main, form, R.id.rsv_main_layout_ply_start_time, nextWeek(), backHour);
        return general(openTrain(main, inquire(main, form), trainNo));
    }

    static void tapTrain(ReservationInquiryFragment list, String trainNo) {
        ListView view = (ListView) list.getView().findViewById(R.id.reservation_inquiry_list);
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (trainNo.equals(list.adapter.getItem(i).getTrainNumber())) {
                view.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no train " + trainNo + " in\n" + rows(list));
    }
}
