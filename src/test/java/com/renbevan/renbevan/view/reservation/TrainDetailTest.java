/*
 * Checks the detail screen of train 109, reached from a next-week inquiry at 10 o'clock, including
 * its summary row and the timetable and fare pages it opens in TrainInfoActivity. It also checks
 * the rule that one seat class must be chosen before car selection. Finally it checks the
 * round-trip rule that the return train leaves after the outward one arrives. train109 is the
 * shared path into the detail, page turns the info screen's current flipper page into text, and
 * open starts one info page from a detail button.
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

/** A train's detail, its timetable and its fares. */
public class TrainDetailTest extends ReservationTestBase {

    private static ReservationInquiryFragment2 train109(MainActivity main) throws Exception {
        ReservationMainFragment form = openForm(main);
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 10);
        return openTrain(main, inquire(main, form), "109");
    }

    /**
     * Builds the text from the train header followed by one line per list row, each row rendered
     * fresh through the adapter with no recycled view and then trimmed. For fares this gives KTX
     * 109 followed by four class and age lines.
     */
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
        return started(main, TrainInfoActivity.class);
    }

    @Test
    public void detailShowsTheTrainWithItsTimetableAndFares() throws Exception {
        MainActivity main = startMain();
        ReservationInquiryFragment2 detail = train109(main);
        // Row 0 of the detail's container holds the train's summary line and the availability of
        // both seat classes.
        String row = visibleTexts(detail.views.container.getChildAt(0));
        assertTrue(row, row.contains("KTX 109 서울 11:00 부산 14:05"));
        assertTrue(row, row.contains("특실 예약가능 일반실 예약가능"));
        assertEquals(View.VISIBLE, detail.views.seatButton.getVisibility());

        TrainInfoActivity times = open(main, detail, R.id.rsv_inquiry_detail_button_time);
        assertEquals("열차시각", text(times, R.id.common_textview_title));
        // The timetable starts at 서울 with a dash for the missing arrival time and ends at 부산 with
        // a dash for the missing departure. Each stop in between lists both arrival and departure,
        // as in 광명 11:17 11:17.
        assertTrue(page(times), page(times).startsWith("KTX 109\n서울 - 11:00\n광명 11:17 11:17"));
        assertTrue(page(times), page(times).endsWith("\n부산 14:05 -"));

        TrainInfoActivity fares = open(main, detail, R.id.rsv_inquiry_detail_button_fare);
        assertEquals("KTX 109\n일반실 어른 51100\n일반실 어린이 25600\n특실 어른 71500\n특실 어린이 35800", page(fares));
    }

    @Test
    public void reservingNeedsOneClassOfSeats() throws Exception {
        MainActivity main = startMain();
        ReservationInquiryFragment2 detail = train109(main);
        // Reserving with neither class checked is refused with rsv_not_selected_seat.
        click(detail, R.id.rsv_inquiry_detail_button_rsv);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.rsv_not_selected_seat)));
        ok();
        // With a phone number in the session, checking the SMS box shows the waiting-phone layout.
        KTApplication.get().getSessionState().setPhoneNumber("021234567");
        detail.views.smsCheckBox.setChecked(true);
        assertEquals(View.VISIBLE, detail.views.waitPhoneLayout.getVisibility());
        View row = detail.views.container.getChildAt(0);
        CheckBox special = (CheckBox) row.findViewById(R.id.item_rsv_inquiry_detail_chk_special);
        CheckBox general = (CheckBox) row.findViewById(R.id.item_rsv_inquiry_detail_chk_general);
        // Clicking special and then general leaves only general checked, so the two class boxes
        // behave as a single choice. The seat button then sends txtPsrmClCd1 as 1 and opens car
        // selection.
        special.performClick();
        general.performClick();
        assertEquals("false true", special.isChecked() + " " + general.isChecked());
        click(detail, R.id.rsv_inquiry_detail_button_seat);
        assertEquals("1", KTApplication.get().getReservationState().getParams().getMap().get("txtPsrmClCd1"));
        assertTrue(main.getCurrentFragment() instanceof SelectCarFragment);
    }

    @Test
    public void theReturnTrainMustLeaveAfterTheOutwardOneArrives() throws Exception {
        MainActivity main = member();
        ReservationInquiryFragment2 going = roundTrip(main, 10, 12, "109");
        // The outward 109 is reserved first, and OK on its confirmation leads to the return-train
        // list.
        click(going, R.id.rsv_inquiry_detail_button_rsv);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.rsv_inquiry_detail_rsv_ok)));
        ok();

        ReservationInquiryFragment back = (ReservationInquiryFragment) main.getCurrentFragment();
        assertEquals("오는열차 조회 결과", text(back, R.id.common_textview_title));
        // Train 112 is refused with the arrival message and the list stays current, while 116
        // opens its detail titled 오는열차 예매.
        tapTrain(back, "112");
        assertTrue(dialogText(), dialogText().contains("열차가 도착하기 전에 출발하실수 없습니다."));
        ok();
        assertSame(back, main.getCurrentFragment());
        assertEquals("오는열차 예매", text(openTrain(main, back, "116"), R.id.common_textview_title));
        // Two backs from the 116 detail raise the question about leaving the return search. Its OK
        // lands on the outward detail again.
        pressBack(main);
        pressBack(main);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.rsv_inquiry_ply_backpressed)));
        ok();
        assertSame(going, main.getCurrentFragment());
    }
}
