/*
 * Starts the calendar and two list pickers as standalone activities with Robolectric, makes a
 * pick, and reads the result code and extras each one sets. Each picker returns its choice under
 * its own extra: the calendar returns a CalendarItem, the enum list returns the picked enum, and
 * the station list returns only the picked position.
 */
package com.renbevan.renbevan.view.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.vo.CalendarItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class PickActivitiesTest extends AppTestBase {

    @Test
    public void calendarReturnsThePickedDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("calendar_item", new CalendarItem("2000", "01", "01", "00", "00", 1));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        calendar.findViewById(R.id.calendar_btn_nextMonth).performClick();
        calendar.findViewById(R.id.btn_save).performClick();

        // The expected year and month are computed in the Korean locale. Calendar months start at
        // 0, so the code adds 1 and zero-pads; for example, month 0 gives "01".
        Calendar next = Calendar.getInstance(Locale.KOREA);
        next.add(Calendar.MONTH, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        CalendarItem item = (CalendarItem) shadowOf(calendar).getResultIntent().getSerializableExtra("calendar_item");
        assertEquals(String.valueOf(next.get(Calendar.YEAR)), item.getYear());
        assertEquals(String.format("%02d", next.get(Calendar.MONTH) + 1), item.getMonth());
        // The day comes back as the first of the month and the hour as 00.
        assertEquals("01", item.getDate());
        assertEquals("00", item.getHour());
    }

    @Test
    public void listsReturnThePickedItem() {
        Intent enumIntent = new Intent(RuntimeEnvironment.getApplication(), EnumListActivity.class)
                .putExtra("train_type", KTCode.DefaultTrainType.ALL);
        EnumListActivity enumList = Robolectric.buildActivity(EnumListActivity.class, enumIntent).setup().get();
        // Idles so the list's adapter is filled before an item is clicked.
        idle();
        shadowOf((ListView) enumList.findViewById(R.id.enum_listview)).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(enumList).getResultCode());
        assertEquals(KTCode.DefaultTrainType.values()[1], shadowOf(enumList).getResultIntent().getSerializableExtra("train_type"));

        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), CommonListActivity.class)
                .putStringArrayListExtra("station_list", new ArrayList<>(Arrays.asList("서울", "대전", "부산")));
        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, listIntent).setup().get();
        idle();
        // The activity returns the index, 2, not the station name.
        shadowOf((ListView) list.findViewById(R.id.enum_listview)).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("selected_position", -1));
    }
}
