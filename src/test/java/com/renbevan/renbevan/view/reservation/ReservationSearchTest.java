/*
 * Checks what the search form sends and what the train list shows, using ReservationTestBase's
 * helpers to open the form, answer the calendar and station pickers and run the inquiry. Tests
 * inspect the requests the list fragment sent (list.requests) and compare the list, rendered one
 * line per row by rows(...), with the trains the server returns for a day a week ahead. A round
 * trip sends one request per leg. A trip with no direct train switches to a search with a change,
 * whose detail shows two trains.
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/** The search form, its pickers, the queue check and the train list of the stand-in. */
public class ReservationSearchTest extends ReservationTestBase {

    @Test
    public void formSearchesTheChosenDayTimePassengersAndSeat() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        Calendar day = nextWeek();
        pickDate(main, form, R.id.rsv_main_layout_start_time, day, 10);

        click(form, R.id.rsv_main_layout_person_number);
        PersonNumberActivity people = started(main, PersonNumberActivity.class);
        // The first plus adds one passenger to the default, giving "2명", and the input button
        // returns the result to MainActivity.
        people.findViewById(R.id.person_number_btn_plus1).performClick();
        people.findViewById(R.id.person_number_btn_input).performClick();
        returned(main, people);
        click(form, R.id.rsv_main_layout_seat_type);
        SeatTypeActivity seats = started(main, SeatTypeActivity.class);
        // Chooses a window seat; the seat-type picker's confirm button shares the passenger
        // picker's id.
        seats.findViewById(R.id.seat_type_layout_location_window).performClick();
        seats.findViewById(R.id.person_number_btn_input).performClick();
        returned(main, seats);
        assertEquals("2명", text(form, R.id.rsv_main_txt_person_number));
        assertEquals("전체/일반석/창측좌석", text(form, R.id.rsv_main_txt_seat_type));

