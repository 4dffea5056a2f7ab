/*
 * Screen where the user picks cars and seats for one or more trains before reserving. newInstance
 * packs the menu id, seat classes, seat count, reservation type, train infos and inquiry requests
 * into arguments. onCreateView turns these into one TrainInfoForSelectCar per train and starts
 * loading car layouts. Car lists load one train at a time: each finished lookup fills the next
 * empty train and requests the following one, and when all are filled the scroll view receives the
 * list. Seat picks return through onActivityResult, and ReserveClickListener reads selectCars and
 * reservationType to build the reservation.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.task.Task;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.reservation.ReservationCarListDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.JsonUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 열차 좌석 목록
 */
public class SelectCarFragment extends BaseScreenFragment {
    /**
     * Original inquiry requests, passed on unchanged when the coming-reservation inquiry screen
     * opens after a successful reservation.
     */
    RsvInquiryRequest[] requests;
    /**
     * Holds one entry per train in argument order. The first entry whose car info is still empty
     * is the next one to be filled.
     */
    List<TrainInfoForSelectCar> selectCars;
    /**
     * Decides whether ReserveClickListener and ConfirmYesListener open the result screen or send
     * the reservation request.
     */
    KTCode.ReservationType reservationType;
    private SelectCarViews views;

    /**
     * seatClass needs at least as many entries as trainInfos, because onCreateView indexes both by
     * the same position.
     */
    public static SelectCarFragment newInstance(String menuId, String[] seatClass, String seatCount, KTCode.ReservationType reservationType,
            TrainInfo[] trainInfos, RsvInquiryRequest[] rsvInquiryRequests) {
        SelectCarFragment fragment = new SelectCarFragment();
        Bundle args = new Bundle();
        args.putString("ARG1", menuId);
        args.putStringArray("ARG2", seatClass);
        args.putString("ARG3", seatCount);
        args.putSerializable("ARG4", reservationType);
        args.putSerializable("ARG5", trainInfos);
        args.putSerializable("ARG6", rsvInquiryRequests);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Task - 예매요청
     *
     * @param reservationParams params
     */
    void requestReservation(ReservationParams reservationParams) {

        ReservationDao dao = new ReservationDao();
        // ReservationRequest is an inner class, so it is created from this dao instance.
        ReservationDao.ReservationRequest request = dao.new ReservationRequest();
        request.setReservationParamsMap(reservationParams);
        dao.setRequest(request);

        // The result arrives in onTaskComplete under dao_reservation, and a failure arrives in
        // onTaskError.
        executeTask(dao);
    }

    /**
     * task - 좌석 목록 요청
     */
    private void inquireCarList(TrainInfoForSelectCar trainInfoForSelectCar) {
        // In this class, the dialog stays up across the chained lookups. It is dismissed only when
        // all trains are loaded, when no car list comes back, or when a task fails.
        ProgressDialogManager.getInstance().show(getActivity());

        ReservationCarListDao dao = new ReservationCarListDao();
        dao.setTrainInfoForSelectCar(trainInfoForSelectCar);

        executeTask(dao);
    }

    /**
     * This method requires selectCars to hold at least one train.
     */
    @Override
    public void onSessionEnd() {
        // Restarts the car-list lookup at the first train; onTaskComplete then requests each remaining
        // train in turn.
        inquireCarList(selectCars.get(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info("RsvSelectCarFragment onCreateView");
        View fragmentView = inflater.inflate(R.layout.fragment_rsv_select_car, container, false);
        views = new SelectCarViews(this, fragmentView);

        String menuId = getArguments().getString("ARG1");
        String[] seatClass = getArguments().getStringArray("ARG2");
        String seatCount = getArguments().getString("ARG3");
        reservationType = (KTCode.ReservationType) getArguments().get("ARG4");
        TrainInfo[] trainInfoForSelectCars = (TrainInfo[]) getArguments().get("ARG5");
        requests = (RsvInquiryRequest[]) getArguments().getSerializable("ARG6");

        selectCars = new ArrayList<>();
        for (int i = 0; i < trainInfoForSelectCars.length; i++) {
            // A JSON round trip copies the matching fields of each TrainInfo into a new
            // TrainInfoForSelectCar.
            TrainInfoForSelectCar training = JsonUtil.fromJson(JsonUtil.toJson(trainInfoForSelectCars[i]), TrainInfoForSelectCar.class);
            training.setMenuId(menuId);
            training.setSeatClass(seatClass[i]);

            String seatDsCode = trainInfoForSelectCars[i].getSeatAttCd();
            // ONDOL trains get a limit of 6 whatever the count asked for. For example, seatCount
            // "2" still gives limit "6", while the sale quantity set below stays "2".
            if (KTCode.SeatType.SpecialRoom.ONDOL.getCode().equals(seatDsCode)) {
                training.setSeatCntLimit("6");
            } else {
                training.setSeatCntLimit(seatCount);
            }
            training.setTxtTotPsgCnt(seatCount); // 기본값 판매수량은 인원수
            training.setTxtCertNo(KTApplication.get().getSessionState().getCertNo());
            selectCars.add(training);
        }

        // The views and the reserve listener are set up before the first lookup is sent.
        initViews(fragmentView);
        // 로딩 다이얼로그를 띄우고 좌석 목록 Task를 호출한다.
        onSessionEnd();

        return fragmentView;
    }

    protected View initViews(View fragmentView) {
        super.setupHeader(getResources().getString(R.string.title_select_seat), fragmentView);

        // 좌석 선택 완료
        views.reservationButton.setOnClickListener(new ReserveClickListener(this));

        return fragmentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4001 carries the seats picked on the seat screen. TRAIN_INDEX defaults to
        // 0, so the first train is updated when the extra is missing.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            ArrayList selectedSeatList = data.getParcelableArrayListExtra("SELECT_SEAT");
            int index = data.getIntExtra("TRAIN_INDEX", 0); // 선택한 Train Index
            views.scrollView.setSeatSelection(index, selectedSeatList);
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_car_list: {
                // 좌석 배열표 조회
                ReservationCarListDao dao = (ReservationCarListDao) task;
                ReservationCarListDao.CarInfos carInfos = dao.getCarInfoDomain().getSrcarInfos();
                if (carInfos != null && carInfos.getSrcarInfo().size() > 0) {
                    // This starts at size, so if no empty train is found the list is treated as
                    // complete and shown.
                    int currentIndex = selectCars.size();

                    for (int i = 0; i < selectCars.size(); i++) {
                        if (selectCars.get(i).isCarInfoDomainEmpty()) {
                            selectCars.get(i).setCarInfoDomain(dao.getCarInfoDomain());
                            // With two trains, the first result fills index 0 and currentIndex
                            // becomes 1, so train 1 is requested next. The second result fills
                            // index 1 and currentIndex becomes 2, which equals size, so the list
                            // is shown.
                            currentIndex = i + 1;
                            break;
                        }
                    }

                    if (currentIndex == selectCars.size()) {
                        ProgressDialogManager.getInstance().dismiss();
                        views.scrollView.setTrainInfoList(selectCars);
                    } else {
                        inquireCarList(selectCars.get(currentIndex));
                    }
                } else {
                    // 해당 호차에 대한 배석표가 존재하지 않습니다.
                    ProgressDialogManager.getInstance().dismiss();
                    // A missing or empty car list stops the chain, and confirming the message
                    // calls goBack.
                    AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_not_exist_car), new BackToSelectListener(this));
                }
                break;
            }

            case R.id.dao_reservation: {
                ReservationDao dao = (ReservationDao) task;
                ReservationDao.ReservationResponse response = dao.getResponse();
                // The response is stored in the reservation state before the success message.
                // Confirming the message opens the coming-reservation inquiry.
                KTApplication.get().getReservationState().setOutboundResponse(response);
                AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_inquiry_detail_rsv_ok), new ReservationCommingListener(this));
                break;
            }
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        // A failure of either task, car list or reservation, closes the progress dialog and
        // cancels the task. Confirming the error message then triggers a back press.
        ProgressDialogManager.getInstance().dismiss();
        super.cancelTask(task);
        // 에러 처리
        AlertDialogs.showMessage(getActivity(), e.getMessage(), new BackPressedListener(this));
    }
}
