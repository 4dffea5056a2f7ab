/*
 * Handles the seat-selection complete button of SelectCarFragment. When every train has as many
 * selected seats as its limit, it copies each train's car number, seat attribute, count and seat
 * numbers into the shared ReservationParams. Depending on reservationType, it then opens the
 * result screen or sends the request. Otherwise it asks for confirmation, with ConfirmYesListener
 * and ConfirmNoListener as the two buttons.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;

import app.dialog.AlertDialogs;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.vo.SeatInfoVO;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import java.util.List;

class ReserveClickListener implements View.OnClickListener {
    final SelectCarFragment fragment;

    ReserveClickListener(SelectCarFragment selectCarFragment) {
        fragment = selectCarFragment;
    }

    @Override
    public void onClick(View v) {
        // A null seat list or a count mismatch on any train ends the scan early. For example, a
        // limit of 2 with one seat picked fails. An empty selectCars passes.
        boolean isSelectedCompleted = true;
        for (int i = 0; i < fragment.selectCars.size(); i++) {
            if (fragment.selectCars.get(i).getSelectedSeatInfoList() == null) {
                isSelectedCompleted = false;
                break;
            } else {
                if (fragment.selectCars.get(i).getSeatCntLimitToInt() != fragment.selectCars.get(i).getSelectedSeatInfoList().size()) {
                    isSelectedCompleted = false;
                    break;
                }
            }
        }

        if (isSelectedCompleted) {
            // 좌석선택 완료(모두 선택된 경우)
            ReservationParams reservationParams = KTApplication.get().getReservationState().getParams();

            reservationParams.setTxtJobId("1103");
            for (int i = 0; i < fragment.selectCars.size(); i++) {
                TrainInfoForSelectCar trainInfo = fragment.selectCars.get(i);
                // The car number comes from the car list entry at the index the user picked for
                // this train, so the train's car info must already be loaded by SelectCarFragment.
                String selectSrCarNum = trainInfo.getCarInfoDomain().getSrcarInfos().getSrcarInfo().get(trainInfo.getSelectedCarIndex()).getHSrcarNo();
                List<SeatInfoVO> selectSeatInfoVOList = trainInfo.getSelectedSeatInfoList();

                String seatDsCode = trainInfo.getSeatAttCd();

                // Per-train fields use slot i + 1, so the first train writes slot 1. Trains with
                // the ONDOL seat code report a count of 6, matching the limit SelectCarFragment
                // sets for them; others report how many seats were picked.
                if (KTCode.SeatType.SpecialRoom.ONDOL.getCode().equals(seatDsCode)) {
                    reservationParams.setTxtSrcarCnt(i + 1, "6");
                } else {
                    reservationParams.setTxtSrcarCnt(i + 1, String.valueOf(selectSeatInfoVOList.size()));
                }

                reservationParams.setTxtDmdSeatAtt(i + 1, trainInfo.getSeatAttCd());

                // Seat slots are 1-based per seat. The first train uses the plain setters and the
                // second uses the underscore setters. For example, two seats on train 0 fill slots
                // 1 and 2.
                for (int ii = 0; ii < selectSeatInfoVOList.size(); ii++) {
                    if (i == 0) {
                        reservationParams.setTxtSrcarNo(ii + 1, selectSrCarNum);
                        reservationParams.setTxtSeatNo(ii + 1, selectSeatInfoVOList.get(ii).getSeatNo());
                    } else if (i == 1) {
                        reservationParams.setTxtSrcarNo_(ii + 1, selectSrCarNum);
                        reservationParams.setTxtSeatNo_(ii + 1, selectSeatInfoVOList.get(ii).getSeatNo());
                    }
                }
            }

            // Default and coming types store the filled params back into the reservation state
            // before the result screen opens. The going type sends them straight to
            // requestReservation.
            if (fragment.reservationType == KTCode.ReservationType.RSV_DEFAULT || fragment.reservationType == KTCode.ReservationType.RSV_COMMING) {
                KTApplication.get().getReservationState().setParams(reservationParams);
                fragment.pushScreen(
                        ReservationResultFragment.newInstance(fragment.reservationType, 5001, "호차조회", "", null));
            } else if (fragment.reservationType == KTCode.ReservationType.RSV_GOING) {
                // 예매요청 호출
                fragment.requestReservation(reservationParams);
            }
        } else {
            // 좌석 미선택 시 자동 배정 여부 확인
            AlertDialogs.showConfirm(fragment.getActivity(), "좌석이 선택 되지 않았습니다.\n\n자동으로 좌석을 배정 받으시고 예약 진행 하시겠습니까?", "네",
                    new ConfirmYesListener(this), "아니오", new ConfirmNoListener(this));
        }
    }
}
