/*
 * Shows the train list returned by a reservation inquiry and drives its paging, next-day lookup
 * and error dialogs. Arguments stored by newInstance are read in onCreate to pick the current
 * request, onCreateView builds the one DAO that searchKey selects, and onActivityCreated starts
 * the first query through onSessionEnd and requestInquiry. Responses arrive in onTaskComplete,
 * which merges transfer pairs into the adapter, records next-day date parts in the user session
 * and sets hasMore for the scroll listener; failures go to onTaskError, which picks a dialog by
 * message code. The package-private fields are shared with the listener classes, which read and
 * reset them to page, re-run or redirect the inquiry.
 */
package com.renbevan.renbevan.view.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.dao.reservation.RsvInquiryDao;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.dao.reservation.RsvInquiryResponse;
import com.renbevan.renbevan.dao.reservation.RsvProductInquiryDao;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 열차조회 결과 Fragment
 */
public class ReservationInquiryFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Holds the inflated layout's views; it must be created in onCreateView before setupResultView
     * reads its inquiryList.
     */
    private InquiryListHolder binding;

    /**
     * Decides the header title, the adapter flag, which request slot is current and whether back
     * presses are intercepted.
     */
    KTCode.ReservationType reservationType;
    KTConst.MenuType menuType;
    /**
     * Empty selects RsvInquiryDao, otherwise RsvProductInquiryDao; every DAO access repeats this
     * test because only the chosen DAO is created.
     */
    String searchKey;
    /**
     * Slot 0 serves default and going reservations and slot 1 the other types; the route
     * recommendation checks always read slot 0.
     */
    RsvInquiryRequest[] requests;
    /**
     * Holds the same object as the chosen slot of requests, so changes the listeners make through
     * it reach the array passed to the next screen.
     */
    RsvInquiryRequest currentRequest;

    RsvInquiryDao inquiryDao;
    RsvProductInquiryDao productInquiryDao;

    /**
     * Message code of the last failed inquiry response, used to choose the dialog in onTaskError.
     */
    String msgCode = "";
    /**
     * Cleared at the end of each onTaskComplete and set again by the research listeners; the route
     * recommendation and the WRG000000 dialogs are only shown while it is true.
     */
    boolean firstInquiry = true;
    /**
     * Set only when the DAO reports more rows; ListScrollListener clears it before fetching, so
     * one page request is sent per response.
     */
    boolean hasMore = false;

    /**
     * Backing list of the view; mergeTransferTrains compares new rows against its current items.
     */
    TrainInfoAdapter adapter;

    /**
     * The four values are stored under ARG1 to ARG4, the keys onCreate reads back; the enums and
     * the request array go in as Serializable.
     */
    public static ReservationInquiryFragment newInstance (
        KTCode.ReservationType reservationType,
        KTConst.MenuType menuType,
        RsvInquiryRequest[] requests,
        String searchKey) {
        ReservationInquiryFragment f = new ReservationInquiryFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", reservationType);
        args.putSerializable("ARG2", menuType);
        args.putSerializable("ARG3", requests);
        args.putString("ARG4", searchKey);

        f.setArguments(args);
        return f;
    }

    /**
     * 마지막 열차가 환승 첫 구간이 아니면, 이미 조회된 목록(비어 있으면 새 목록 자체)과 겹치는 환승 열차 쌍을 새 목록에서 제거
     */
    private List<TrainInfo> mergeTransferTrains(List<TrainInfo> returnTrainInfoList) {
        // Reads the last element, so the list must be non-empty, which both callers check; if that
        // entry is a first transfer leg the list is returned unchanged, otherwise no entry marked
        // "1" is last, so index i + 1 exists for the list as passed in.
        if (!"1".equals(returnTrainInfoList.get(returnTrainInfoList.size() - 1).getTrasferSeqNo())) {
            List<TrainInfo> existingList = adapter.getItems();
            // With nothing shown yet, pairs inside the new list are compared with each other, and
            // any other pair matching pair i is removed.
            if (existingList.size() == 0) {
                for (int i = 0; i < returnTrainInfoList.size(); i++) {
                    List<TrainInfo> addList = new ArrayList<>();
                    if ("1".equals(returnTrainInfoList.get(i).getTrasferSeqNo())) {
                        addList.add(returnTrainInfoList.get(i));
                        addList.add(returnTrainInfoList.get(i + 1));
                        for (int n = 0; n < returnTrainInfoList.size(); n++) {
                            if (i != n) {
                                if ("1".equals(returnTrainInfoList.get(n).getTrasferSeqNo())) {
                                    List<TrainInfo> checkList = new ArrayList<>();
                                    checkList.add(returnTrainInfoList.get(n));
                                    checkList.add(returnTrainInfoList.get(n + 1));
                                    if (isSameTrainPair(addList, checkList)) {
                                        // removeAll drops every element of the new list equal to
                                        // either leg of the matching pair.
                                        returnTrainInfoList.removeAll(checkList);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With rows already shown, each shown pair (bounded by i + 1 < size) is compared
                // with every pair in the new list, and matching new pairs are removed so they are
                // not listed twice.
                for (int i = 0; i < existingList.size(); i++) {
                    List<TrainInfo> addList = new ArrayList<>();
                    if ("1".equals(existingList.get(i).getTrasferSeqNo()) && i + 1 < existingList.size()) {
                        addList.add(existingList.get(i));
                        addList.add(existingList.get(i + 1));
                        for (int n = 0; n < returnTrainInfoList.size(); n++) {
                            if ("1".equals(returnTrainInfoList.get(n).getTrasferSeqNo())) {
                                List<TrainInfo> checkList = new ArrayList<>();
                                checkList.add(returnTrainInfoList.get(n));
                                checkList.add(returnTrainInfoList.get(n + 1));
                                if (isSameTrainPair(addList, checkList)) {
                                    returnTrainInfoList.removeAll(checkList);
                                }
                            }
                        }
                    }
                }
            }
        }
        return returnTrainInfoList;
    }

    /**
     * 두 환승 열차 쌍의 구간별 출발/도착 시간, 역명, 열차번호, 열차종류가 모두 같은지 비교
     */
    private boolean isSameTrainPair(List<TrainInfo> addList, List<TrainInfo> checkList) {
        // Returns false at the first field that differs; a match at index 0 only continues the
        // loop, and true comes once index 1 also matches, so two-leg pairs must match on both legs
        // and a one-element list gives false. Fields of the first list must be non-null because
        // equals is called on them.
        boolean isSamePair = false;
        for (int index = 0; index < addList.size(); index++) {
            TrainInfo addItem = addList.get(index);
            TrainInfo checkItem = checkList.get(index);
            String addStartTime = addItem.getStartTime();
            String addArrivalTime = addItem.getArrivalTime();
            String addStartStationName = addItem.getStartStnName();
            String addArrivalStationName = addItem.getArrivalStnName();
            String addTrainNumber = addItem.getTrainNumber();
            String addTrainTypeCode = addItem.getTrainGpCode();
            String checkStartTime = checkItem.getStartTime();
            String checkArrivalTime = checkItem.getArrivalTime();
            String checkStartStationName = checkItem.getStartStnName();
            String checkArrivalStationName = checkItem.getArrivalStnName();
            String checkTrainNumber = checkItem.getTrainNumber();
            String checkTrainTypeCode = checkItem.getTrainGpCode();
            if (addStartTime.equals(checkStartTime)
                && addArrivalTime.equals(checkArrivalTime)
                && addStartStationName.equals(checkStartStationName)
                && addArrivalStationName.equals(checkArrivalStationName)
                && addTrainNumber.equals(checkTrainNumber)
                && addTrainTypeCode.equals(checkTrainTypeCode)) {
                isSamePair = true;
                if (index > 0)
                    return isSamePair;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onSessionEnd() {
        // Also called by the research listeners to re-run the query after they change
        // currentRequest.
        requestInquiry(currentRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rsv_inquiry, container, false);
        binding = new InquiryListHolder(this, v);
        // onCreate has already read searchKey, so only the matching DAO is built here and the
        // other is left unset.
        if (StringUtil.isEmpty(searchKey)) {
            inquiryDao = new RsvInquiryDao();
        } else {
            productInquiryDao = new RsvProductInquiryDao();
        }

        return setupResultView(v);
    }

    protected View setupResultView(View parent) {
        // Going and coming trips get their own result titles; every other type uses the general
        // one.
        if (reservationType == KTCode.ReservationType.RSV_GOING) {
            setupHeader(getResources().getString(R.string.title_going_inquiry_result), parent);
        } else if (reservationType == KTCode.ReservationType.RSV_COMMING) {
            setupHeader(getResources().getString(R.string.title_comming_inquiry_result), parent);
        } else {
            setupHeader(getResources().getString(R.string.title_inquiry_result), parent);
        }

        // Going and coming trips pass true as the adapter's third argument; every other type
        // passes false.
        if (reservationType == KTCode.ReservationType.RSV_GOING || reservationType == KTCode.ReservationType.RSV_COMMING) {
            adapter = new TrainInfoAdapter(getActivity(), R.layout.item_rsv_inquiry, true);
        } else {
            adapter = new TrainInfoAdapter(getActivity(), R.layout.item_rsv_inquiry, false);
        }
        binding.inquiryList.setAdapter(adapter);
        // The item and scroll listeners hold this fragment and work directly on its adapter, DAOs
        // and flags.
        binding.inquiryList.setOnItemClickListener(new TrainItemClickListener(this));
        binding.inquiryList.setOnScrollListener(new ListScrollListener(this));

        return parent;
    }

    /**
     * Sets the request on the DAO that searchKey selects and runs it as a task; results come back
     * through onTaskComplete or onTaskError.
     */
    void requestInquiry(RsvInquiryRequest request) {
        if (StringUtil.isEmpty(searchKey)) {
            inquiryDao.setRequest(request);
            executeTask(inquiryDao);
        } else {
            productInquiryDao.setRequest(request);
            executeTask(productInquiryDao);
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            // The plain and the product inquiry both finish under this task id and are split again
            // by searchKey.
            case R.id.dao_rsv_inquiry:
                if (StringUtil.isEmpty(searchKey)) {
                    RsvInquiryResponse response = inquiryDao.getResponse();
                    List<TrainInfo> returnTrainInfoList = response.getTrainInfos().getTrainInfoList();
                    if (returnTrainInfoList != null && !returnTrainInfoList.isEmpty()) {
                        String newStartJrneyTime = "";
                        StringBuilder newStartJrneyDate = new StringBuilder();
                        StringBuilder newStartJrneyDay = new StringBuilder();

                        // 마지막 열차의 출발일을 기준으로 다음날 날짜 계산
                        if ("1".equals(returnTrainInfoList.get(returnTrainInfoList.size() - 1).getTrasferSeqNo())) {
                            // When the last entry is not marked "1", the date comes from the entry
                            // before it, which needs at least two entries.
                            newStartJrneyTime = returnTrainInfoList.get(returnTrainInfoList.size() - 1).getDptDate();
                        } else {
                            newStartJrneyTime = returnTrainInfoList.get(returnTrainInfoList.size() - 2).getDptDate();
                        }
                        // The year (characters 0 to 3), the month (characters 4 to 5) and the day
                        // (characters 6 to 7) are taken from the row. Calendar.add
                        // rolls over month ends, so the last day of a month becomes day 01 of the
                        // next month.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, Integer.parseInt(newStartJrneyTime.substring(0, 4)));
                        // Calendar months are 0-based, hence the - 1 here and the + 1 when reading
                        // back; a date whose characters 4 to 7 are 1231 becomes month 01, day 01.
                        cal.set(Calendar.MONTH, Integer.parseInt(newStartJrneyTime.substring(4, 6)) - 1);
                        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(newStartJrneyTime.substring(6, 8)));
                        cal.add(Calendar.DATE, 1);
                        newStartJrneyDate.append(DateUtil.padTwoDigits(cal.get(Calendar.MONTH) + 1));
                        newStartJrneyDay.append(DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));

                        // The session keeps the raw departure string and the next day's month and
                        // day, each passed through DateUtil.padTwoDigits.
                        UserSession s = KTApplication.get().getSessionState();
                        s.setLastDepartureDate(newStartJrneyTime);
                        s.setNextDayMonth(DateUtil.padTwoDigits(cal.get(Calendar.MONTH) + 1));
                        s.setNextDayDate(DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));

                        // Duplicate transfer pairs are removed before the rows are appended, and
                        // notifyDataSetChanged redraws the list.
                        adapter.addAll(mergeTransferTrains(returnTrainInfoList));
                        adapter.notifyDataSetChanged();

                        // 다음날 조회 설정 시, 더 조회할 열차가 없으면 다음날 조회 항목을 추가
                        if (KTSetting.IS_NEXTDAY_INQUIRY) {
                            if (inquiryDao.isMore()) {
                                hasMore = true;
                            } else {
                                TrainInfo nextItem = new TrainInfo();
                                nextItem.setNoneTrain(true);
                                adapter.add(nextItem);
                            }
                        }
                        else {
                            // hasMore lets ListScrollListener request the next page when the end
                            // of the list is reached.
                            if (inquiryDao.isMore()) {
                                hasMore = true;
                            }
                        }

                        String radJobId = requests[0].getRadJobId();
                        String txtTrnGpCd = requests[0].getTxtTrnGpCd();
                        // The route recommendation needs the first response, the default menu, job
                        // id "1", the KTX train type and both station names from the server;
                        // confirming re-runs the search through ResearchListener.
                        if (firstInquiry == true && menuType == KTConst.MenuType.DEFAULT &&
                            radJobId.equals("1") && txtTrnGpCd.equals(KTCode.DefaultTrainType.KTX.getCode())) {
                            String recomDptRsStnCd = response.getH_rec_dpt_rs_stn_nm();
                            String recomArvRsStnCd = response.getH_rec_arv_rs_stn_nm();
                            if (!StringUtil.isEmpty(recomDptRsStnCd) && !StringUtil.isEmpty(recomArvRsStnCd)) {
                                String msg = String.format("%s에서 %s(을)를 이용하시기 바랍니다.\n%s에서 %s(으)로 조회하시겠습니까?",
                                    recomDptRsStnCd, recomArvRsStnCd, recomDptRsStnCd, recomArvRsStnCd);
                                AlertDialogs.showConfirm(getActivity(), msg, new ResearchListener(this, recomDptRsStnCd, recomArvRsStnCd), new NoOpClickListener2(this));
                            }
                        }
                    }
                } else {
                    // The product inquiry has no date or placeholder handling; it only merges rows
                    // and sets hasMore.
                    List<TrainInfo> returnTrainInfoList = productInquiryDao.getResponse().getTrainInfos().getTrainInfoList();
                    if (returnTrainInfoList != null && !returnTrainInfoList.isEmpty()) {
                        adapter.addAll(mergeTransferTrains(returnTrainInfoList));
                        adapter.notifyDataSetChanged();
                        if (productInquiryDao.isMore()) {
                            hasMore = true;
                        }
                    }
                }

                // Cleared after either branch, even when no rows came back, so later pages never
                // offer the recommendation.
                firstInquiry = false;
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        // handleRequestError gets the first chance; when it returns true the task is cancelled and
        // no dialog is shown here.
        if (handleRequestError(task, e)) {
            super.cancelTask(task);
            return;
        }

        if (task.getId() == R.id.dao_rsv_inquiry) {
            super.cancelTask(task);
            // The cast assumes a task with this id is an RsvInquiryDao; a null response shows no
            // dialog.
            RsvInquiryResponse response = ((RsvInquiryDao) task).getResponse();
            if (response != null) {
                msgCode = response.gethMsgCd();
                // For this code a dialog appears only on the first inquiry: the route
                // recommendation when its conditions hold, otherwise the server's message text
                // with RetryClickListener.
                if ("WRG000000".equals(msgCode)) {
                    if (firstInquiry) {
                        String radJobId = requests[0].getRadJobId();
                        String txtTrnGpCd = requests[0].getTxtTrnGpCd();
                        String recomDptRsStnCd = response.getH_rec_dpt_rs_stn_nm();
                        String recomArvRsStnCd = response.getH_rec_arv_rs_stn_nm();
                        if (menuType == KTConst.MenuType.DEFAULT &&
                            radJobId.equals("1") && txtTrnGpCd.equals(KTCode.DefaultTrainType.KTX.getCode()) &&
                            !StringUtil.isEmpty(recomDptRsStnCd) && !StringUtil.isEmpty(recomArvRsStnCd)) {
                            String msg = String.format("%s에서 %s(을)를 이용하시기 바랍니다.\n%s에서 %s(으)로 조회하시겠습니까?",
                                recomDptRsStnCd, recomArvRsStnCd, recomDptRsStnCd, recomArvRsStnCd);
                            AlertDialogs.showConfirm(getActivity(), msg, new RouteClickListener(this, recomDptRsStnCd, recomArvRsStnCd), new ReloadClickListener2(this));
                        } else {
                            AlertDialogs.showMessage(getActivity(), response.gethMsgTxt(), new RetryClickListener(this));
                        }
                    }
                } else if ("WRD000061".equals(msgCode) && adapter.getCount() == 0) {
                    String radJobId = requests[0].getRadJobId();
                    String txtTrnGpCd = requests[0].getTxtTrnGpCd();
                    String recomDptRsStnCd = response.getH_rec_dpt_rs_stn_nm();
                    String recomArvRsStnCd = response.getH_rec_arv_rs_stn_nm();
                    if (firstInquiry == true &&
                        menuType == KTConst.MenuType.DEFAULT && radJobId.equals("1") &&
                        txtTrnGpCd.equals(KTCode.DefaultTrainType.KTX.getCode()) &&
                        !StringUtil.isEmpty(recomDptRsStnCd) && !StringUtil.isEmpty(recomArvRsStnCd)) {
                        String msg = String.format("%s에서 %s(을)를 이용하시기 바랍니다.\n%s에서 %s(으)로 조회하시겠습니까?",
                            recomDptRsStnCd, recomArvRsStnCd, recomDptRsStnCd, recomArvRsStnCd);
                        AlertDialogs.showConfirm(getActivity(), msg, new ResearchNextDayListener(this, recomDptRsStnCd, recomArvRsStnCd), new ReloadClickListener(this));
                    } else {
                        if (menuType == KTConst.MenuType.TOUR_TRAIN) {
                            AlertDialogs.showMessage(getActivity(), "조회결과가 없습니다.", new NoResultReloadListener(this));
                        } else {
                            AlertDialogs.showConfirm(getActivity(), response.gethMsgTxt(), new SecondJourneyListener(this), new ErrorRetryListener(this));
                        }
                    }
                } else if (!"WRD000061".equals(msgCode) || adapter.getCount() <= 0) {
                    AlertDialogs.showMessage(getActivity(), response.gethMsgTxt(), new ErrorReloadListener(this));
                }
            }
        }
    }

    @Override
    public boolean consumeBackPress() {
        boolean consumed = true;
        // Default and going trips return false and leave the back press unhandled here; other
        // types ask for confirmation and return true, and confirming pops the back stack.
        if (reservationType == KTCode.ReservationType.RSV_DEFAULT || reservationType == KTCode.ReservationType.RSV_GOING) {
            consumed = false;
        } else {
            AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.rsv_inquiry_ply_backpressed), new BackNavigationClickListener(this), new EmptyClickListener(this));
        }
        return consumed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and currentRequest stays null.
        if (getArguments() != null) {
            reservationType = (KTCode.ReservationType) getArguments().getSerializable("ARG1");
            menuType = (KTConst.MenuType) getArguments().getSerializable("ARG2");
            requests = (RsvInquiryRequest[]) getArguments().getSerializable("ARG3");
            searchKey = getArguments().getString("ARG4");
            // Uses the same slot rule as SecondJourneyListener; types other than default and going
            // need an array of at least two, and a null slot leaves currentRequest null.
            if (reservationType == KTCode.ReservationType.RSV_DEFAULT || reservationType == KTCode.ReservationType.RSV_GOING) {
                if (requests[0] != null) {
                    currentRequest = requests[0];
                }
            } else {
                if (requests[1] != null) {
                    currentRequest = requests[1];
                }
            }
        }
    }

    /**
     * Implements View.OnClickListener with no action of its own.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first inquiry here, once the view and the DAO built in onCreateView exist.
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }
}
