/*
 * Drives the reservation form's secondary button, which runs the simple reservation from a preset
 * kept in AppPreferences. With no preset, the button raises a message whose OK leads to
 * SimpleReservationFragment. With a preset, the button shows it in a confirm dialog, and OK fills
 * the shared reservation parameters and opens ReservationResultFragment. The second test stores
 * its preset before starting the main screen and opening the form.
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.setting.SimpleReservationFragment;
import com.renbevan.renbevan.vo.PersonNumber;
import com.renbevan.renbevan.vo.SimplicityReservation;

import org.junit.Test;

import java.util.Map;

/** The form's simple reservation (간편예매) with a saved preset, or the way to make one. */
public class SimpleReservationTest extends ReservationTestBase {

    @Test
    public void withoutAPresetTheFormOffersTheSettingScreen() {
        MainActivity main = startMain();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_btn_sub);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.simple_reservation_message)));
        ok();
        assertTrue(main.getCurrentFragment() instanceof SimpleReservationFragment);
    }

    @Test
    public void thePresetIsReservedAtOnceForAMember() {
        SimplicityReservation preset = new SimplicityReservation();
        preset.setDepartureStation("서울");
        preset.setDepartureStationCode("0001");
        preset.setArrivalStation("부산");
        preset.setArrivalStationCode("0013");
        preset.setTrainType(KTCode.DefaultTrainType.KTX);
        preset.setReservationTime(KTCode.SimpleReservationTime.HOUR_1);
        PersonNumber people = new PersonNumber();
        people.setAdult(2);
        preset.setPersonNumber(people);
        preset.setSeatTypeDirection(KTCode.SeatType.Direction.DEFAULT);
        preset.setSeatTypeOption(KTCode.SeatType.Option.DEFAULT);
        preset.setSeatTypeLocation(KTCode.SeatType.Location.WINDOW);
        AppPreferences.setSimplicityReservation(preset);

        MainActivity main = member();
        ReservationMainFragment form = openForm(main);
        click(form, R.id.rsv_main_btn_sub);
        // The confirm dialog lists the preset line by line, and two adults come out as 승차인원 : 2명.
        assertTrue(dialogText(), dialogText().contains("• 출발지 : 서울\n• 도착지 : 부산\n• 승차인원 : 2명\n• 열차종류 : KTX\n"));
        ok();

        Map<String, String> sent = KTApplication.get().getReservationState().getParams().getMap();
        // The five parameters are joined with spaces into one string, so a single assertion shows
        // all of them on failure. The preset's station codes 0001 and 0013 come back as set, and
        // the passenger count is the two adults.
        assertEquals("0001 0013 100 2 012", sent.get("txtDptRsStnCd1") + " " + sent.get("txtArvRsStnCd1") + " "
                + sent.get("txtTrnGpCd1") + " " + sent.get("txtTotPsgCnt") + " " + sent.get("txtSeatAttCd3"));
        assertTrue(main.getCurrentFragment() instanceof ReservationResultFragment);
        String shown = texts(main.getCurrentFragment().getView());
        // Each value on the result screen is matched with a trailing newline, and the count must
        // directly follow its 매수 label.
        assertTrue(shown, shown.contains("KTX\n") && shown.contains("서울\n") && shown.contains("부산\n")
                && shown.contains("매수\n2\n"));
    }
}
