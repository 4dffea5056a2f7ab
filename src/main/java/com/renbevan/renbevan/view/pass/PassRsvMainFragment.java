/*
 * Runs the pass reservation screen. The arguments supply the pass type and the age and period
 * lists, and once the activity exists the first period's term code is used to fetch start dates
 * and stations. Each row opens a picker whose result, matched by request code in onActivityResult,
 * updates a selected index and label; picking a new period clears the date and station choices and
 * fetches again. The payment button validates the choices, confirms, and calls requestReservation.
 * The reservation response becomes a payment request that is pushed after device-number consent,
 * and pass type codes decide which rows, checks and payment fields apply.
 */
package com.renbevan.renbevan.view.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.pass.EnableDateDao;
import com.renbevan.renbevan.dao.pass.PassReservationDao;
import com.renbevan.renbevan.dao.payment.PassPaymentDao;
import com.renbevan.renbevan.domain.pass.PassAgeInfo;
import com.renbevan.renbevan.domain.pass.PassInfo;
import com.renbevan.renbevan.domain.pass.PassPeriodInfo;
import com.renbevan.renbevan.domain.pass.WctInfo;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.BeanToMapConverter;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonListActivity;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PassRsvMainFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Created in onCreateView, so it is null before then, and every label update in this class
     * writes through it.
     */
    private PassRsvMainViews views;

    /**
     * Term code of the chosen period; set to the first period on start and replaced when a period
     * is picked, then sent with each enable-dates request.
     */
    private String selectedTermCode;

    private ArrayList<PassAgeInfo> ageInfos;
    private ArrayList<PassPeriodInfo> periodInfos;
    private ArrayList<PassInfo> passInfos; // 시작일자 리스트
    private ArrayList<WctInfo> wctInfos; // 역코드 정보

    private String passTypeName = "";
    private String passTypeCode;

    /**
     * These start at 0, so the first age and period count as chosen before the user opens a
     * picker, matching the labels that showDefaultSelections sets.
     */
    private int selectedAgeIndex;
    private int selectedPeriodIndex;
    /**
     * -1 means no start date or station chosen yet; the payment button checks for it, and it is
     * passed to the picker as the preselected position.
     */
    private int selectedDateIndex = -1;
    private int selectedStationIndex = -1;

    /**
     * Null until the accompanying-person input returns OK; while it is null the payment button
     * stops type 0003.
     */
    private Bundle accompanyInfo;

    /**
     * Nests the caller's bundle under ARG1 instead of using it as the arguments directly; onCreate
     * reads it back from that key.
     */
    public static PassRsvMainFragment newInstance(Bundle b){
        PassRsvMainFragment fragment = new PassRsvMainFragment();

        Bundle args = new Bundle();

        args.putBundle("ARG1", b);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called from onActivityCreated to load the first period's start dates and stations; with no
     * periods no request is sent and nothing here makes the main layout visible.
     */
    @Override
    public void onSessionEnd() {
        // 유효일자 조회
        if(periodInfos != null && periodInfos.size() > 0) {
            selectedTermCode = periodInfos.get(0).getCmtrUrlTrmCd();
            requestEnableDates(selectedTermCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pass_rsv_main, container, false);
        // The holder must exist before bindViews, which sets labels and visibility through it.
        views = new PassRsvMainViews(this, rootView);

        return bindViews(rootView);
    }

    /**
     * Assumes passTypeCode was set from the arguments in onCreate. The type codes checked here
     * also gate validation in onClick and the request fields set in onTaskComplete, so keep them in
     * step.
     */
    protected View bindViews(View rootView){
        if(!StringUtil.isEmpty(passTypeName)){
            super.setupHeader(passTypeName, rootView);
        }

        // default
        showDefaultSelections();

        if(passTypeCode.equals("0003")) {
            views.accompanyLayout.setVisibility(View.VISIBLE);// 동행자 정보
        } else {
            views.accompanyLayout.setVisibility(View.GONE);
        }

        // 사용역,반환역 레이아웃
        if(passTypeCode.equals("0004") || passTypeCode.equals("0002")){
            views.stationLayout.setVisibility(View.VISIBLE);// 사용역, 반환역
        } else {
            views.stationLayout.setVisibility(View.GONE);
        }

        // All six rows and the payment button route to this fragment's onClick, which tells them
        // apart by view ID; the station and accompany rows are wired even when hidden.
        rootView.findViewById(R.id.pass_rsv_main_layout_passenger_type).setOnClickListener(this);
        rootView.findViewById(R.id.pass_rsv_main_layout_start_date).setOnClickListener(this);
        rootView.findViewById(R.id.pass_rsv_main_layout_station).setOnClickListener(this);
        rootView.findViewById(R.id.pass_rsv_main_layout_period).setOnClickListener(this);
        rootView.findViewById(R.id.pass_rsv_main_layout_accompany).setOnClickListener(this);
        rootView.findViewById(R.id.pass_rsv_main_btn_payment).setOnClickListener(this);

        return rootView;
    }

    /**
     * Labels the passenger-type and period rows with their first entries to match the default
     * indexes of 0; start date and station labels wait for the enable-dates response.
     */
    private void showDefaultSelections(){
        if( ageInfos != null && ageInfos.size() > 0){
            String paxtype = ageInfos.get(0).getComnCdNm();
            if(!StringUtil.isEmpty(paxtype)) {
                views.passengerTypeText.setText(paxtype);
            }
        }
        if( periodInfos!=null && periodInfos.size() > 0){
            String period = periodInfos.get(0).getComnCdNm();
            if(!StringUtil.isEmpty(period)) {
                views.periodText.setText(period);
            }
        }

        views.accompanyText.setText("미입력");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String text;
        // Results without RESULT_OK, such as backing out of a picker, leave every selection
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3008: //이용나이
                    // A missing extra falls back to 0, the first entry; the index is used
                    // unchecked, so it must lie within the list the picker was given.
                    selectedAgeIndex = data.getIntExtra("selected_position", 0);
                    text = ageInfos.get(selectedAgeIndex).getComnCdNm();
                    if(!StringUtil.isEmpty(text)){
                        views.passengerTypeText.setText(text);
                    }
                    break;
                case 3004: //사용시작일
                    // Once set, the date index is no longer -1, which lets the payment button pass
                    // its start-date check.
                    selectedDateIndex = data.getIntExtra("selected_position", 0);
                    text = passInfos.get(selectedDateIndex).getUseOpenDt();
                    if(!StringUtil.isEmpty(text)){
                        views.startDateText.setText(DateUtil.formatDateKoreanCompact(text));
                    }
                    break;
                case 3009: // 유효기간
                    selectedPeriodIndex = data.getIntExtra("selected_position", 0);
                    String periodVal = periodInfos.get(selectedPeriodIndex).getComnCdNm();
                    // The term code is stored before the emptiness check, so an empty code still
                    // replaces selectedTermCode but skips the refetch and keeps the old date and
                    // station indexes.
                    selectedTermCode = periodInfos.get(selectedPeriodIndex).getCmtrUrlTrmCd();
                    if(!StringUtil.isEmpty(periodVal)){
                        views.periodText.setText(periodVal);
                    }
                    //선택된 유효기간 코드로 유효일자 리스트를 다시 조회
                    if(!StringUtil.isEmpty(selectedTermCode)) {
                        // The start date and station lists are about to be replaced, so an old
                        // index would point into the previous list.
                        selectedDateIndex = -1; //시작일 인덱스를 초기화
                        selectedStationIndex = -1;
                        requestEnableDates(selectedTermCode);
                    }
                    break;
                case 3014: // 사용역(반환역)
                    selectedStationIndex = data.getIntExtra("selected_position", 0);
                    text = wctInfos.get(selectedStationIndex).getKorCdVal();
                    if(!StringUtil.isEmpty(text)) {
                        views.stationText.setText(text);
                    }
                    break;
                case 3010: // 동행자정보
                    // getBundleExtra gives null when no such extra was sent, yet the label still
                    // switches to the entered text.
                    accompanyInfo = data.getBundleExtra("pass_accompany_info");
                    views.accompanyText.setText("입력");
                    break;
            }
        }
    }

    /**
     * Handles the two tasks this screen runs, matched by task ID: enable-dates fills the
     * start-date and station lists, and reservation builds the payment request.
     */
    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch(task.getId()){
            case R.id.dao_enable_date: {
                EnableDateDao dao = (EnableDateDao) task;

                EnableDateDao.EnableDateResponse res = dao.getResponse();
                if(res != null) {
                    List<PassInfo> passInfoList = res.getPassInfoList();
                    if(passInfoList != null && passInfoList.size() > 0) {
                        // A non-empty list resets its row label to the select prompt when its
                        // first entry has a value, since any earlier choice was cleared on the
                        // period change; an empty or missing list leaves the previous list in
                        // place.
                        String val = passInfoList.get(0).getUseOpenDt();
                        if(!StringUtil.isEmpty(val)) {
                            views.startDateText.setText("선택"); // 시작일 변경
                        }
                        // The cast requires the DAO to return an ArrayList; the list is stored as
                        // is, and later index lookups read this response's entries.
                        passInfos = (ArrayList<PassInfo>) passInfoList;
                        views.mainLayout.setVisibility(View.VISIBLE);
                    }

                    // 사용역&반환역
                    List<WctInfo> wctCdList = res.getWctInfoList();
                    if(wctCdList != null && wctCdList.size() > 0) {
                        String val = wctCdList.get(0).getKorCdVal();
                        if(!StringUtil.isEmpty(val)) {
                            views.stationText.setText("선택"); // 역 변경
                        }
                        wctInfos = (ArrayList<WctInfo>) wctCdList;
                        views.mainLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case R.id.dao_pass_reservation: {
                PassReservationDao dao = (PassReservationDao) task;
                PassReservationDao.PassReservationResponse res = dao.getResponse();
                if(res != null) {
                    PassReservationDao.PassReservationResponse.MainInfo main = res.getMainInfo();
                    // A reflection failure in toMap, or a bad amount in parseInt, ends in the
                    // catch blocks below, which do nothing, so the user stays on this screen
                    // without a message.
                    try {
                        // Copies the reservation result's fields into a string map; the map
                        // supplies the received amount h_rcvd_amt and is also attached to the
                        // payment request whole.
                        Map<String, String> map = BeanToMapConverter.toMap(main);

                        PassPaymentDao paymentDao = new PassPaymentDao();
                        PassPaymentDao.PassPaymentRequest req = paymentDao.new PassPaymentRequest();
                        String total = map.get("h_rcvd_amt");
                        req.setH_rcvd_prc(total);

                        // Only type 0003 carries the accompanying person's name, birth and gender;
                        // the payment button already stops this type until accompanyInfo is set.
                        if(passTypeCode.equals("0003")) {
                            if(accompanyInfo != null) {
                                req.setH_compa_nm(accompanyInfo.getString("pass_accompany_name"));
                                req.setH_compa_birth(accompanyInfo.getString("pass_accompany_birth"));
                                req.setH_compa_sex_dv_cd(accompanyInfo.getString("pass_accompany_gender"));
                            } else {
                                AlertDialogs.showMessage(getActivity(), "동행자 정보가 없습니다.");
                            }
                        }

                        try {
                            // Reads back the station code that requestReservation stored in the
                            // session, so that call must come first; any exception here just
                            // leaves the station number unset.
                            String cardno = KTApplication.get().getSessionState().getWctCode();
                            if((passTypeCode.equals("0004") || passTypeCode.equals("0002")) && cardno != null) {
                                req.setHidWctNo(cardno);
                            }
                        } catch (Exception e) {
                            // do nothing
                        }
                        req.setPassPaymentMap(map);

                        Bundle b = new Bundle();
                        // A null or non-numeric amount makes parseInt throw NumberFormatException,
                        // an IllegalArgumentException, which the catch below takes; for example
                        // h_rcvd_amt "45000" becomes total_amount 45000.
                        b.putInt("total_amount", Integer.parseInt(total));

                        if(passTypeCode.equals("0007")) {
                            // Type 0007 tells the payment screen to turn off points.
                            b.putBoolean("disable_point", true);
                        }

                        // 스마트폰 동의
                        if(!AppPreferences.isKeepAgree()) {
                            String msg = "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n" +
                                    "단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.";
                            AlertDialogs.showConfirm(getActivity(), msg, new PaymentConfirmListener(this, req, b), new EmptyClickListener(this));
                        } else {
                            pushScreen(PaymentMainFragment.newInstance(req, b));
                        }
                    } catch (IllegalAccessException e) {
                    } catch (IllegalArgumentException e) {
                    } catch (InvocationTargetException e) {
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        // Errors go only to the base class; selections are kept, so the user can try again.
        super.onTaskError(task, e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist when the fragment is built through newInstance; ARG1 is then taken as
        // present, since a missing bundle would fail on the first getString.
        if(getArguments() != null) {
            Bundle argument = getArguments().getBundle("ARG1");
            passTypeName = argument.getString("pass_type_name");
            passTypeCode = argument.getString("pass_type_code");

            ageInfos = argument.getParcelableArrayList("pass_age_info");
            periodInfos = argument.getParcelableArrayList("pass_period_info");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first enable-dates request is sent here, after onCreate has loaded periodInfos and
        // ageInfos.
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> dataSet;
        // Each picker row builds its display strings from the matching list and opens only when
        // that list is non-empty, so taps on the start-date or station row do nothing until the
        // enable-dates response arrives.
        switch (v.getId()) {
            case R.id.pass_rsv_main_layout_passenger_type: // 이용나이
                if(ageInfos != null && ageInfos.size() > 0){
                    dataSet = new ArrayList<>();
                    for (int i = 0; i < ageInfos.size(); i++) {
                        dataSet.add(ageInfos.get(i).getComnCdNm());
                    }
                    launchPassengerPicker(3008, dataSet, selectedAgeIndex);
                }
                break;
            case R.id.pass_rsv_main_layout_start_date: // 사용시작일
                if(passInfos != null && passInfos.size() > 0){
                    dataSet = new ArrayList<>();
                    for (int i = 0; i < passInfos.size(); i++) {
                        // Dates are shown in the compact Korean format while the raw value stays
                        // in passInfos for the request.
                        dataSet.add(DateUtil.formatDateKoreanCompact(passInfos.get(i).getUseOpenDt()));
                    }
                    launchStartDatePicker(3004, dataSet, selectedDateIndex);
                }
                break;
            case R.id.pass_rsv_main_layout_station: // 사용(반환)역
                if(wctInfos != null && wctInfos.size() > 0){
                    dataSet = new ArrayList<>();
                    for (int i = 0; i < wctInfos.size(); i++) {
                        dataSet.add(wctInfos.get(i).getKorCdVal());
                    }
                    launchStationPicker(3014, dataSet, selectedStationIndex);
                }
                break;
            case R.id.pass_rsv_main_layout_period: // 유효기간
                if(periodInfos != null && periodInfos.size() > 0){
                    dataSet = new ArrayList<>();
                    for (int i = 0; i < periodInfos.size(); i++) {
                        dataSet.add(periodInfos.get(i).getComnCdNm());
                    }
                    launchPeriodPicker(3009, dataSet, selectedPeriodIndex);
                }
                break;
            case R.id.pass_rsv_main_layout_accompany:
                launchAccompanyInput(3010);
                break;
            // Checks run in order and only the first failing one is shown: accompanying info for
            // 0003, then a start date, then a station for 0002 and 0004.
            case R.id.pass_rsv_main_btn_payment:
                String s;
                if (passTypeCode.equals("0003") && accompanyInfo == null) {
                    AlertDialogs.showMessage(getActivity(), "동행자정보를 입력해주세요.");
                } else if (selectedDateIndex == -1) {
                    AlertDialogs.showMessage(getActivity(), "사용시작일자를 선택해주세요.");
                } else if ((passTypeCode.equals("0002") || passTypeCode.equals("0004")) && selectedStationIndex == -1) {
                    AlertDialogs.showMessage(getActivity(), "혜택역을 선택해주세요.");
                } else {
                    // Member info is stored encrypted and is decrypted here only to name the
                    // holder in the agreement text.
                    String member = CryptoUtil.decrypt(AppPreferences.getMemberInfo());
                    StringBuilder builder = new StringBuilder();
                    builder.append(member + " 님 명의로 발급되며, 본인에 한하여 사용하실 수 있습니다.");
                    // 변경,반환 가능 안내 문구(특정) 추가
                    if(passTypeCode.equals("0002") || passTypeCode.equals("0004") || passTypeCode.equals("0016")
                            || passTypeCode.equals("0017") || passTypeCode.equals("0021") || passTypeCode.equals("0022")
                            || passTypeCode.equals("0023"))
                    {
                        builder.append("\n*변경,반환의 경우 여행시작 1일전까지 가능하며, 사용시작일 당일부터는 변경,반환되지 않습니다.");
                    }
                    builder.append("\n위 내용에 동의하십니까?");
                    s = builder.toString();
                    // Nothing is sent until the user confirms; the confirm listener calls
                    // requestReservation.
                    AlertDialogs.showConfirm(getActivity(), s, "확인", new PassReservationConfirmListener(this),
                            "취소", new CancelClickListener3(this));
                }
                break;
        }
    }

    /**
     * The int argument becomes the request code that onActivityResult switches on; 3010 marks the
     * accompanying-person input.
     */
    private void launchAccompanyInput(int resultCode) {
        Intent intent = new Intent(getActivity(), AccompanyInfoActivity.class);
        startActivityForResultFromMain(intent, resultCode);
    }

    /**
     * All four pickers open CommonListActivity; only the extra key name, such as passenger_list or
     * station_list, differs, and selected_position carries the current index, which may be -1.
     */
    private void launchPassengerPicker(int resultCode, ArrayList<String> passenger, int selectedPosition) {
        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putStringArrayListExtra("passenger_list", passenger);
        intent.putExtra("selected_position", selectedPosition);
        startActivityForResultFromMain(intent, resultCode);
    }

    private void launchStartDatePicker(int resultCode, ArrayList<String> periodDate, int selectedPosition) {
        Intent i = new Intent(getActivity(), CommonListActivity.class);
        i.putStringArrayListExtra("start_date_list", periodDate);
        i.putExtra("selected_position", selectedPosition);
        startActivityForResultFromMain(i, resultCode);
    }

    private void launchStationPicker(int resultCode, ArrayList<String> list, int selectedPosition) {
        Intent i = new Intent(getActivity(), CommonListActivity.class);
        i.putStringArrayListExtra("station_list", list);
        i.putExtra("selected_position", selectedPosition);
        startActivityForResultFromMain(i, resultCode);
    }

    private void launchPeriodPicker(int resultCode, ArrayList<String> period, int selectedPosition) {
        Intent i = new Intent(getActivity(), CommonListActivity.class);
        i.putStringArrayListExtra("period_date_list", period);
        i.putExtra("selected_position", selectedPosition);
        startActivityForResultFromMain(i, resultCode);
    }

    /**
     * Runs from the confirm dialog after onClick has checked that a start date is chosen; the age
     * and period indexes default to 0, so they are valid while their lists are non-empty.
     */
    final void requestReservation() {
        String ageCode = ageInfos.get(selectedAgeIndex).getCmtrUrlAgeCd();
        String date = passInfos.get(selectedDateIndex).getUseOpenDt();
        String termCode = periodInfos.get(selectedPeriodIndex).getCmtrUrlTrmCd();
        try {
            // Without a chosen station the index is -1 or the list is null, so the lookup throws
            // and the session code is cleared to null; onTaskComplete later reads this code back.
            String code = wctInfos.get(selectedStationIndex).getEngCdVal();
            KTApplication.get().getSessionState().setWctCode(code);
        } catch (Exception ign) {
            KTApplication.get().getSessionState().setWctCode(null);
        }

        PassReservationDao dao = new PassReservationDao();
        PassReservationDao.PassReservationRequest req = dao.new PassReservationRequest();

        req.setHidCmtrKndCd(passTypeCode); // 패스종류
        req.setHidCmtrUtlAgeCd(ageCode);
        req.setHidCmtrUtlTrmCd(termCode);
        req.setHidUseOpenDt(date);

        dao.setRequest(req);
        // The response returns through onTaskComplete under the reservation task ID.
        executeTask(dao);
    }

    /**
     * Sends the first age entry's code rather than the selected one, so the dates and stations do
     * not follow the passenger-type choice; ageInfos must be non-empty.
     */
    private void requestEnableDates(String term) {
        EnableDateDao dao = new EnableDateDao();
        EnableDateDao.EnableDateRequest req = dao.new EnableDateRequest();

        req.setTxtCmtrKndCd(passTypeCode); // 패스종류
        req.setTxtCmtrUtlTrmCd(term); //유효기간
        req.setTxtCmtrUtlAgeCd(ageInfos.get(0).getCmtrUrlAgeCd()); // 이용나이(사용)
        dao.setRequest(req);
        executeTask(dao);
    }
}
