package com.renbevan.renbevan.view.reservation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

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

    static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        idle();
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Runs the activity that the main screen started for a result last. */
    static <A extends Activity> A startedPicker(MainActivity main, Class<A> type) {
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        A picker = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return picker;
    }

    /** Hands the finished picker's result back to the main screen, as Android does. */
    static void returnResult(MainActivity main, Activity picker) {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** A picker the test does not run: its answer is given as the picker gives it. */
    static void answer(MainActivity main, Intent data) {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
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
        ListView view = (ListView) list.getView().findViewById(R.id.reservation_inquiry_list);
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
