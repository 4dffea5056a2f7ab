/*
 * Drives the reservation flow through the app's real screens under Robolectric. The helpers open
 * the search form, pick a date, inquire and open a train's detail, then go to the car list. From
 * there they start the seat map for a result, feed its result back, press reserve and read the
 * result fragment. Tests read which seat was assigned from the reservation state in KTApplication,
 * and check availability by booking through the server with those same params and reopening the
 * seat map. Helpers must be called in screen order, since each casts main.getCurrentFragment() to
 * the screen it expects next.
 */
package com.renbevan.renbevan.view.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.cart.CartFragment;
import com.renbevan.renbevan.view.discount.DiscountActivity;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.member.LoginActivity;
import com.renbevan.renbevan.view.member.NonmemberActivity;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Car and seat choice, reserving and the result screen's actions, from the main screen on train
 * KTX 107 서울 09:00 -> 부산 12:05 a week from today, for one adult.
 */
public class ReservationResultTest extends ReservationTestBase {

    /** The form, the train list and train 107's detail with its general class ticked. */
    public static ReservationInquiryFragment2 train107(MainActivity main) throws InterruptedException {
        ReservationMainFragment form = openForm(main);
        // Hour 8 asks for trains from 08:00, which takes in train 107 at 09:00; if it were
        // missing, tapTrain throws an AssertionError listing the rows shown.
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 8);
        return general(openTrain(main, inquire(main, form), "107"));
    }

    /** 좌석선택: the car list. */
    static SelectCarFragment cars(MainActivity main, ReservationInquiryFragment2 detail) {
        // The seat button replaces the detail with the car list as MainActivity's current
        // fragment; if the tap led elsewhere, the cast throws ClassCastException.
        click(detail, R.id.rsv_inquiry_detail_button_seat);
        return (SelectCarFragment) main.getCurrentFragment();
    }

    /** Taps the car button ("3 호차") and runs the seat map it starts. */
    static RsvSelectSeatActivity openCar(MainActivity main, SelectCarFragment cars, String car) {
        // The scroll view holds one layout whose children are the car items, and each item's
        // button is matched by its label: car "3" matches the text "3 호차".
        ViewGroup strip = (ViewGroup) ((ViewGroup) cars.getView().findViewById(R.id.select_car_horizontal_scroll_view)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            Button button = (Button) strip.getChildAt(i).findViewById(R.id.item_reservation_select_car_btn);
            if (button.getText().toString().equals(car + " 호차")) {
                button.performClick();
                idle();
                // The map must be started for a result with request code 4001, because
                // returned(...) later delivers its result to that request; peeking leaves the
                // intent queued for started(...).
                assertEquals(4001, shadowOf(main).peekNextStartedActivityForResult().requestCode);
                return started(main, RsvSelectSeatActivity.class);
            }
        }
        // Reached when no label matches, for example when the train has no car with that number.
        throw new AssertionError("no car " + car);
    }

    /** The seat button that shows this seat number. */
    static Button seat(Activity map, String no) {
        // Seat rows sit inside the scroll view's single child. Each row has up to four slots, a to
        // d, and a missing slot gives null, so it is skipped before its button is looked up.
        ViewGroup rows = (ViewGroup) ((ViewGroup) map.findViewById(R.id.select_seat_scroll_view)).getChildAt(0);
        int[] ids = { R.id.select_seat_a, R.id.select_seat_b, R.id.select_seat_c, R.id.select_seat_d };
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : ids) {
                View seat = rows.getChildAt(i).findViewById(id);
                Button button = seat == null ? null : (Button) seat.findViewById(R.id.select_seat_btn);
                // contentEquals compares against the button's CharSequence, so "5C" matches only a
                // button showing exactly 5C.
                if (button != null && no.contentEquals(button.getText())) {
                    return button;
                }
            }
        }
        throw new AssertionError("no seat " + no);
    }

    /**
     * Reads the map's selected-seat counter as text; the tests expect "0" before any accepted tap
     * and "1" after one.
     */
    static String count(Activity map) {
        return text(map, R.id.select_seat_txtv_selected_seat_count);
    }

    /** Picks the seat, completes the map and hands its result back to the car list. */
    static void pickSeat(MainActivity main, RsvSelectSeatActivity map, String no) {
        seat(map, no).performClick();
        idle();
        // Complete closes the map with its result, and returned(...) hands that result to
        // MainActivity. This must happen before the car list's reservation button is pressed, or
        // the car list has no seat recorded.
        map.findViewById(R.id.select_seat_btn_complete).performClick();
        returned(main, map);
    }

    /** 예매 on the detail: the stand-in assigns the seat. */
    public static ReservationResultFragment reserve(MainActivity main, ReservationInquiryFragment2 detail) {
        // Casts the current fragment right after the tap. In the non-member test the result
        // fragment is already current while the login screen is still to be answered.
        click(detail, R.id.rsv_inquiry_detail_button_rsv);
        return (ReservationResultFragment) main.getCurrentFragment();
    }

    /**
     * Walks the response down to the first journey's first seat. The tests book one adult, so they
     * read only this seat; an empty list would throw IndexOutOfBoundsException.
     */
    static SeatInfo firstSeat(CommonReservationResponse response) {
        return response.getJrnyInfos().getJrnyInfoList().get(0).getSeatInfos().getSeatInfoList().get(0);
    }

    /**
     * Cabin numbers arrive zero-padded, for example "0003"; parsing and printing that gives "3",
     * the form the car buttons use.
     */
    static String car(SeatInfo seat) {
        return String.valueOf(Integer.parseInt(seat.getCabinNumber()));
    }

    @Test
    public void seatMapTakesOnlyFreeSeatsUpToThePassengers() throws Exception {
        MainActivity main = member();
        SelectCarFragment cars = cars(main, train107(main));
        // someone else books first: the stand-in gives that booking a seat
        SeatInfo taken = firstSeat(book(KTApplication.get().getReservationState().getParams()));

        // Opens the car holding the other booking's seat, so that seat appears as taken on the
        // map.
        RsvSelectSeatActivity map = openCar(main, cars, car(taken));
        // The selection limit equals the passenger count, which is one adult here.
        assertEquals("1", text(map, R.id.select_seat_txtv_selected_seat_limit));
        // performClick returns false on the taken seat, and the counter stays at 0.
        assertFalse(seat(map, taken.getSeatNumber()).performClick());
        assertEquals("0", count(map));
        // Picks a neighbouring free seat: if the other booking got 14A, this uses 14B, and
        // otherwise 14A.
        String free = taken.getSeatNumber().equals("14A") ? "14B" : "14A";
        seat(map, free).performClick();
        // A second seat with the one-seat limit already reached brings up the over-limit dialog
        // and leaves the count at 1.
        seat(map, "13A").performClick();
        idle();
        assertTrue(dialogText(), dialogText().contains("요청하신 승객수를 초과하여 좌석을 선택 할 수 없습니다."));
        assertEquals("1", count(map));
        ok();

        map.findViewById(R.id.select_seat_btn_complete).performClick();
        returned(main, map);
        // The car list keeps the chosen seat in its first selected car, and its view shows the
        // seat under the seat-choice label.
        assertEquals(free, cars.selectCars.get(0).getSelectedSeatInfoList().get(0).getConSeatNo());
        assertTrue(texts(cars.getView()), texts(cars.getView()).contains("좌석선택\n" + free + "\n"));
    }

    @Test
    public void reservingShowsTheResultAndTakesTheSeat() throws Exception {
        MainActivity main = member();
        SelectCarFragment cars = cars(main, train107(main));
        RsvSelectSeatActivity map = openCar(main, cars, "3");
        // The map's intent is kept so the same car's map can be rebuilt after reserving, to check
        // that 5C is now taken.
        Intent mapIntent = map.getIntent();
        pickSeat(main, map, "5C");
        click(cars, R.id.select_car_btn_reservation);

        ReservationResultFragment result = (ReservationResultFragment) main.getCurrentFragment();
        CommonReservationResponse response = KTApplication.get().getReservationState().getReturnResponse();
        // The server's reservation number starts with "31", and the result screen holds it as its
        // first number.
        assertTrue(response.getPnrNo(), response.getPnrNo().startsWith("31"));
        assertEquals(response.getPnrNo(), result.pnrNumbers[0]);
        String shown = texts(result.getView());
        // Each piece is a run of lines as texts(...) renders the view: train type, number and
        // class; stations with their times; car and seat as "3-5C"; ticket count; and the
        // formatted total amount.
        for (String part : new String[] { "KTX\n107\n(일반실)", "서울\n09:00\n부산\n12:05", "좌석\n3-5C\n", "매수\n1\n",
                NumberFormatUtils.formatWon(response.getTotalAmount()) }) {
            assertTrue(shown, shown.contains(part));
        }

        // A fresh map built from the saved intent loads the seats again, so 5C now refuses the
        // click and nothing is counted.
        RsvSelectSeatActivity again = Robolectric.buildActivity(RsvSelectSeatActivity.class, mapIntent).setup().get();
        idle();
        assertFalse(seat(again, "5C").performClick());
        assertEquals("0", count(again));
    }

    @Test
    public void roundTripReservesTheGoingTrainThenShowsBothOnTheResult() throws Exception {
        MainActivity main = member();
        // Outward leg at hour 8 and return at hour 18, opening outward train 107 with its general
        // class ticked.
        SelectCarFragment cars = cars(main, roundTrip(main, 8, 18, "107"));
        pickSeat(main, openCar(main, cars, "2"), "7A");
        click(cars, R.id.select_car_btn_reservation);
        // After the outward leg is reserved, the app confirms with the detail's ok message; once
        // it is dismissed, the return train list is the current fragment.
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.rsv_inquiry_detail_rsv_ok)));
        ok();

        // Opens return train 118 from that list, ticks its general class and picks the same car
        // and seat on it.
        cars = cars(main, general(openTrain(main, (ReservationInquiryFragment) main.getCurrentFragment(), "118")));
        pickSeat(main, openCar(main, cars, "2"), "7A");
        click(cars, R.id.select_car_btn_reservation);

        ReservationResultFragment result = (ReservationResultFragment) main.getCurrentFragment();
        String shown = texts(result.getView());
        assertTrue(shown, shown.matches("(?s).*가는열차 예약정보.*KTX\n107\n.*좌석\n2-7A\n.*오는열차 예약정보.*KTX\n118\n.*좌석\n2-7A\n.*"));
        // Each leg gets its own reservation number; both start with "31" and they differ.
        assertTrue(result.pnrNumbers[0].startsWith("31") && result.pnrNumbers[1].startsWith("31"));
        assertFalse(result.pnrNumbers[0].equals(result.pnrNumbers[1]));
    }

    @Test
    public void aSoldOutTrainGoesOnTheWaitingList() throws Exception {
        MainActivity main = member();
        // Marks train 111 as sold out on that day, given in the yyyyMMdd form the requests use, so
        // reserving it ends in the waiting-list offer.
        server.sellOut("111", String.format("%tY%<tm%<td", nextWeek()));
        ReservationMainFragment form = openForm(main);
        pickDate(main, form, R.id.rsv_main_layout_start_time, nextWeek(), 8);
        click(general(openTrain(main, inquire(main, form), "111")), R.id.rsv_inquiry_detail_button_rsv);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.rsv_waiting_message)));
        ok();

        // reserved as waiting (job 1102), then registered on the waiting list (RsvWaitDao) without error
        ReservationResultFragment result = (ReservationResultFragment) main.getCurrentFragment();
        // An empty dialog text means no further dialog is open after the waiting-list steps.
        assertEquals("", dialogText());
        String shown = texts(result.getView());
        // The result shows the train with no seat information, the waiting-list receipt and the
        // reservation-list entry.
        for (String part : new String[] { "KTX\n111\n", "좌석 정보 없음", "예약대기가 접수되었습니다.", "예약내역" }) {
            assertTrue(shown, shown.contains(part));
        }
        assertTrue(result.pnrNumbers[0].startsWith("31"));
    }

    @Test
    public void aSeatTakenMeanwhileShowsTheRefusalAndGoesBackToTheTrainList() throws Exception {
        MainActivity main = member();
        SelectCarFragment cars = cars(main, train107(main));
        pickSeat(main, openCar(main, cars, "3"), "6C");
        // someone else books car 3 seat 6C first
        ReservationParams params = KTApplication.get().getReservationState().getParams();
        params.setTxtSrcarNo(1, "0003");
        params.setTxtSeatNo(1, "6C");
        book(params);

        // The app's booking is now refused with a message naming car 3 seat 6C, and after ok the
        // train list is current again.
        click(cars, R.id.select_car_btn_reservation);
        assertTrue(dialogText(), dialogText().contains("3호차 6C 좌석은 예약할 수 없습니다."));
        ok();
        assertTrue(main.getCurrentFragment() instanceof ReservationInquiryFragment);
    }

    @Test
    public void aNonMemberReservesAfterGivingNameAndPhone() throws Exception {
        // Built directly rather than through member(), so there is no session and the reservation
        // goes through the login screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        ReservationResultFragment result = reserve(main, train107(main));
        // no session: the member reservation sends the login screen, which offers the non-member form
        LoginActivity login = started(main, LoginActivity.class);
        click(login, R.id.login_btn_nonmember);
        NonmemberActivity form = started(login, NonmemberActivity.class);
        // Name, the three parts of the phone number and a password fill the non-member form before
        // confirm.
        type(form, R.id.nonmember_etx_name, "홍길동");
        type(form, R.id.nonmember_txt_front_phone_num, "010");
        type(form, R.id.nonmember_etx_middle_phone_num, "1234");
        type(form, R.id.nonmember_etx_last_phone_num, "5678");
        type(form, R.id.nonmember_etx_password, "12345");
        click(form, R.id.nonmember_btn_comfirm);
        // Dismisses the confirmation dialog, after which the form's result is handed back to
        // login.
        ok();
        returned(login, form);
        // LoginActivity starts MainActivity (singleTask): the running one gets it as a new intent
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        idle();

        assertTrue(texts(result.getView()), texts(result.getView()).contains("KTX\n107\n"));
        assertTrue(result.pnrNumbers[0].startsWith("31"));
        // The cart is not open to non-members, so the tap shows the not-enabled message.
        click(result, R.id.rsv_result_btn_cart);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.nonmember_not_enable_message)));
    }

    @Test
    public void cancelFreesTheSeat() throws Exception {
        MainActivity main = member();
        ReservationInquiryFragment2 detail = train107(main);
        ReservationResultFragment result = reserve(main, detail);
        // The assigned seat is read before cancelling, since after cancelling it is the only
        // record of which car and seat to check.
        SeatInfo seat = firstSeat(KTApplication.get().getReservationState().getReturnResponse());

        // Cancel first asks for confirmation and then reports the cancellation; both dialogs need
        // ok.
        click(result, R.id.rsv_result_btn_rsv_cancel);
        assertTrue(dialogText(), dialogText().contains("예약을 취소하시겠습니까?"));
        ok();
        assertTrue(dialogText(), dialogText().contains("예약이 취소되었습니다."));
        ok();
        // Cancelling returns to the same detail instance, so its car list can be opened again.
        assertEquals(detail, main.getCurrentFragment());

        // With the seat freed, tapping it selects it and the counter becomes 1.
        RsvSelectSeatActivity map = openCar(main, cars(main, detail), car(seat));
        seat(map, seat.getSeatNumber()).performClick();
        assertEquals("1", count(map));
    }

    @Test
    public void backFromANewReservationAsksWhetherToCancelIt() throws Exception {
        MainActivity main = member();
        ReservationInquiryFragment2 detail = train107(main);
        ReservationResultFragment result = reserve(main, detail);
        SeatInfo seat = firstSeat(KTApplication.get().getReservationState().getReturnResponse());

        // Back on a new reservation asks whether to cancel it; answering no returns to the detail
        // and keeps the booking.
        click(result, R.id.common_btn_back);
        assertTrue(dialogText(), dialogText().contains("아니오를 선택하시면 예약내역 취소 없이 이전 화면으로 돌아갑니다."));
        no();
        assertEquals(detail, main.getCurrentFragment());
        RsvSelectSeatActivity map = openCar(main, cars(main, detail), car(seat));
        // The seat is still booked, so its button refuses the click.
        assertFalse(seat(map, seat.getSeatNumber()).performClick());
    }

    @Test
    public void cartTakesTheReservationAndOpensTheCart() throws Exception {
        MainActivity main = member();
        ReservationResultFragment result = reserve(main, train107(main));

        click(result, R.id.rsv_result_btn_cart);
        // The cart button adds the reservation and asks a question; answering no ends on the cart
        // screen, which lists train 107.
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.add_cart_message)));
        no();
        assertTrue(main.getCurrentFragment() instanceof CartFragment);
        assertTrue(texts(main.getCurrentFragment().getView()), texts(main.getCurrentFragment().getView()).contains("107"));
    }

    @Test
    public void discountOpensTheDiscountScreenAndRedrawsOnItsResult() throws Exception {
        MainActivity main = member();
        ReservationResultFragment result = reserve(main, train107(main));

        // The number is kept to check that the discount screen receives it and that redrawing
        // keeps it.
        String pnr = result.pnrNumbers[0];
        click(result, R.id.item_rsv_result_info_btn_dc);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DiscountActivity.class.getName(), started.intent.getComponent().getClassName());
        // Discount is started for a result with request code 6001 and the reservation number in
        // the pnr_no extra.
        assertEquals(6001, started.requestCode);
        assertEquals(pnr, started.intent.getStringExtra("pnr_no"));

        // An OK result with an empty intent is fed back for that request; the result screen
        // redraws with still one item and the same number.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
        ViewGroup items = (ViewGroup) result.getView().findViewById(R.id.rsv_result_layout_container);
        assertEquals(1, items.getChildCount());
        assertEquals(pnr, result.pnrNumbers[0]);
    }

    @Test
    public void paymentAsksForConsentThenOpensThePaymentScreen() throws Exception {
        MainActivity main = member();
        ReservationResultFragment result = reserve(main, train107(main));

        click(result, R.id.rsv_result_btn_payment);
        // Payment first asks for consent to collect the device's unique number and then for
        // agreement to the notice; ok on both opens the payment screen.
        assertTrue(dialogText(), dialogText().contains("단말기 고유 번호 수집에 동의하시겠습니까?"));
        ok();
        assertTrue(dialogText(), dialogText().contains("안내사항을 확인하셨으며 이에 동의하십니까?"));
        ok();
        assertTrue(main.getCurrentFragment() instanceof PaymentMainFragment);
    }
}
