/*
 * Edits the single saved simple-reservation template: stations, passenger counts, reservation
 * time, train type and seat type. setupView loads the template from AppPreferences, or starts a
 * new one with one adult, and fills the row texts. Each row click starts a picker activity with
 * its own request code. onActivityResult copies the picker's answer into reservation and into the
 * row's text. Save checks that every part is set, then shows a progress dialog and posts
 * SaveReservationRunnable, which writes the template and confirms.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode.DefaultTrainType;
import com.renbevan.renbevan.constants.KTCode.SeatType.Direction;
import com.renbevan.renbevan.constants.KTCode.SeatType.Location;
import com.renbevan.renbevan.constants.KTCode.SeatType.Option;
import com.renbevan.renbevan.constants.KTCode.SimpleReservationTime;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.EnumListActivity;
import com.renbevan.renbevan.view.reservation.PersonNumberActivity;
import com.renbevan.renbevan.view.reservation.SeatTypeActivity;
import com.renbevan.renbevan.vo.PersonNumber;
import com.renbevan.renbevan.vo.SimplicityReservation;

import java.io.File;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.util.StringUtil;

public class SimpleReservationFragment extends BaseScreenFragment implements View.OnClickListener {
    private ReservationViewHolder views;

    /**
     * Passenger counts in the key layout PersonNumberActivity exchanges. The bundle is sent as the
     * picker's starting state and replaced by the bundle it returns.
     */
    private Bundle personNumberBundle;

    /**
     * The template being edited, set by loadReservation; every picker result writes into it, and
     * save passes it on.
     */
    private SimplicityReservation reservation;

    /**
     * Needs views already bound. With no stored template, only the person bundle gets defaults and
     * the row texts keep their layout values; a stored template fills both the bundle and the
     * texts.
     */
    private void loadReservation() {
        reservation = AppPreferences.getSimplicityReservation();

        // The transfer row is set to the same fixed text whether or not a template exists.
        views.transferText
                        .setText("직통");

        // The new template's fields stay as its constructor leaves them. Only the bundle is
        // seeded, with one adult, all other counts zero and a total of one.
        if (reservation == null) {
            reservation = new SimplicityReservation();

            Bundle personNumberBundle = new Bundle();
            personNumberBundle.putInt("adult_count", 1);
            personNumberBundle.putInt("child_count", 0);
            personNumberBundle.putInt("senior_count", 0);
            personNumberBundle.putInt("hight_disable_count", 0);
            personNumberBundle.putInt("low_disable_count", 0);
            personNumberBundle.putInt("total_person_count", 1);

            this.personNumberBundle = personNumberBundle;
        } else {
            // A stored template is expected to hold every part, since each value is read without
            // null checks; isReservationComplete requires them before anything is saved.
            PersonNumber person = reservation.getPersonNumber();

            Bundle personNumberBundle = new Bundle();
            personNumberBundle.putInt("adult_count", person.getAdult());
            personNumberBundle.putInt("child_count", person.getChild());
            personNumberBundle.putInt("senior_count", person.getSenior());
            personNumberBundle.putInt("hight_disable_count", person.getHighDisable());
            personNumberBundle.putInt("low_disable_count", person.getLowDisable());
            personNumberBundle.putInt("total_person_count", person.getTotalCount());

            this.personNumberBundle = personNumberBundle;

            views.departureStationText.setText(reservation.getDepartureStation());
            views.arrivalStationText.setText(reservation.getArrivalStation());
            // Example: a total of 3 shows as 3 followed by a counter suffix.
            views.boardingPersonnelText
                            .setText(reservation.getPersonNumber().getTotalCount() + "명");
            views.departureDateText.setText(reservation.getReservationTime().getName());
            views.trainTypeText.setText(reservation.getTrainType().getName());
            // Seat parts are joined with File.separator, which is "/" on Android.
            views.seatTypeText.setText(reservation.getSeatTypeToString(File.separator));
        }
    }

    /**
     * Opens the shared enum picker for train types, passing the current value under "train_type";
     * case 3006 reads the choice back under the same key.
     */
    private void startTrainTypeSelection(int requestCode, DefaultTrainType trainType) {
        Intent intent = new Intent(getContext(), EnumListActivity.class);
        intent.putExtra("train_type", trainType);

        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * Sends the three current seat parts. Case 3007 reads all three back under the same keys and
     * overwrites each one, even with null when an extra is absent.
     */
    private void startSeatTypeSelection(int requestCode, Direction direction,
                    Option option, Location location) {
        Intent intent = new Intent(getContext(), SeatTypeActivity.class);
        intent.putExtra("seat_type_direction", direction);
        intent.putExtra("seat_type_option", option);
        intent.putExtra("seat_type_location", location);

        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * Uses the same enum picker as the train type, selected by the "simple_reservation_time"
     * extra; case 5007 reads the choice from that key.
     */
    private void startReservationTimeSelection(int requestCode, SimpleReservationTime timeType) {
        Intent intent = new Intent(getContext(), EnumListActivity.class);
        intent.putExtra("simple_reservation_time", timeType);

        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * Shows the progress dialog, then saves 500 ms later through SaveReservationRunnable, which
     * also dismisses the dialog. new Handler() binds to the calling thread's looper, so the
     * runnable runs on the same thread as this click.
     */
    private void submitReservation(SimplicityReservation reservation) {
        ProgressDialogManager.getInstance().show(getContext());

        Handler handler = new Handler();
        handler.postDelayed(new SaveReservationRunnable(this, reservation), 500);
    }

    /**
     * The whole bundle goes out under "person_number"; case 3003 expects a bundle back under the
     * same key.
     */
    private void startPersonNumberSelection(int requestCode, Bundle bundle) {
        Intent intent = new Intent(getContext(), PersonNumberActivity.class);
        intent.putExtra("person_number", bundle);

        startActivityForResultFromMain(intent, requestCode);
    }

    @Override
    public void onSessionEnd() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_simple_reservation, container, false);
        views = new ReservationViewHolder(this, view);

        return setupView(view);
    }

    /**
     * Complete means both station names are non-empty and the person number, time and train type
     * are non-null. The seat type counts as set when getSeatTypeToString returns non-null. Station
     * codes are not checked.
     */
    private boolean isReservationComplete(SimplicityReservation reservation) {
        return !(StringUtil.isEmpty(reservation.getDepartureStation())
                        || StringUtil.isEmpty(reservation.getArrivalStation())
                        || reservation.getPersonNumber() == null
                        || reservation.getReservationTime() == null
                        || reservation.getTrainType() == null
                        || reservation.getSeatTypeToString(File.separator) == null);
    }

    /**
     * loadReservation runs before any listener is attached, so no row click can see a null
     * reservation.
     */
    protected View setupView(View view) {
        super.setupHeader("간편예매설정", view);

        loadReservation();

        views.departureStationLayout.setOnClickListener(this);
        views.arrivalStationLayout.setOnClickListener(this);
        views.boardingPersonnelLayout.setOnClickListener(this);
        views.departureDateLayout.setOnClickListener(this);
        views.trainTypeLayout.setOnClickListener(this);
        views.seatTypeLayout.setOnClickListener(this);
        views.saveButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs every result to standard output, including cancelled ones.
        String message = String.format("requestCode:%d, resultCode:%d", requestCode, resultCode);
        System.out.println(message);

        // Cancelled pickers leave reservation and the row texts unchanged, and data is only read
        // when the result is RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Codes match those onClick sends: 3001 and 3002 for the station rows, 3003 for
        // passengers, 5007 for time, 3006 for train type and 3007 for seat type.
        switch (requestCode) {
            // departure station
            case 3001: {
                // The station search can return the picked station under station_name/station_code
                // and, optionally, an arrival under arrival_station_name/arrival_station_code.
                String departureStation = data.getStringExtra("station_name");
                String departureStationCode = data.getStringExtra("station_code");

                String arrivalStation = data.getStringExtra("arrival_station_name");
                String arrivalStationCode = data.getStringExtra("arrival_station_code");

                // With an arrival pair, the arrival is always set and the departure is set too
                // when its pair is complete. Without one, only a complete departure pair is
                // applied. Example: a name and code with an empty arrival name take the else
                // branch.
                if (!StringUtil.isEmpty(arrivalStation) && !StringUtil.isEmpty(arrivalStationCode)) {

                    // Name and code must both be non-empty; a half pair is ignored, so a stored
                    // name never lacks its matching code.
                    if (!StringUtil.isEmpty(departureStation)
                                    && !StringUtil.isEmpty(departureStationCode)) {

                        views.departureStationText.setText(departureStation);
                        reservation.setDepartureStation(departureStation);
                        reservation.setDepartureStationCode(departureStationCode);

                        Log.e("stnCode", departureStationCode);
                        Log.e("111", "111");
                    }

                    views.arrivalStationText.setText(arrivalStation);
                    reservation.setArrivalStation(arrivalStation);
                    reservation.setArrivalStationCode(arrivalStationCode);
                    Log.e("arrivalStnCode", arrivalStationCode);
                    Log.e("222", "222");
                } else {
                    if (!StringUtil.isEmpty(departureStation)
                                    && !StringUtil.isEmpty(departureStationCode)) {

                        views.departureStationText.setText(departureStation);
                        reservation.setDepartureStation(departureStation);
                        reservation.setDepartureStationCode(departureStationCode);

                        Log.e("333", "333");
                    }
                }
                break;
            }

            // arrival station
            case 3002: {
                // Same extras as the departure case, except that a lone station pair is treated as
                // the arrival here.
                String departureStation = data.getStringExtra("station_name");
                String departureStationCode = data.getStringExtra("station_code");

                String arrivalStation = data.getStringExtra("arrival_station_name");
                String arrivalStationCode = data.getStringExtra("arrival_station_code");

                if (!StringUtil.isEmpty(arrivalStation) && !StringUtil.isEmpty(arrivalStationCode)) {

                    if (!StringUtil.isEmpty(departureStation)
                                    && !StringUtil.isEmpty(departureStationCode)) {

                        views.departureStationText.setText(departureStation);
                        reservation.setDepartureStation(departureStation);
                        reservation.setDepartureStationCode(departureStationCode);
                    }

                    views.arrivalStationText.setText(arrivalStation);
                    reservation.setArrivalStation(arrivalStation);
                    reservation.setArrivalStationCode(arrivalStationCode);
                } else {
                    // Without an arrival pair, the station_name/station_code pair is stored as the
                    // arrival, since this search was started from the arrival row.
                    if (!StringUtil.isEmpty(departureStation)
                                    && !StringUtil.isEmpty(departureStationCode)) {

                        views.arrivalStationText.setText(departureStation);
                        reservation.setArrivalStation(departureStation);
                        reservation.setArrivalStationCode(departureStationCode);
                    }
                    break;
                }
                break;
            }

            // number of passengers
            case 3003: {
                // Replaces the kept bundle, so the next picker launch starts from these counts.
                personNumberBundle = data.getBundleExtra("person_number");

                // total_person_count is not copied; the row shows whatever getTotalCount returns
                // for the new object.
                PersonNumber person = new PersonNumber();
                person.setAdult(personNumberBundle.getInt("adult_count"));
                person.setChild(personNumberBundle.getInt("child_count"));
                person.setSenior(personNumberBundle.getInt("senior_count"));
                person.setHighDisable(personNumberBundle.getInt("hight_disable_count"));
                person.setLowDisable(personNumberBundle.getInt("low_disable_count"));

                reservation.setPersonNumber(person);
                views.boardingPersonnelText.setText(person.getTotalCount() + "명");
                break;
            }

            // reservation time
            case 5007:
                // The picker returns the chosen constant under the key it was sent with.
                SimpleReservationTime type =
                                (SimpleReservationTime) data.getSerializableExtra("simple_reservation_time");
                reservation.setReservationTime(type);
                views.departureDateText.setText(reservation.getReservationTime().getName());
                break;

            // train type
            case 3006:
                DefaultTrainType trainType =
                                (DefaultTrainType) data.getSerializableExtra("train_type");
                reservation.setTrainType(trainType);
                views.trainTypeText.setText(reservation.getTrainType().getName());
                break;

            // seat type
            case 3007:
                // All three seat parts are replaced together, and the row then shows them joined
                // by the file separator.
                Direction direction =
                                (Direction) data.getSerializableExtra("seat_type_direction");
                reservation.setSeatTypeDirection(direction);

                Option option = (Option) data.getSerializableExtra("seat_type_option");
                reservation.setSeatTypeOption(option);

                Location location = (Location) data.getSerializableExtra("seat_type_location");
                reservation.setSeatTypeLocation(location);

                views.seatTypeText.setText(reservation.getSeatTypeToString(File.separator));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row starts its picker seeded from the current reservation. The two station rows use
        // the same search intent and differ only by request code, 3001 or 3002, which decides how
        // onActivityResult reads the answer.
        switch (v.getId()) {
            case R.id.setting_simplicity_rsv_layout_departure_station:
                super.startActivityForResultFromMain(IntentFactory.createSearchStationIntent(),
                                3001);
                break;
            case R.id.setting_simplicity_rsv_layout_arrival_station:
                super.startActivityForResultFromMain(IntentFactory.createSearchStationIntent(),
                                3002);
                break;
            case R.id.setting_simplicity_rsv_layout_boarding_personnel:
                startPersonNumberSelection(3003,
                                personNumberBundle);
                break;
            case R.id.setting_simplicity_rsv_layout_depature_date:
                startReservationTimeSelection(5007,
                                reservation.getReservationTime());
                break;
            case R.id.setting_simplicity_rsv_layout_train_type:
                startTrainTypeSelection(3006,
                                reservation.getTrainType());
                break;
            case R.id.setting_simplicity_rsv_layout_seat_type:
                startSeatTypeSelection(3007,
                                reservation.getSeatTypeDirection(), reservation.getSeatTypeOption(),
                                reservation.getSeatTypeLocation());
                break;
            case R.id.setting_btn_save:
                // Saving goes ahead only when every part is set; otherwise a message is shown and
                // nothing is stored.
                if (isReservationComplete(reservation)) {
                    submitReservation(reservation);
                } else {
                    AlertDialogs.showMessage(getContext(), "모든 항목을 입력해주세요.");
                }
                break;
        }
    }
}
