/*
 * Shows either the stop schedule or the fares of one or two trains passed in the launching intent;
 * the "activity_name" extra selects the mode, "열차시각" or "운임요금". onCreate reads the extras and
 * sizes the per-train arrays, then onSessionEnd sends the first request. onTaskComplete stores
 * each response by train index, together with the run date and display name. Schedules are fetched
 * one train at a time, while the fares for all trains go out in one request. Once everything has
 * arrived, showFlipperItems adds one flipper page per train, and onClick moves between the pages.
 */
package com.renbevan.renbevan.view.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.reservation.PriceFareDao;
import com.renbevan.renbevan.dao.reservation.PriceFareParams;
import com.renbevan.renbevan.dao.reservation.TimeInfoDao;
import com.renbevan.renbevan.domain.reservation.TimeInfo;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.List;

/**
 * ClassName        : TrainInfoActivity
 * 열차시각 및 운임요금 조회화면
 */
public class TrainInfoActivity extends BaseActivity {

    /**
     * Counts time-info responses received, starting at 1. onTaskComplete treats a value below 2 as the
     * first of two responses and only increments it while allLoaded is false.
     */
    private int requestCount = 1;
    /**
     * One or two trains, in intent order: train_info_1 first, then train_info_2. Every per-train
     * array below uses the same index.
     */
    private TrainInfo[] trainInfos;
    /**
     * Per-train schedule lists, allocated in onCreate only in "열차시각" mode and otherwise null.
     */
    private List<?>[] timeInfoLists;
    /**
     * Per-train fare lists, allocated only in "운임요금" mode and filled from the fare response's
     * journey list by index.
     */
    private List<?>[] priceFareLists;
    /**
     * Run date per train, used by both modes and passed with the data lists to showFlipperItems. A
     * null entry leaves its page's date text unset.
     */
    private String[] runDates;
    /**
     * Display name per train. The two modes build it differently, and an empty string leaves the
     * page's train text blank.
     */
    private String[] trainNames;
    private String activityName;
    private String menuId;
    private boolean delayTrain;
    private TrainInfoViews binding;
    /**
     * Index of the flipper page being shown. It starts at 0, the first page added, and onClick
     * keeps it between 0 and 1.
     */
    private int currentPage;
    /**
     * Set once every expected schedule response is stored. While it is false, onTaskComplete
     * increments requestCount instead of building pages.
     */
    private boolean allLoaded = false;

    /**
     * 열차시각 데이터 요청
     */
    private void requestTimeInfo(TrainInfo selectedTrain) {

        // Requests the schedule of one train, and a null train sends nothing. Two trains are
        // therefore fetched one after the other, with the second sent from onTaskComplete.
        if (selectedTrain != null) {

            // Dao 호출
            TimeInfoDao timeInfoDao = new TimeInfoDao();
            // TimeInfoRequest is an inner class of the dao, so it is created through this dao
            // instance.
            TimeInfoDao.TimeInfoRequest request = timeInfoDao.new TimeInfoRequest();

            // 요청 Parameter 설정
            request.setTxtRunDt(selectedTrain.getRunDate());
            request.setTxtTrnNo(selectedTrain.getTrainNumber());
            request.setTxtTrnGpCd(selectedTrain.getTrainGpCode());

            // 요청데이터설정
            timeInfoDao.setRequest(request);

            // 비동기 통신 요청
            submitTask(timeInfoDao, true);
        }
    }