        ReservationInquiryFragment list = inquire(main, form);
        RsvInquiryRequest sent = list.requests[0];
        // Two passengers go out as "2" in the first passenger field, and the window choice goes
        // out as "012".
        assertEquals("2", sent.getTxtPsgFlg_1());
        assertEquals("012", sent.getTxtSeatAttCd_3());
        assertEquals(String.format("%tY%<tm%<td", day), sent.getTxtGoAbrdDt());
        // Hour 10 is sent as "100000", and the list starts with the first trains from 10:00.
        assertEquals("100000", sent.getTxtGoHour());
        assertTrue(rows(list), rows(list).startsWith("ITX-새마을 1003 서울 10:00 부산 14:50 예약가능\n"
                + "KTX 109 서울 11:00 부산 14:05 예약가능\n"));
        // The form also stores the total passenger count in the reservation state for the later
        // steps.
        assertEquals("2", KTApplication.get().getReservationState().getParams().getTotPsgCount());
    }

    @Test
    public void scrollingLoadsTheNextPageThenTheNextDay() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        Calendar day = nextWeek();
        pickDate(main, form, R.id.rsv_main_layout_start_time, day, 6);
        ReservationInquiryFragment list = inquire(main, form);
        // Hour 6 fills the first page with 10 trains.
        assertEquals(10, list.adapter.getCount());

        ListView view = (ListView) list.getView().findViewById(R.id.reservation_inquiry_list);
        // Selecting the last row and running the main looper for 100 ms makes the list load its
        // next page.
        view.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DATE, 1);
        String shown = rows(list);
        assertTrue(shown, shown.contains("무궁화호 1205 서울 13:00 부산 17:50 예약가능\nITX-새마을 1005 서울 14:00"));
        // Train 111 appears only once, so the next page repeats no row of the first.
        assertEquals(shown, shown.indexOf("KTX 111"), shown.lastIndexOf("KTX 111"));
        // After the last train, the final row offers a search of the next day, showing that day's
        // month and day.
        assertTrue(shown, shown.endsWith(String.format("\n다음날(%tm월%<td일) 조회하기\n", next)));

        int last = list.adapter.getCount() - 1;
        // Tapping that row searches the next day from its first train at 05:30, with the next
        // day's date in the request.
        view.performItemClick(null, last, last);
        idle();
        assertTrue(rows(list), rows(list).startsWith("KTX 101 서울 05:30 부산 08:35 예약가능\n"));
        assertEquals(String.format("%tY%<tm%<td", next), list.requests[0].getTxtGoAbrdDt());
    }

    @Test
    public void noTrainShowsTheServersMessageAndGoesBack() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        // Hour 23 finds no trains, so the server's message is shown, and after ok the form stays
        // current.
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 23);
        inquire(main, form);
        assertTrue(dialogText(), dialogText().contains("조회 결과가 없습니다."));
        ok();
        assertSame(form, main.getCurrentFragment());
    }

    @Test
    public void roundTripMovesTheOutwardLegToAnEarlierReturn() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        Calendar day = nextWeek();
        click(form, R.id.rsv_main_btn_ply_way);
        pickDate(main, form, R.id.rsv_main_layout_start_time, day, 15);
        // A return hour of 10, earlier than the outward 15, moves the outward time to the same
        // value.
        pickDate(main, form, R.id.rsv_main_layout_ply_start_time, day, 10);
        assertTrue(text(form, R.id.rsv_main_txt_start_time).endsWith(" 10시"));
        assertEquals(text(form, R.id.rsv_main_txt_ply_start_time), text(form, R.id.rsv_main_txt_start_time));

        // Setting the return to 18 then gives two requests: outward at 10, and the return from 부산
        // to 서울 at 18.
        pickDate(main, form, R.id.rsv_main_layout_ply_start_time, day, 18);
        ReservationInquiryFragment list = inquire(main, form);
        assertEquals("가는열차 조회 결과", text(list, R.id.common_textview_title));
        assertEquals(2, list.requests.length);
        assertEquals("100000 부산 서울 180000", list.requests[0].getTxtGoHour() + " " + list.requests[1].getTxtGoStart()
                + " " + list.requests[1].getTxtGoEnd() + " " + list.requests[1].getTxtGoHour());
        assertTrue(rows(list), rows(list).startsWith("ITX-새마을 1003 서울 10:00 부산 14:50 예약가능\n"));
    }

    @Test
    public void noDirectTrainOffersTheSearchWithAChange() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_layout_start_stn);
        // Each station picker is answered with a name and a code, as the picker returns them.
        answer(main, new Intent().putExtra("station_name", "부산").putExtra("station_code", "0013"));
        click(form, R.id.rsv_main_layout_arrival_stn);
        answer(main, new Intent().putExtra("station_name", "목포").putExtra("station_code", "0016"));
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 6);
        ReservationInquiryFragment list = inquire(main, form);
        // With no direct train the app says so and, after ok, searches with a change: job id "2"
        // and two journeys.
        assertTrue(dialogText(), dialogText().contains("부산에서 목포(으)로 가는 직통열차가 없습니다."));
        ok();

        assertEquals("2", list.requests[0].getRadJobId());
        assertEquals("2", KTApplication.get().getReservationState().getParams().getMap().get("txtJrnyCnt"));
        TrainInfo first = list.adapter.getItem(0);
        TrainInfo second = list.adapter.getItem(1);
        // The first train runs from 부산 to the change station, where the second starts, and the
        // second ends at 목포.
        assertEquals("부산 " + second.getStartStnName() + " 목포", first.getStartStnName() + " " + first.getArrivalStnName()
                + " " + second.getArrivalStnName());
        // Opening the second train's detail shows both legs, with the first train first.
        ReservationInquiryFragment2 detail = openTrain(main, list, second.getTrainNumber());
        assertEquals(2, detail.views.container.getChildCount());
        assertEquals(first.getTrainNumber(), detail.trainInfos[0].getTrainNumber());
    }
}
