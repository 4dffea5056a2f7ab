/*
 * Exercises the station picker that the search form starts: its sections, filtering by initial
 * consonants, and the recent-search and favourite rows read from DatabaseManager. The helpers read
 * the list as text rows and tap a row by counting the lines above it.
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.data.model.RecentStation;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.view.custom.CustomEditText;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

/** The station picker of the search form. */
public class SearchStationActivityTest extends ReservationTestBase {

    private static String shown(SearchStationActivity picker) {
        return rows((ListView) picker.findViewById(R.id.search_station_listview_list));
    }

    private static void tap(SearchStationActivity picker, String row) {
        ListView list = (ListView) picker.findViewById(R.id.search_station_listview_list);
        // The row's position is the number of lines before its first "row\n". For "서울" in
        // "주요역\n서울\n…", the prefix "주요역\n" splits into two pieces, giving position 1; section
        // headers count as positions too.
        int position = shown(picker).substring(0, shown(picker).indexOf(row + "\n")).split("\n", -1).length - 1;
        list.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void stationsComeFromTheServerAndAreFoundByInitials() {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_layout_start_stn);
        SearchStationActivity picker = started(main, SearchStationActivity.class);

        // Once the picker is open, DatabaseManager holds 19 bookmarked stations.
        assertEquals(19, DatabaseManager.getInstance().getBookmarks().size());
        assertTrue(shown(picker), shown(picker).startsWith("주요역\n서울\n대전\n동대구\n부산\n수원\n광주송정\nㄱ\n"));
        ((CustomEditText) picker.findViewById(R.id.search_station_edittext)).setText("ㄷㄷ");
        assertEquals("동대구\n", shown(picker));
        tap(picker, "동대구");
        returned(main, picker);
        assertEquals("동대구", text(form, R.id.rsv_main_txt_start_stn));
    }

    @Test
    public void recentAndFavouriteSectionsGiveBothStations() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_layout_start_stn);
        SearchStationActivity picker = started(main, SearchStationActivity.class);
        // Searching from 수원 to 대전 stores that pair as a recent search, and back returns to the
        // form.
        tap(picker, "수원");
        returned(main, picker);
        click(form, R.id.rsv_main_layout_arrival_stn);
        picker = started(main, SearchStationActivity.class);
        tap(picker, "대전");
        returned(main, picker);
        inquire(main, form);
        pressBack(main);
        StationInfo favourite = new StationInfo();
        favourite.setDepartureName("용산");
        favourite.setDepartureCode("0002");
        favourite.setArrivalName("목포");
        favourite.setArrivalCode("0016");
        // A favourite pair is stored straight into the database before the picker opens again.
        DatabaseManager.getInstance().insertTrain(favourite);

        click(form, R.id.rsv_main_layout_arrival_stn);
        picker = started(main, SearchStationActivity.class);
        assertTrue(shown(picker), shown(picker).startsWith("최근검색구간\n수원 - 대전\n즐겨찾는구간\n용산 - 목포\n주요역\n"));
        // Tapping a pair row fills both departure and arrival, not just the field the picker was
        // opened for.
        tap(picker, "용산 - 목포");
        returned(main, picker);
        assertEquals("용산 목포", text(form, R.id.rsv_main_txt_start_stn) + " " + text(form, R.id.rsv_main_txt_arrival_stn));
        inquire(main, form);
        // The new search is stored first in the history, with both names and codes.
        RecentStation searched = DatabaseManager.getInstance().getHistories().get(0);
        assertEquals("용산 목포 0002 0016", searched.getDepartureStation() + " " + searched.getArrivalStation() + " "
                + searched.getDepartureStationCode() + " " + searched.getArrivalStationCode());
    }
}
