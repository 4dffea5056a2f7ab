/*
 * Collects the choices for a commuter pass search: passenger age type, period, start date,
 * departure and arrival stations, train type and whether transfers are allowed.
 * InquiryClickListener then reads these choices to build the search request. onCreate unpacks the
 * age and period lists from the arguments, and setupViews shows the first entry of each.
 * onActivityCreated then requests the allowed start dates for the first period. Each picker opens
 * a list or search screen under a request code, and onActivityResult writes the returned choice
 * into both the matching field and its label. The enable-date response supplies the selectable
 * start dates and sets the main layout visible.
 */
package com.renbevan.renbevan.view.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.pass.EnableDateDao;
import com.renbevan.renbevan.dao.pass.EnableDateDao.EnableDateRequest;
import com.renbevan.renbevan.dao.pass.EnableDateDao.EnableDateResponse;
import com.renbevan.renbevan.domain.pass.PassAgeInfo;
import com.renbevan.renbevan.domain.pass.PassInfo;
import com.renbevan.renbevan.domain.pass.PassPeriodInfo;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonListActivity;
import com.renbevan.renbevan.view.common.EnumListActivity;
import com.renbevan.renbevan.view.reservation.SearchStationActivity;
import com.renbevan.renbevan.util2.DateUtil;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommRsvMainFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Created in onCreateView; fillDefaults and every result handler write through it, so they
     * must run after the view exists.
     */
    PassRsvMainHolder viewHolder;
    /**
     * Empty by default, so setupViews skips the header when the arguments give no name.
     */
    private String passTypeName = "";
    /**
     * This field and the other package-private ones down to useOpenDate are read directly by
     * InquiryClickListener when the inquiry is confirmed.
     */
    String passTypeCode;
    /**
     * Default station names shown until the user searches or swaps; the inquiry sends these
     * fields, not the labels.
     */
    String startStnName = "서울";
    String arrivalStnName = "부산";
    KTCode.CommTrainType trainType;
    String ageCode;
    String periodCode;
    /**
     * Raw date string taken from a PassInfo entry; the label shows it formatted by DateUtil.
     */
    String useOpenDate;
    private ArrayList<PassAgeInfo> passAgeInfos;
    private ArrayList<PassPeriodInfo> periodInfos;
    /**
     * Positions of the current choice in each list, sent back to the list screen as
     * selected_position; all start at 0, matching the first entries fillDefaults shows.
     */
    private int passAgeIndex;
    private int periodIndex;
    private int startDateIndex;
    /**
     * Start-date entries from the latest enable-date response; both the start-date picker and
     * result code 3004 index into it.
     */
    private ArrayList<PassInfo> passInfos;
    /**
     * Set after the first response fills the start date, so later responses for another period
     * replace passInfos without changing the shown date.
     */
    private boolean dateLoaded;

    /**
     * Shows the first age and period entries, the default stations and the train type, and copies
     * their codes into the fields the inquiry reads; a null or empty list leaves that label and
     * code unchanged.
     */
    private void fillDefaults() {
        if (passAgeInfos != null && passAgeInfos.size() > 0) {
            String name = passAgeInfos.get(0).getComnCdNm();
            this.ageCode = passAgeInfos.get(0).getCmtrUrlAgeCd();
            if (!StringUtil.isEmpty(name)) {
                viewHolder.passengerTypeText.setText(name);
            }
        }
        viewHolder.startStationText.setText(startStnName);
        viewHolder.arrivalStationText.setText(arrivalStnName);
        if (periodInfos != null && periodInfos.size() > 0) {
            String name = periodInfos.get(0).getComnCdNm();
            this.periodCode = periodInfos.get(0).getCmtrUrlTrmCd();
            if (!StringUtil.isEmpty(name)) {
                viewHolder.periodText.setText(name);
            }
        }
        // Each call resets the train type to ALL.
        trainType = KTCode.CommTrainType.ALL;
        viewHolder.trainTypeText.setText(trainType.getName());
    }

    // "1" when transfer trains are allowed, "2" otherwise
    final String getTrainChangeCode() {
        return !viewHolder.transferCheckBox.isChecked() ? "2" : "1";
    }

    private void openTrainTypeList(int requestCode, KTCode.CommTrainType type) {
        Intent intent = new Intent(getActivity(), EnumListActivity.class);
        // A null type is sent as ALL, so the list screen always receives a value.
        intent.putExtra("comm_train_type", type != null ? type : KTCode.CommTrainType.ALL);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void openPassengerList(int requestCode, ArrayList<String> names, int position) {
        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putStringArrayListExtra("passenger_list", names);
        intent.putExtra("selected_position", position);
        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * Swaps the two labels and fades both in over 1200 ms, using one animation object for both
     * views.
     */
    private void swapStations(TextView leftView, TextView rightView) {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1200);

        String temp = leftView.getText().toString();
        leftView.setText(rightView.getText().toString());
        leftView.setAnimation(animation);
        rightView.setText(temp);
        rightView.setAnimation(animation);

        // The fields are reread from the views after the swap, so they stay equal to what is
        // displayed.
        startStnName = leftView.getText().toString();
        arrivalStnName = rightView.getText().toString();
    }

    /**
     * Asks the server for the start dates allowed for this pass type and period; the reply arrives
     * in onTaskComplete. The age code always comes from the first age entry, whichever age the
     * user picked, so passAgeInfos must be non-empty or get(0) throws.
     */
    private void requestEnableDates(String periodCode) {
        EnableDateDao dao = new EnableDateDao();
        EnableDateRequest request = dao.new EnableDateRequest();
        request.setTxtCmtrKndCd(passTypeCode);
        request.setTxtCmtrUtlTrmCd(periodCode);
        request.setTxtCmtrUtlAgeCd(passAgeInfos.get(0).getCmtrUrlAgeCd());
        dao.setRequest(request);
        executeTask(dao);
    }

    private void openStationSearch(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchStationActivity.class);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void openPeriodList(int requestCode, ArrayList<String> dates, int position) {
        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putStringArrayListExtra("period_date_list", dates);
        intent.putExtra("selected_position", position);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void openStartDateList(int requestCode, ArrayList<String> dates, int position) {
        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putStringArrayListExtra("start_date_list", dates);
        intent.putExtra("selected_position", position);
        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * The caller's bundle is nested under ARG1, which onCreate unwraps.
     */
    public static CommRsvMainFragment newInstance(Bundle args) {
        CommRsvMainFragment fragment = new CommRsvMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBundle("ARG1", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSessionEnd() {
        if (periodInfos != null && periodInfos.size() > 0) {
            this.periodCode = periodInfos.get(0).getCmtrUrlTrmCd();
            requestEnableDates(periodCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comm_rsv_main, container, false);
        viewHolder = new PassRsvMainHolder(this, root);
        return setupViews(root);
    }

    /**
     * All eight touch targets share this fragment as listener; onClick tells them apart by view
     * id.
     */
    protected View setupViews(View root) {
        if (!StringUtil.isEmpty(passTypeName)) {
            setupHeader(passTypeName, root);
        }
        fillDefaults();
        root.findViewById(R.id.comm_rsv_main_layout_passenger_type).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_layout_start_stn).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_layout_arrival_stn).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_layout_period).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_layout_start_date).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_layout_train_type).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_btn_change).setOnClickListener(this);
        root.findViewById(R.id.comm_rsv_main_btn_inquiry).setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here without touching any field, so data is only read on
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // If the search returned an arrival name, it sets the arrival and, when also present,
            // the start; otherwise the start is set from station_name even when that is empty.
            case 3001: { // start station search
                String startStation = data.getStringExtra("station_name");
                String arrivalStation = data.getStringExtra("arrival_station_name");
                if (!StringUtil.isEmpty(arrivalStation)) {
                    if (!StringUtil.isEmpty(startStation)) {
                        viewHolder.startStationText.setText(startStation);
                        startStnName = startStation;
                    }
                    viewHolder.arrivalStationText.setText(arrivalStation);
                    this.arrivalStnName = arrivalStation;
                } else {
                    viewHolder.startStationText.setText(startStation);
                    startStnName = startStation;
                }
            }
            break;
            // Same as 3001 when both names come back, but a lone station_name goes to the arrival:
            // only station_name set to X gives arrival X and leaves the start unchanged.
            case 3002: { // arrival station search
                String startStation = data.getStringExtra("station_name");
                String arrivalStation = data.getStringExtra("arrival_station_name");
                if (!StringUtil.isEmpty(arrivalStation)) {
                    if (!StringUtil.isEmpty(startStation)) {
                        viewHolder.startStationText.setText(startStation);
                        startStnName = startStation;
                    }
                    viewHolder.arrivalStationText.setText(arrivalStation);
                    this.arrivalStnName = arrivalStation;
                } else if (!StringUtil.isEmpty(startStation)) {
                    viewHolder.arrivalStationText.setText(startStation);
                    this.arrivalStnName = startStation;
                }
            }
            break;
            case 3006: { // train type
                // The cast needs the extra to be a CommTrainType; a missing extra yields null and
                // getName throws.
                trainType = (KTCode.CommTrainType) data.getSerializableExtra("comm_train_type");
                viewHolder.trainTypeText.setText(trainType.getName());
            }
            break;
            case 3008: { // passenger type
                // The returned position indexes passAgeInfos directly, because onClick built the
                // name list in the same order.
                this.passAgeIndex = data.getIntExtra("selected_position", 0);
                String id = passAgeInfos.get(passAgeIndex).getComnCdNm();
                this.ageCode = passAgeInfos.get(passAgeIndex).getCmtrUrlAgeCd();
                if (!StringUtil.isEmpty(id)) {
                    viewHolder.passengerTypeText.setText(id);
                }
            }
            break;
            case 3009: { // period
                this.periodIndex = data.getIntExtra("selected_position", 0);
                String id = periodInfos.get(periodIndex).getComnCdNm();
                this.periodCode = periodInfos.get(periodIndex).getCmtrUrlTrmCd();
                if (!StringUtil.isEmpty(id)) {
                    viewHolder.periodText.setText(id);
                }
                // A new period changes the allowed start dates, so they are fetched again; once
                // the first response has loaded, dateLoaded keeps the shown date.
                if (!StringUtil.isEmpty(periodCode)) {
                    requestEnableDates(periodCode);
                }
            }
            break;
            case 3004: { // start date
                // Indexes the passInfos of the most recent response; the stored value is the raw
                // date and only the label is formatted.
                this.startDateIndex = data.getIntExtra("selected_position", 0);
                String date = passInfos.get(startDateIndex).getUseOpenDt();
                this.useOpenDate = date;
                if (!StringUtil.isEmpty(date)) {
                    viewHolder.startDateText.setText(DateUtil.formatDateKoreanCompact(date));
                }
            }
            break;
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            // The local passInfos shadows the field until the assignment below, and get(0) expects
            // at least one entry.
            case R.id.dao_enable_date:
                EnableDateResponse response = ((EnableDateDao) task).getResponse();
                if (response != null) {
                    List<PassInfo> passInfos = response.getPassInfoList();
                    String useOpenDate = passInfos.get(0).getUseOpenDt();
                    if (!StringUtil.isEmpty(useOpenDate) && !dateLoaded) {
                        viewHolder.startDateText.setText(DateUtil.formatDateKoreanCompact(useOpenDate));
                        this.useOpenDate = useOpenDate;
                        dateLoaded = true;
                    }
                    // The cast expects the response list to be an ArrayList.
                    this.passInfos = (ArrayList<PassInfo>) passInfos;
                    // Visibility of the form is set only here in this class, once a response has
                    // arrived.
                    viewHolder.mainLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments().getBundle("ARG1");
            passTypeName = args.getString("pass_type_name");
            passTypeCode = args.getString("pass_type_code");
            passAgeInfos = args.getParcelableArrayList("pass_age_info");
            periodInfos = args.getParcelableArrayList("pass_period_info");
            // Reset so the first response after creation fills the start date.
            dateLoaded = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first enable-date request is sent only after the view exists, since its response
        // writes to viewHolder.
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_rsv_main_layout_passenger_type:
                // With no age entries nothing opens; the name list keeps passAgeInfos order for
                // the index mapping in 3008.
                if (passAgeInfos != null && passAgeInfos.size() > 0) {
                    ArrayList<String> passNames = new ArrayList<>();
                    for (int i = 0; i < passAgeInfos.size(); i++) {
                        passNames.add(passAgeInfos.get(i).getComnCdNm());
                    }
                    openPassengerList(3008, passNames, passAgeIndex);
                }
                break;
            case R.id.comm_rsv_main_layout_start_stn:
                openStationSearch(3001);
                break;
            case R.id.comm_rsv_main_layout_arrival_stn:
                openStationSearch(3002);
                break;
            case R.id.comm_rsv_main_btn_change:
                swapStations(viewHolder.startStationText, viewHolder.arrivalStationText);
                break;
            case R.id.comm_rsv_main_layout_period:
                if (periodInfos != null && periodInfos.size() > 0) {
                    ArrayList<String> periodNames = new ArrayList<>();
                    for (int i = 0; i < periodInfos.size(); i++) {
                        periodNames.add(periodInfos.get(i).getComnCdNm());
                    }
                    openPeriodList(3009, periodNames, periodIndex);
                }
                break;
            case R.id.comm_rsv_main_layout_start_date:
                // The list shows formatted dates but keeps passInfos order, so 3004 maps the
                // position back to the raw date.
                if (passInfos != null && passInfos.size() > 0) {
                    ArrayList<String> dates = new ArrayList<>();
                    for (int i = 0; i < passInfos.size(); i++) {
                        String date = passInfos.get(i).getUseOpenDt();
                        dates.add(DateUtil.formatDateKoreanCompact(date));
                    }
                    openStartDateList(3004, dates, startDateIndex);
                }
                break;
            case R.id.comm_rsv_main_layout_train_type:
                openTrainTypeList(3006, trainType);
                break;
            case R.id.comm_rsv_main_btn_inquiry:
                // The dialog button runs InquiryClickListener, which reads this fragment's fields
                // at that moment.
                AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.comm_rsv_main_message),
                        new InquiryClickListener(this));
                break;
        }
    }
}