    /**
     * 운임요금 데이터 요청
     */
    private void requestPriceFare(TrainInfo[] sTrain) {

        // Fares for every train go into one request, unlike schedules. A null array sends nothing.
        if (sTrain != null) {
            // Dao 호출
            PriceFareDao priceFareDao = new PriceFareDao();
            PriceFareDao.PriceFareRequest request = priceFareDao.new PriceFareRequest();

            PriceFareParams priceFareParams = new PriceFareParams();

            // 좌석속성코드
            if (menuId.equals("51")) {
                request.setTxtSeatAttCd4("027");
            }
            // 메뉴아이디
            request.setTxtMenuId(menuId);
            // 왕복여부
            request.setTxtRtnDvCd("N");
            if (sTrain.length == 1) {
                request.setTxtChtrDvCd1("1");
            } else {
                request.setTxtChtrDvCd1("2");
            }

            // Index i ties each parameter set to trainInfos[i]. onTaskComplete reads journey i back
            // against trainInfos[i], so this order must be kept.
            for (int i = 0; i < sTrain.length; i++) {
                // 요청 Parameter 설정
                priceFareParams.setTxtTrnClsfCd(i, sTrain[i].getTrainTypeCode());
                priceFareParams.setTxtDptRsStnCd(i, sTrain[i].getStartStnCode());
                priceFareParams.setTxtArvRsStnCd(i, sTrain[i].getArrivalStnCode());
                priceFareParams.setTxtRunDt(i, sTrain[i].getRunDate());
                // Only the fare request zero-pads the train number. The schedule request sends it
                // as stored.
                priceFareParams.setTxtTrnNo(i, NumberFormatUtils.padLeadingZeros(sTrain[i].getTrainNumber()));
                priceFareParams.setTxtTrnGpCd(i, sTrain[i].getTrainGpCode());
            }
            request.setPriceFareParamsMap(priceFareParams);

            // 요청 데이터 설정
            priceFareDao.setRequest(request);
            // 비동기 통신 요청
            executeTask(priceFareDao);
        }
    }

