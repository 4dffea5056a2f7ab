/*
 * Collects entries for up to nine passengers on a discount, shows as many passenger rows as the
 * "disc_cnt" extra gives, and turns the result into a ticket reservation inquiry. onCreate reads
 * the extras, binds the views, hides unused rows and sets selection flags, then leaves saving to
 * ConfirmValidateClickListener. The static entry points let other classes in the package run one
 * of two private builders. Each builder fills a TicketRsvInquiryRequest with per-passenger job
 * codes and values and starts it as a task. onTaskComplete stores the response in the
 * application's reservation state and finishes with RESULT_OK, while calculateAge measures ages
 * against the static departure date stored in onCreate.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;
import com.renbevan.renbevan.dao.ticket.TicketRsvInquiryDao;
import com.renbevan.renbevan.domain.reservation.JrnyInfo;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.dialog.AlertDialogs;
import app.task.Task;

import java.util.ArrayList;
import java.util.List;

public class PublicConfirmActivity extends BaseActivity {

    // ────────────────────────────────────────────────
    // Layout binding views
    // ────────────────────────────────────────────────

    LinearLayout passenger1Layout;
    /**
     * Rows for passengers 2 to 9 are hidden in onCreate according to disc_cnt; passenger 1's row
     * is always left visible here.
     */
    LinearLayout passenger2Layout;
    LinearLayout passenger3Layout;
    LinearLayout passenger4Layout;
    LinearLayout passenger5Layout;
    LinearLayout passenger6Layout;
    LinearLayout passenger7Layout;
    LinearLayout passenger8Layout;
    LinearLayout passenger9Layout;

    /**
     * Each passenger has a pair of fields, bound in onCreate to the setting_edtxt_numberN1 and
     * setting_edtxt_numberN11 ids.
     */
    EditText passenger1Field1;
    EditText passenger1Field2;
    EditText passenger2Field1;
    EditText passenger2Field2;
    EditText passenger3Field1;
    EditText passenger3Field2;
    EditText passenger4Field1;
    EditText passenger4Field2;
    EditText passenger5Field1;
    EditText passenger5Field2;
    EditText passenger6Field1;
    EditText passenger6Field2;
    EditText passenger7Field1;
    EditText passenger7Field2;
    EditText passenger8Field1;
    EditText passenger8Field2;
    EditText passenger9Field1;
    EditText passenger9Field2;

    /**
     * Shows the disc_cnt string exactly as received.
     */
    TextView totalPersonsText;
    Button saveButton;

    // ────────────────────────────────────────────────
    // State
    // ────────────────────────────────────────────────

    String pnrNo = "";
    /**
     * Holds the "disc_cnt" extra, the passenger count as a string. onCreate calls equals on it, so
     * the extra must be present. Both request builders parse it with Integer.parseInt, which
     * throws NumberFormatException on non-numeric text.
     */
    String discCount = "";

    private List<JrnyInfo> journeyInfos;
    /**
     * Defaults to 1 when the "ply_position" extra is absent. onTaskComplete treats 1 as the first
     * journey and any other value as the second.
     */
    private int journeyPosition;

    // Job division codes per passenger
    String jobCode1 = "1";
    /**
     * Every code starts at "1". The request builders overwrite a code with "2" when its
     * passenger's flag is false, and nothing in this class sets one back to "1", so a "2" stays
     * for any later build on the same instance.
     */
    String jobCode2 = "1";
    String jobCode3 = "1";
    String jobCode4 = "1";
    String jobCode5 = "1";
    String jobCode6 = "1";
    String jobCode7 = "1";
    String jobCode8 = "1";
    String jobCode9 = "1";

    // Values sent per passenger as PsVal1 / PsVal2
    String passenger1Value1 = "";
    /**
     * This class only reads these values, so as initialised they are sent as empty strings. Only
     * the pairs for passengers 1 up to the parsed count go into the request.
     */
    String passenger1Value2 = "";
    String passenger2Value1 = "";
    String passenger2Value2 = "";
    String passenger3Value1 = "";
    String passenger3Value2 = "";
    String passenger4Value1 = "";
    String passenger4Value2 = "";
    String passenger5Value1 = "";
    String passenger5Value2 = "";
    String passenger6Value1 = "";
    String passenger6Value2 = "";
    String passenger7Value1 = "";
    String passenger7Value2 = "";
    String passenger8Value1 = "";
    String passenger8Value2 = "";
    String passenger9Value1 = "";
    String passenger9Value2 = "";

    // Selection flags
    boolean countSelected = false;
    /**
     * For disc_cnt "N" from "1" to "9", onCreate sets countSelected and the flags of passengers 2
     * through N; any other value leaves them all false. Passenger 1 has no flag of its own, so
     * requestTicketInquiryWithSelected never changes jobCode1.
     */
    boolean passenger2Selected = false;
    boolean passenger3Selected = false;
    boolean passenger4Selected = false;
    boolean passenger5Selected = false;
    boolean passenger6Selected = false;
    boolean passenger7Selected = false;
    boolean passenger8Selected = false;
    boolean passenger9Selected = false;

    // Confirmation flags
    boolean passenger1Confirmed = false;
    /**
     * Start false and are only read in this class; requestTicketInquiryWithConfirmed gives job
     * code "2" to each passenger whose flag is still false at call time, passenger 1 included.
     */
    boolean passenger2Confirmed = false;
    boolean passenger3Confirmed = false;
    boolean passenger4Confirmed = false;
    boolean passenger5Confirmed = false;
    boolean passenger6Confirmed = false;
    boolean passenger7Confirmed = false;
    boolean passenger8Confirmed = false;
    boolean passenger9Confirmed = false;

    /**
     * Static, so one value is shared by all instances and kept after the activity ends. onCreate
     * sets it only when the "dc_seat_info" extra has a non-empty journey list; otherwise it keeps
     * its earlier value, which is null if it was never set. calculateAge expects it in the same
     * eight-digit form it parses for birth dates.
     */
    private static String departureDate;

    // ────────────────────────────────────────────────
    // onCreate
    // ────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold every id looked up below, since a missing id leaves the field null
        // and the later visibility or listener calls throw NullPointerException.
        setContentView(R.layout.fragment_public_confirm);

        Bundle extras = getIntent().getExtras();
        discCount = extras.getString("disc_cnt");

        // A missing pnr_no extra sets pnrNo to null, replacing its empty-string default.
        if (getIntent() != null) {
            pnrNo = getIntent().getStringExtra("pnr_no");
            journeyPosition = getIntent().getIntExtra("ply_position", 1);

            CommonReservationResponse.JrnyInfos responseJourneyInfos =
                    (CommonReservationResponse.JrnyInfos) getIntent().getSerializableExtra("dc_seat_info");

            if (responseJourneyInfos != null) {
                // The list from getJrnyInfoList is cast to ArrayList, so a List of another kind
                // throws ClassCastException here; a null list passes the cast and is then skipped
                // by the check below.
                journeyInfos = (ArrayList<JrnyInfo>) responseJourneyInfos.getJrnyInfoList();

                if (journeyInfos != null && journeyInfos.size() > 0) {
                    // Only the first journey's departure date is kept, for calculateAge.
                    departureDate = journeyInfos.get(0).getDptDate();
                }
            }
        }

        // Bind layout views
        passenger1Layout = (LinearLayout) findViewById(R.id.setting_linear_number1);
        passenger1Field1 = (EditText) findViewById(R.id.setting_edtxt_number11);
        passenger1Field2 = (EditText) findViewById(R.id.setting_edtxt_number111);

        passenger2Layout = (LinearLayout) findViewById(R.id.setting_linear_number2);
        passenger2Field1 = (EditText) findViewById(R.id.setting_edtxt_number21);
        passenger2Field2 = (EditText) findViewById(R.id.setting_edtxt_number211);

        passenger3Layout = (LinearLayout) findViewById(R.id.setting_linear_number3);
        passenger3Field1 = (EditText) findViewById(R.id.setting_edtxt_number31);
        passenger3Field2 = (EditText) findViewById(R.id.setting_edtxt_number311);

        passenger4Layout = (LinearLayout) findViewById(R.id.setting_linear_number4);
        passenger4Field1 = (EditText) findViewById(R.id.setting_edtxt_number41);
        passenger4Field2 = (EditText) findViewById(R.id.setting_edtxt_number411);

        passenger5Layout = (LinearLayout) findViewById(R.id.setting_linear_number5);
        passenger5Field1 = (EditText) findViewById(R.id.setting_edtxt_number51);
        passenger5Field2 = (EditText) findViewById(R.id.setting_edtxt_number511);

        passenger6Layout = (LinearLayout) findViewById(R.id.setting_linear_number6);
        passenger6Field1 = (EditText) findViewById(R.id.setting_edtxt_number61);
        passenger6Field2 = (EditText) findViewById(R.id.setting_edtxt_number611);

        passenger7Layout = (LinearLayout) findViewById(R.id.setting_linear_number7);
        passenger7Field1 = (EditText) findViewById(R.id.setting_edtxt_number71);
        passenger7Field2 = (EditText) findViewById(R.id.setting_edtxt_number711);

        passenger8Layout = (LinearLayout) findViewById(R.id.setting_linear_number8);
        passenger8Field1 = (EditText) findViewById(R.id.setting_edtxt_number81);
        passenger8Field2 = (EditText) findViewById(R.id.setting_edtxt_number811);

        passenger9Layout = (LinearLayout) findViewById(R.id.setting_linear_number9);
        passenger9Field1 = (EditText) findViewById(R.id.setting_edtxt_number91);
        passenger9Field2 = (EditText) findViewById(R.id.setting_edtxt_number911);

        totalPersonsText = (TextView) findViewById(R.id.person_number_textview_total);
        saveButton = (Button) findViewById(R.id.setting_btn_save);

        // Show/hide passenger layouts based on discount count
        totalPersonsText.setText(discCount);

        // Each branch hides rows N+1 to 9 and marks passengers 2 to N selected. For example,
        // disc_cnt "3" hides rows 4 to 9 and sets passenger2Selected and passenger3Selected, while
        // "9" hides nothing. A value outside "1" to "9" matches no branch, so all nine rows stay
        // visible and every flag stays false.
        if (discCount.equals("1")) {
            passenger2Layout.setVisibility(View.GONE);
            passenger3Layout.setVisibility(View.GONE);
            passenger4Layout.setVisibility(View.GONE);
            passenger5Layout.setVisibility(View.GONE);
            passenger6Layout.setVisibility(View.GONE);
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
        } else if (discCount.equals("2")) {
            passenger3Layout.setVisibility(View.GONE);
            passenger4Layout.setVisibility(View.GONE);
            passenger5Layout.setVisibility(View.GONE);
            passenger6Layout.setVisibility(View.GONE);
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
        } else if (discCount.equals("3")) {
            passenger4Layout.setVisibility(View.GONE);
            passenger5Layout.setVisibility(View.GONE);
            passenger6Layout.setVisibility(View.GONE);
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
        } else if (discCount.equals("4")) {
            passenger5Layout.setVisibility(View.GONE);
            passenger6Layout.setVisibility(View.GONE);
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
        } else if (discCount.equals("5")) {
            passenger6Layout.setVisibility(View.GONE);
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
            passenger5Selected = true;
        } else if (discCount.equals("6")) {
            passenger7Layout.setVisibility(View.GONE);
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
            passenger5Selected = true;
            passenger6Selected = true;
        } else if (discCount.equals("7")) {
            passenger8Layout.setVisibility(View.GONE);
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
            passenger5Selected = true;
            passenger6Selected = true;
            passenger7Selected = true;
        } else if (discCount.equals("8")) {
            passenger9Layout.setVisibility(View.GONE);
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
            passenger5Selected = true;
            passenger6Selected = true;
            passenger7Selected = true;
            passenger8Selected = true;
        } else if (discCount.equals("9")) {
            countSelected = true;
            passenger2Selected = true;
            passenger3Selected = true;
            passenger4Selected = true;
            passenger5Selected = true;
            passenger6Selected = true;
            passenger7Selected = true;
            passenger8Selected = true;
            passenger9Selected = true;
        }

        // initHelpers and onSessionEnd both have empty bodies in this class, so these calls do
        // nothing unless a subclass overrides them.
        initHelpers(savedInstanceState);
        onSessionEnd();

        // Saving is left to ConfirmValidateClickListener, which receives this activity.
        saveButton.setOnClickListener(new ConfirmValidateClickListener(this));
    }

    /**
     * Empty override of the BaseActivity hook; onCreate also calls it directly.
     */
    @Override
    public void onSessionEnd() {
    }

    /**
     * Empty hook kept protected so a subclass can set up helpers; onCreate calls it after the
     * views and flags are in place.
     */
    protected void initHelpers(Bundle savedInstanceState) {
    }

    // Entry points for the listener classes of this screen
    static void requestInquiryWithSelected(PublicConfirmActivity activity, String pnrNo, String discCount) {
        // These static forwarders let classes outside this one start the private builders on a
        // given activity instance, passing their arguments through unchanged.
        activity.requestTicketInquiryWithSelected(pnrNo, discCount);
    }

    static void requestInquiryWithConfirmed(PublicConfirmActivity activity, String pnrNo, String discCount) {
        activity.requestTicketInquiryWithConfirmed(pnrNo, discCount);
    }

    // ────────────────────────────────────────────────
    // Builds and runs the inquiry using the confirmation flags;
    // passengers without the flag get job code "2"
    // ────────────────────────────────────────────────

    private void requestTicketInquiryWithConfirmed(String pnrNo, String discCount) {
        // A new DAO and request are made per call. The request is an inner-class instance of this
        // dao, created with dao.new, and is attached to it before the task runs.
        TicketRsvInquiryDao dao = new TicketRsvInquiryDao();
        TicketRsvInquiryDao.TicketRsvInquiryRequest request = dao.new TicketRsvInquiryRequest();

        request.setHidPnrNo(pnrNo);
        // Parsed before any request field is set from it, so a non-numeric discCount throws
        // NumberFormatException and no task starts. The raw string is sent as PsgDisc0020Cnt,
        // while the number only decides how many passenger slots are filled.
        int count = Integer.parseInt(discCount);
        request.setPsgDisc0020Cnt(discCount);

        // A false confirmation flag turns that passenger's code into "2", passenger 1 included;
        // codes of passengers beyond the count change too but are never sent.
        if (passenger1Confirmed == false) jobCode1 = "2";
        if (passenger2Confirmed == false) jobCode2 = "2";
        if (passenger3Confirmed == false) jobCode3 = "2";
        if (passenger4Confirmed == false) jobCode4 = "2";
        if (passenger5Confirmed == false) jobCode5 = "2";
        if (passenger6Confirmed == false) jobCode6 = "2";
        if (passenger7Confirmed == false) jobCode7 = "2";
        if (passenger8Confirmed == false) jobCode8 = "2";
        if (passenger9Confirmed == false) jobCode9 = "2";

        // Nested checks fill slots 1 to count in order. For example, count 2 sets JobDvCd0020_1
        // and _2, PsVal1_1 and _2 and PsVal2_1 and _2, leaving slots 3 to 9 unset. Count 10 fills
        // all nine slots, and count 0 or below fills none.
        if (count >= 1) {
            request.setJobDvCd0020_1(jobCode1);
            request.setPsVal1_1(passenger1Value1);
            request.setPsVal2_1(passenger1Value2);

            if (count >= 2) {
                request.setJobDvCd0020_2(jobCode2);
                request.setPsVal1_2(passenger2Value1);
                request.setPsVal2_2(passenger2Value2);

                if (count >= 3) {
                    request.setJobDvCd0020_3(jobCode3);
                    request.setPsVal1_3(passenger3Value1);
                    request.setPsVal2_3(passenger3Value2);

                    if (count >= 4) {
                        request.setJobDvCd0020_4(jobCode4);
                        request.setPsVal1_4(passenger4Value1);
                        request.setPsVal2_4(passenger4Value2);

                        if (count >= 5) {
                            request.setJobDvCd0020_5(jobCode5);
                            request.setPsVal1_5(passenger5Value1);
                            request.setPsVal2_5(passenger5Value2);

                            if (count >= 6) {
                                request.setJobDvCd0020_6(jobCode6);
                                request.setPsVal1_6(passenger6Value1);
                                request.setPsVal2_6(passenger6Value2);

                                if (count >= 7) {
                                    request.setJobDvCd0020_7(jobCode7);
                                    request.setPsVal1_7(passenger7Value1);
                                    request.setPsVal2_7(passenger7Value2);

                                    if (count >= 8) {
                                        request.setJobDvCd0020_8(jobCode8);
                                        request.setPsVal1_8(passenger8Value1);
                                        request.setPsVal2_8(passenger8Value2);

                                        if (count >= 9) {
                                            request.setJobDvCd0020_9(jobCode9);
                                            request.setPsVal1_9(passenger9Value1);
                                            request.setPsVal2_9(passenger9Value2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The result is handled in onTaskComplete, under the task id R.id.dao_ticket_inquiry.
        dao.setRequest(request);
        executeTask(dao);
    }

    // ────────────────────────────────────────────────
    // Builds and runs the inquiry using the selection flags;
    // passengers 2..9 without the flag get job code "2"
    // ────────────────────────────────────────────────

    private void requestTicketInquiryWithSelected(String pnrNo, String discCount) {
        // Built like requestTicketInquiryWithConfirmed; only the flags that decide job codes
        // differ.
        TicketRsvInquiryDao dao = new TicketRsvInquiryDao();
        TicketRsvInquiryDao.TicketRsvInquiryRequest request = dao.new TicketRsvInquiryRequest();

        request.setHidPnrNo(pnrNo);
        int count = Integer.parseInt(discCount);
        request.setPsgDisc0020Cnt(discCount);

        // Passenger 1 has no selection flag, so jobCode1 goes out as stored: "1", unless a
        // confirmed build already set it to "2". For example, with disc_cnt "3" onCreate set flags
        // 2 and 3, so passengers 1 to 3 keep "1" and codes 4 to 9 become "2" without being sent.
        if (passenger2Selected == false) jobCode2 = "2";
        if (passenger3Selected == false) jobCode3 = "2";
        if (passenger4Selected == false) jobCode4 = "2";
        if (passenger5Selected == false) jobCode5 = "2";
        if (passenger6Selected == false) jobCode6 = "2";
        if (passenger7Selected == false) jobCode7 = "2";
        if (passenger8Selected == false) jobCode8 = "2";
        if (passenger9Selected == false) jobCode9 = "2";

        // Same slot filling as the confirmed variant: slots 1 to count, in order.
        if (count >= 1) {
            request.setJobDvCd0020_1(jobCode1);
            request.setPsVal1_1(passenger1Value1);
            request.setPsVal2_1(passenger1Value2);

            if (count >= 2) {
                request.setJobDvCd0020_2(jobCode2);
                request.setPsVal1_2(passenger2Value1);
                request.setPsVal2_2(passenger2Value2);

                if (count >= 3) {
                    request.setJobDvCd0020_3(jobCode3);
                    request.setPsVal1_3(passenger3Value1);
                    request.setPsVal2_3(passenger3Value2);

                    if (count >= 4) {
                        request.setJobDvCd0020_4(jobCode4);
                        request.setPsVal1_4(passenger4Value1);
                        request.setPsVal2_4(passenger4Value2);

                        if (count >= 5) {
                            request.setJobDvCd0020_5(jobCode5);
                            request.setPsVal1_5(passenger5Value1);
                            request.setPsVal2_5(passenger5Value2);

                            if (count >= 6) {
                                request.setJobDvCd0020_6(jobCode6);
                                request.setPsVal1_6(passenger6Value1);
                                request.setPsVal2_6(passenger6Value2);

                                if (count >= 7) {
                                    request.setJobDvCd0020_7(jobCode7);
                                    request.setPsVal1_7(passenger7Value1);
                                    request.setPsVal2_7(passenger7Value2);

                                    if (count >= 8) {
                                        request.setJobDvCd0020_8(jobCode8);
                                        request.setPsVal1_8(passenger8Value1);
                                        request.setPsVal2_8(passenger8Value2);

                                        if (count >= 9) {
                                            request.setJobDvCd0020_9(jobCode9);
                                            request.setPsVal1_9(passenger9Value1);
                                            request.setPsVal2_9(passenger9Value2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        dao.setRequest(request);
        executeTask(dao);
    }

    // ────────────────────────────────────────────────
    // Task completion — store session data and navigate back
    // ────────────────────────────────────────────────

    @Override
    public void onTaskComplete(Task mTask) {
        // The base class handler runs first, for every task, before the id is checked.
        super.onTaskComplete(mTask);

        // Only the ticket inquiry id is handled; any other task id does nothing more here.
        switch (mTask.getId()) {
            case R.id.dao_ticket_inquiry: {
                final UserSession session = KTApplication.get().getSessionState();
                final TicketRsvInquiryDao.TicketRsvInquiryResponse response =
                        ((TicketRsvInquiryDao) mTask).getResponse();

                // With no outbound response stored yet, the result goes to the return slot and the
                // general inquiry flag is set, whatever journeyPosition is. Once an outbound
                // response exists, position 1 replaces it and sets the first-inquiry flag, and any
                // other position replaces the return response and sets the second. For example,
                // with an outbound response present and position 2, the code calls
                // setReturnResponse and then setSecondInquiryUpdated(true).
                if (KTApplication.get().getReservationState().getOutboundResponse() == null) {
                    KTApplication.get().getReservationState().setReturnResponse(response);
                    session.setInquiryUpdated(true);
                } else {
                    if (journeyPosition == 1) {
                        KTApplication.get().getReservationState().setOutboundResponse(response);
                        session.setFirstInquiryUpdated(true);
                    } else {
                        KTApplication.get().getReservationState().setReturnResponse(response);
                        session.setSecondInquiryUpdated(true);
                    }
                }

                // The caller gets only RESULT_OK and an empty Intent; the response itself travels
                // through KTApplication's reservation state.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
            break;
        }
    }

    // ────────────────────────────────────────────────
    // Validation dialogs
    // ────────────────────────────────────────────────

    protected void showAgeLimitDialog(String departureDate) {
        // The departureDate parameter shadows the static field, and String.valueOf turns a null
        // argument into the text "null" at the front of the message. Each of the four dialogs here
        // pairs a confirm listener with a cancel listener built with this activity. They differ
        // only in message and in which numbered listener pair they use.
        AlertDialogs.showConfirm(this,
                String.valueOf(departureDate)
                        + "\uacbd\ub85c \ub300\uc0c1(\ub9cc 65\uc138)\uc774 \uc544\ub2d9\ub2c8\ub2e4. \uc0dd\ub144\uc6d4\uc77c\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694."
                        + "\n\ud655\uc778\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \uacbd\ub85c\ud560\uc778 \uc5c6\uc774 \uc5b4\ub978\uc73c\ub85c \ubcc0\uacbd\ub418\uace0"
                        + "\n\ucde8\uc18c\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \ub2e4\uc2dc \uc785\ub825\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                "\ud655\uc778",
                new ExitClickListener(this),
                "\ucde8\uc18c",
                new NoopClickListener(this));
    }

    protected void showNameInputDialog(String departureDate) {
        AlertDialogs.showConfirm(this,
                String.valueOf(departureDate)
                        + "\uc774\ub984\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694."
                        + "\uc774\ub984\uc740 \ud55c\uae00\uacfc \uc601\ubb38\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4."
                        + "\n\ud655\uc778\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \uacbd\ub85c\ud560\uc778 \uc5c6\uc774 \uc5b4\ub978\uc73c\ub85c \ubcc0\uacbd\ub418\uace0"
                        + "\n\ucde8\uc18c\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \ub2e4\uc2dc \uc785\ub825\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                "\ud655\uc778",
                new ExitClickListener2(this),
                "\ucde8\uc18c",
                new NoopClickListener2(this));
    }

    protected void showBirthDateDialog(String departureDate) {
        AlertDialogs.showConfirm(this,
                String.valueOf(departureDate)
                        + "\uc0dd\ub144\uc6d4\uc77c 8\uc790\ub9ac\ub97c \uc785\ub825\ud574 \uc8fc\uc138\uc694."
                        + "\n\ud655\uc778\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \uacbd\ub85c\ud560\uc778 \uc5c6\uc774 \uc5b4\ub978\uc73c\ub85c \ubcc0\uacbd\ub418\uace0"
                        + "\n\ucde8\uc18c\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \ub2e4\uc2dc \uc785\ub825\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                "\ud655\uc778",
                new ExitClickListener3(this),
                "\ucde8\uc18c",
                new NoopClickListener3(this));
    }

    protected void showDuplicateBirthDateDialog(String departureDate) {
        AlertDialogs.showConfirm(this,
                String.valueOf(departureDate)
                        + "\uc0dd\ub144\uc6d4\uc77c\uc744 \uc911\ubcf5 \uc785\ub825\ud558\uc168\uc2b5\ub2c8\ub2e4."
                        + "\n\ud655\uc778\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \uacbd\ub85c\ud560\uc778 \uc5c6\uc774 \uc5b4\ub978\uc73c\ub85c \ubcc0\uacbd\ub418\uace0"
                        + "\n\ucde8\uc18c\ubc84\ud2bc\uc744 \ub204\ub974\uc2dc\uba74 \ub2e4\uc2dc \uc785\ub825\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                "\ud655\uc778",
                new ExitClickListener4(this),
                "\ucde8\uc18c",
                new NoopClickListener4(this));
    }

    // ────────────────────────────────────────────────
    // Age calculation helper
    // Parses a "YYYYMMDD" birth date and returns the age
    // on the departure date
    // ────────────────────────────────────────────────

    public static int calculateAge(String birthDateStr) {
        // Reads the static departureDate, so onCreate must have stored a date first. With null,
        // substring throws NullPointerException, and with fewer than eight characters it throws
        // StringIndexOutOfBoundsException; birthDateStr has the same requirements. Non-digits in a
        // field make Integer.parseInt throw NumberFormatException, and month and day are not
        // range-checked.
        String dep = departureDate;
        int departureYear  = Integer.parseInt(dep.substring(0, 4));
        int departureMonth = Integer.parseInt(dep.substring(4, 6));
        int departureDay   = Integer.parseInt(dep.substring(6, 8));

        int birthYear  = Integer.parseInt(birthDateStr.substring(0, 4));
        int birthMonth = Integer.parseInt(birthDateStr.substring(4, 6));
        int birthDay   = Integer.parseInt(birthDateStr.substring(6, 8));

        // Takes the year difference, then subtracts one if the birthday has not come yet in the
        // departure year. For example, a year gap of 65 with departure month 3 day 10 and birth
        // month 3 day 11 gives 64. Birth day 10 gives 65, so the birthday itself counts as
        // reached, and birth month 4 gives 64 whatever the day.
        int age = departureYear - birthYear;

        if (departureMonth < birthMonth) {
            age--;
        } else if (departureMonth == birthMonth && departureDay < birthDay) {
            age--;
        }

        return age;
    }
}
