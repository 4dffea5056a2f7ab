/*
 * Tests the search form's rules through its picker activities: passenger counts, special seat
 * options and the swapped stations. Each test starts the main screen and the form with the base's
 * startMain and openForm, starts a picker by clicking a form row, and takes its result back with
 * returned().
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

/** Rules of the search form and its passenger and seat pickers. */
public class ReservationFormTest extends ReservationTestBase {

    @Test
    public void passengersStayBetweenOneAndNine() {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_layout_person_number);
        PersonNumberActivity people = started(main, PersonNumberActivity.class);
        // One minus press makes the input button refuse with the at-least-one-passenger dialog,
        // and the screen stays open for more presses.
        people.findViewById(R.id.person_number_btn_minus1).performClick();
        people.findViewById(R.id.person_number_btn_input).performClick();
        assertTrue(dialogText(), dialogText().contains("승차인원은 1명이상 선택하여야 합니다."));
        ok();
        for (int i = 0; i < 8; i++) {
            people.findViewById(R.id.person_number_btn_plus1).performClick();
        }
        for (int i = 0; i < 3; i++) {
            people.findViewById(R.id.person_number_btn_plus2).performClick();
        }
        // Adults reach 8, and only one of the three child presses counts, which holds the total at
        // 9.
        assertEquals("8 1 9", people.binding.adultCountField.getText() + " " + people.binding.childCountField.getText()
                + " " + people.binding.totalText.getText());
        people.findViewById(R.id.person_number_btn_input).performClick();
        returned(main, people);
        assertEquals("9명", text(form, R.id.rsv_main_txt_person_number));
    }

    @Test
    public void specialSeatsAskBeforeTheSearchAndComeBackChosen() throws Exception {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_layout_seat_type);
        SeatTypeActivity seats = started(main, SeatTypeActivity.class);
        // Wheelchair seating makes the search ask for confirmation first, and the first request
        // then carries seat attribute "043".
        seats.findViewById(R.id.seat_type_layout_option_wheelchair).performClick();
        seats.findViewById(R.id.person_number_btn_input).performClick();
        returned(main, seats);
        click(form, R.id.rsv_main_btn_inquiry);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.reservation_check_message)));
        ok();
        idleUntil(() -> main.getCurrentFragment() instanceof ReservationInquiryFragment);
        assertEquals("043", ((ReservationInquiryFragment) main.getCurrentFragment()).requests[0].getTxtSeatAttCd_4());
        // Back returns to the same form, whose seat picker reopens with wheelchair still checked.
        pressBack(main);

        click(form, R.id.rsv_main_layout_seat_type);
        seats = started(main, SeatTypeActivity.class);
        assertTrue(((CheckBox) seats.findViewById(R.id.seat_type_checkbox_option_wheelchair)).isChecked());
        seats.findViewById(R.id.seat_type_layout_option_bike).performClick();
        seats.findViewById(R.id.person_number_btn_input).performClick();
        returned(main, seats);
        // With the bike option added, the search shows reservation_check_message3, sets the
        // session job code to "32" and stays on the form.
        click(form, R.id.rsv_main_btn_inquiry);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.reservation_check_message3)));
        assertEquals("32", KTApplication.get().getSessionState().getJobCode());
        assertSame(form, main.getCurrentFragment());
    }

    @Test
    public void swappedStationsAreWhereTheNextFormStarts() {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        // The swap button turns the form's 서울 to 부산 into 부산 to 서울.
        click(form, R.id.rsv_main_btn_change);
        assertEquals("부산 서울", text(form, R.id.rsv_main_txt_start_stn) + " " + text(form, R.id.rsv_main_txt_arrival_stn));
        pressBack(main);
        // A newly opened form starts from the swapped pair, so the swap outlives the form that
        // made it.
        form = openForm(main);
        assertEquals("부산 서울", text(form, R.id.rsv_main_txt_start_stn) + " " + text(form, R.id.rsv_main_txt_arrival_stn));
    }
}