    /**
     * Builds one page per entry of list, choosing headings and adapter from activityName. If the
     * name matches neither mode, the page still shows the date and train name but gets no adapter.
     * runDates and trainNames must be at least as long as list.
     */
    private void showFlipperItems(List<?>[] list, String[] runDates, String[] trainNames) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < list.length; i++) {
            View item = inflater.inflate(R.layout.item_flipper_train_info, null);
            TextView date = item.findViewById(R.id.flipper_item_textview_date);
            TextView train = item.findViewById(R.id.flipper_item_textview_train);
            TextView leftTitle = item.findViewById(R.id.flipper_item_left_title);
            TextView centerTitle = item.findViewById(R.id.flipper_item_center_title);
            TextView rightTitle = item.findViewById(R.id.flipper_item_right_title);
            ListView trainInfoList = item.findViewById(R.id.train_info_list);

            // A non-null date is formatted by DateUtil.formatDateKoreanCompact. A null date or
            // name leaves that text view as inflated.
            if (runDates[i] != null)
                date.setText(DateUtil.formatDateKoreanCompact(runDates[i]));
            if (trainNames[i] != null)
                train.setText(trainNames[i]);
            if ("열차시각".equals(activityName)) {
                leftTitle.setText("역명");
                centerTitle.setText("도착시각");
                rightTitle.setText("출발시각");
                TrainTimeAdapter adapter = new TrainTimeAdapter(this, R.layout.item_traininfo_list, list[i]);
                trainInfoList.setAdapter(adapter);
            } else if ("운임요금".equals(activityName)) {
                leftTitle.setText("좌석정보");
                centerTitle.setText("승객유형");
                rightTitle.setText("운임요금");
                PriceFareAdapter adapter = new PriceFareAdapter(this, R.layout.item_traininfo_list, list[i]);
                trainInfoList.setAdapter(adapter);
            }

            // Pages are added in index order, so page i shows train i and matches onClick's
            // currentPage.
            binding.viewFlipper.addView(item);
        }
    }

    /**
     * Animations are set again before every flip because forward and back slide in opposite
     * directions on the same flipper.
     */
    private void showNextPage() {
        binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in));
        binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out));
        binding.viewFlipper.showNext();
    }

    private void showPreviousPage() {
        binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in));
        binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_out));
        binding.viewFlipper.showPrevious();
    }

    /**
     * Reads activityName and delayTrain, so it must run after onCreate has parsed the intent.
     * delayTrain changes the title only in "열차시각" mode.
     */
    protected void initHelpers(Bundle savedInstanceState) {

        if ("열차시각".equals(activityName)) {
            if (delayTrain) {
                setTitleWithClose(getResources().getString(R.string.title_delay_train_time));
            } else {
                setTitleWithClose(getResources().getString(R.string.title_train_time));
            }
        } else if ("운임요금".equals(activityName)) {
            setTitleWithClose(getResources().getString(R.string.title_price_fare));
        }

        // The paging buttons are made visible only when there are two trains. With one train they
        // keep the layout's own visibility.
        if (trainInfos.length > 1) {
            binding.prevButton.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts loading. "열차시각" mode asks only for the first train's schedule, and onTaskComplete
     * chains the second request. "운임요금" mode asks for the fares of all trains at once.
     */
    @Override
    public void onSessionEnd() {

        if ("열차시각".equals(activityName)) {
            requestTimeInfo(trainInfos[0]);

        } else if ("운임요금".equals(activityName)) {
            requestPriceFare(trainInfos);
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        // The base class handles the finished task first. The switch then casts the task by its id
        // to read each dao's response.
        super.onTaskComplete(task);

        switch (task.getId()) {

            case R.id.dao_time_info:

                TimeInfoDao timeInfoDao = (TimeInfoDao) task;
                TimeInfoDao.TimeInfoResponse tr = timeInfoDao.getResponse();
                String runDate = tr.getH_run_dt();
                List<TimeInfo> timeInfoList = tr.getTime_infos().getTimeInfoList();

                // The slot a schedule response fills depends on trainInfos.length and
                // requestCount. With one train it fills slot 0 and loading is done. With two
                // trains, the first answer arrives with requestCount 1, fills slot 0 and sends the
                // second request, and requestCount then becomes 2. The next answer therefore fills
                // slot 1 and sets allLoaded.
                if (trainInfos.length == 1) {
                    // 요청 1개의 경우의 데이터처리

                    timeInfoLists[0] = timeInfoList;
                    runDates[0] = runDate;

                    // The title joins the stored train name with the train number from the
                    // response; for example, name "X" and number "123" give "X 123". An empty
                    // number gives an empty title.
                    String trainNumber = tr.getH_trn_no();
                    StringBuilder name = new StringBuilder("");
                    if (!StringUtil.isEmpty(trainNumber)) {
                        name.append(trainInfos[0].getTrainName()).append(" ").append(trainNumber);
                    }
                    trainNames[0] = name.toString();

                    allLoaded = true;

                } else if (trainInfos.length == 2 && requestCount < 2) {
                    // 요청 2개인데 데이터 수신이 1회일 경우 (첫번째 데이터수신 처리 && 두번째 데이터 요청)

                    timeInfoLists[0] = timeInfoList;
                    runDates[0] = runDate;

                    String trainNumber = tr.getH_trn_no();
                    StringBuilder name = new StringBuilder("");
                    if (!StringUtil.isEmpty(trainNumber)) {
                        name.append(trainInfos[0].getTrainName()).append(" ").append(trainNumber);
                    }
                    trainNames[0] = name.toString();

                    // 2번째 열차시각정보 조회
                    requestTimeInfo(trainInfos[1]);

                } else if (trainInfos.length == 2 && requestCount >= 2) {
                    // 요청 2개인데 데이터 수신이 2회일 경우 (각각 데이터수신 완료)

                    timeInfoLists[1] = timeInfoList;
                    runDates[1] = runDate;

                    String trainNumber = tr.getH_trn_no();
                    StringBuilder name = new StringBuilder("");
                    if (!StringUtil.isEmpty(trainNumber)) {
                        name.append(trainInfos[1].getTrainName()).append(" ").append(trainNumber);
                    }
                    trainNames[1] = name.toString();

                    allLoaded = true;
                }

                // Pages are built only once, after the last expected answer. Otherwise the counter
                // moves from 1 to 2, so the next answer goes to slot 1.
                if (allLoaded) {
                    showFlipperItems(timeInfoLists, runDates, trainNames);
                } else {
                    requestCount++;
                }
                break;


            case R.id.dao_price_fare:

                PriceFareDao priceFareDao = (PriceFareDao) task;

                // 운임요금 Response 객체
                PriceFareDao.PriceFareResponse priceFareResponse = priceFareDao.getResponse();

                // 운임요금 Response 객체 체크
                if (priceFareResponse != null) {

                    // A null response or an empty journey list adds no pages and shows no message.
                    List<PriceFareDao.PriceFareResponse.PrcFareList.JrnyInfo> jrnyInfoList = priceFareResponse.getPrcFareList().getJrnyInfo();

                    if (jrnyInfoList != null && jrnyInfoList.size() > 0) {

                        // Journey i is paired with trainInfos[i]. The run date and name come from
                        // the stored trains, not from the response.
                        for (int i = 0; i < jrnyInfoList.size(); i++) {
                            // Response 정보 List로 변환
                            priceFareLists[i] = jrnyInfoList.get(i).getPriceFareList();

                            // 운행일자 및 열차정보
                            runDates[i] = trainInfos[i].getRunDate();
                            String name = trainInfos[i].getTrainName();
                            String number = trainInfos[i].getTrainNumber();
                            StringBuilder trainName = new StringBuilder();
                            // Unlike the schedule title, this one needs both a stored name and a
                            // stored number. For example, "X" with "101" gives "X 101", and if
                            // either is empty the title is an empty string.
                            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(number)) {
                                trainName.append(name).append(" ").append(number);
                            }
                            trainNames[i] = trainName.toString();
                        }
                        showFlipperItems(priceFareLists, runDates, trainNames);

                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException error) {
        super.onTaskError(task, error);
        // A failed task shows its error text in a dialog whose button handler is built on this
        // activity.
        AlertDialogs.showMessage(this, error.getMessage(), new FinishClickListener2(this));
    }

    /**
     * Handles the two paging buttons. The guards keep currentPage within 0..1: from page 0, next
     * moves to 1, and a second next does nothing. Each move also swaps the on and off backgrounds
     * of the two buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.train_info_button_pre:
                if (currentPage != 0) {
                    view.setBackgroundResource(R.drawable.r_prev_off);
                    binding.nextButton.setBackgroundResource(R.drawable.r_next_on_btn);
                    showPreviousPage();
                    currentPage--;
                }
                break;
            case R.id.train_info_button_next:
                if (currentPage != 1) {
                    view.setBackgroundResource(R.drawable.r_next_off_btn);
                    binding.prevButton.setBackgroundResource(R.drawable.r_prev_on);
                    showNextPage();
                    currentPage++;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_info);

        // All state comes from intent extras. menu_id is later sent with fare requests.
        if (getIntent() != null) {
            activityName = getIntent().getStringExtra("activity_name");
            delayTrain = getIntent().getBooleanExtra("delay_train", false);
            menuId = getIntent().getStringExtra("menu_id");
            TrainInfo trainInfo1 = (TrainInfo) getIntent().getSerializableExtra("train_info_1");
            TrainInfo trainInfo2 = (TrainInfo) getIntent().getSerializableExtra("train_info_2");

            if (trainInfo1 != null) {
                // train_info_2 is read only when train_info_1 is present, and its presence alone
                // makes this a two-train screen.
                trainInfos = trainInfo2 == null ? new TrainInfo[]{trainInfo1} : new TrainInfo[]{trainInfo1, trainInfo2};
            }

            int length = trainInfos.length;
            if ("열차시각".equals(activityName)) {
                // Only the list array for the current mode is allocated, because onSessionEnd
                // requests data for that mode only.
                timeInfoLists = new List[length];
            } else if ("운임요금".equals(activityName)) {
                priceFareLists = new List[length];
            }
            runDates = new String[length];
            trainNames = new String[length];
        }
        // The views must be bound before initHelpers touches the paging buttons. The arrays above
        // must exist before onSessionEnd sends the requests whose answers fill them.
        binding = new TrainInfoViews(this, this);
        initHelpers(savedInstanceState);
        onSessionEnd();
    }
}
