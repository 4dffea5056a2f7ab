/*
 * Lets the user pick seats in one rail car and returns them to the caller. The train and any
 * earlier seat choice arrive as JSON in the SELECT_SEAT intent extra, and the car's seat list is
 * fetched with ReservationSeatListDao. onCreate parses trainInfo and builds binding before
 * initHelpers, which reads both, and then onSessionEnd issues the request. onTaskComplete reorders
 * the seats, restores the earlier selection and hands everything to the seat scroll view. onClick
 * switches between the seat number and seat option modes, and it finishes only when the selected
 * count equals the seat limit.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.reservation.ReservationSeatListDao;
import com.renbevan.renbevan.vo.SeatInfoVO;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;
import com.renbevan.renbevan.application.ticket.TextTruncator;
import com.renbevan.renbevan.util2.JsonUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.task.Task;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RsvSelectSeatActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Mode values 1 and 2 match the integers that onClick stores in the tab layout tag and passes
     * to setSeatState.
     */
    final private int seatNumberMode;
    final private int seatOptionMode;
    private SelectSeatViews binding;
    TrainInfoForSelectCar trainInfo;

    /**
     * Number of seats selected so far. initHelpers seeds it from the size of the passed-in
     * selection, and onClick compares it with the seat limit on completion.
     */
    int selectedSeatCount;

    public RsvSelectSeatActivity()
    {
        this.seatNumberMode = 1;
        this.seatOptionMode = 2;
    }

    void showSeatCount(int count)
    {
        setCountText(String.valueOf(count));
    }

    private void setCountText(String count)
    {
        this.binding.selectedCountText.setText(count);
    }

    /**
     * The response comes back through onTaskComplete under R.id.dao_seat_info_list, and failures come
     * back through onTaskError.
     */
    private void requestSeatList()
    {
        // The request is built from the whole trainInfo, so this needs onCreate to have parsed it
        // first.
        ReservationSeatListDao dao = new ReservationSeatListDao();
        dao.setRequest(this.trainInfo);
        super.executeTask(dao);
    }

    @Override
    public void onSessionEnd()
    {
        // Re-requesting the seat list is the only session-end action; onCreate also calls this to
        // load the first list.
        requestSeatList();
    }

    @Override
    public void onTaskComplete(Task task)
    {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_seat_info_list:
                ReservationSeatListDao seatListDao = (ReservationSeatListDao) task;
                ReservationSeatListDao.SeatInfoDomainForResponse domain = seatListDao.getSeatInfoDomain();

                List<SeatInfoVO> seatList = domain.getSeatInfos().getSeatInfos();
                List<SeatInfoVO> newSeatList = new ArrayList();

                // seatArrInfo is the number of seats per line as a decimal string; a non-numeric
                // value throws NumberFormatException here.
                int countPerLine = Integer.parseInt(domain.getSeatArrInfo());

                // each line of seats is stored in reverse order
                List<SeatInfoVO> line = new ArrayList(countPerLine);
                // A seat goes into the current line while the line holds fewer than countPerLine -
                // 1 seats. The next seat completes the line, which is then reversed and appended.
                // With countPerLine 4 and seats 1 to 8, the result is 4,3,2,1,8,7,6,5.
                for (int i = 0; i < seatList.size(); i++)
                {
                    if (line.size() < countPerLine - 1)
                    {
                        line.add(seatList.get(i));
                    }
                    else
                    {
                        line.add(seatList.get(i));
                        Collections.reverse(line);
                        newSeatList.addAll(line);
                        line.clear();
                    }
                }
                // The reordered list replaces the domain's list, so the later getSeatInfos() call
                // hands the reversed order to the scroll view.
                domain.getSeatInfos().setSeatInfos(newSeatList);

                List<SeatInfoVO> selectedSeatList = this.trainInfo.getSelectedSeatInfoList();
                if ((selectedSeatList != null) && (!selectedSeatList.isEmpty()))
                {
                    // Earlier choices are marked in one pass, and each match moves on to the next
                    // selected seat number. For every entry to be found, the selected list must be
                    // in the same order as the reordered seat list.
                    String selectedSeatNo = (selectedSeatList.get(0)).getSeatNo();
                    int cnt = 0;
                    for (int i = 0; i < newSeatList.size(); i++) {
                        if (newSeatList.get(i).getSeatNo().equals(selectedSeatNo))
                        {
                            newSeatList.get(i).setSelected(true);
                            if (selectedSeatList.size() > ++cnt)
                            {
                                selectedSeatNo = (selectedSeatList.get(cnt)).getSeatNo();
                            }
                        }
                    }
                }
                this.binding.scrollView.setSeatList(domain.getSeatInfos().getSeatInfos(), domain.getSeatArrInfoToInt());
                this.binding.scrollView.setTrainGroupCode(this.trainInfo.getTrainGpCode());
                this.binding.scrollView.setTrainClsfCode(this.trainInfo.getTrainTypeCode());
                this.binding.scrollView.setScarNumber(Integer.parseInt(domain.getSrcarNo()));

                // Only the code "U" marks an up train; any other value, including null, is treated
                // as down.
                if ("U".equals(domain.getH_up_dn_dv_cd()))
                {
                    this.binding.scrollView.setIsUpTrain(true);
                }
                else
                {
                    this.binding.scrollView.setIsUpTrain(false);
                }
                // The main layout is made visible only once the seat data has been handed to the
                // scroll view.
                this.binding.mainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskError(Task task, AppException exception)
    {
        // When handleDaoResult reports that it handled the error, the task is just cancelled. A
        // seat list failure leaves nothing to show, so that task is cancelled and its message is
        // shown with a FinishClickListener. Errors from other tasks fall back to the base
        // handling.
        if (handleDaoResult(task, exception)) {
            super.cancelTask(task);
        } else {
            if (task.getId() == R.id.dao_seat_info_list) {
                super.cancelTask(task);
                AlertDialogs.showMessage(this, exception.getMessage(), new FinishClickListener(this));
                return;
            }
            super.onTaskError(task, exception);
        }
    }

    protected void initHelpers(Bundle savedInstanceState)
    {
        super.setTitleWithClose(getResources().getString(R.string.title_choice_seat));

        // selectedSeatCount stays 0 when no earlier selection was passed in.
        if ((this.trainInfo.getSelectedSeatInfoList() != null) && (!this.trainInfo.getSelectedSeatInfoList().isEmpty())) {
            this.selectedSeatCount = this.trainInfo.getSelectedSeatInfoList().size();
        }
        showSeatCount(this.selectedSeatCount);

        // The limit is shown as received; its integer form is what onClick checks against.
        this.binding.selectedLimitText.setText(this.trainInfo.getSeatCntLimit());

        this.binding.scrollView.setOnChangeCountListener(new SeatCountListener(this));

        String free = this.trainInfo.getSeatAttCd();
        // For the ONDOL seat type the mode tabs are hidden.
        if (KTCode.SeatType.SpecialRoom.ONDOL.getCode().equals(free)) {
            this.binding.tabLayout.setVisibility(View.GONE);
        }

        String title = this.trainInfo.getStartStnName();
        if (!StringUtil.isEmpty(title)) {
            // Names longer than four characters use 13sp.
            if (title.length() > 4) {
                this.binding.startStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            }
            this.binding.startStationText.setText(TextTruncator.truncateByCharKind(title));
        }
        title = this.trainInfo.getArrivalStnName();
        if (!StringUtil.isEmpty(title)) {
            if (title.length() > 4) {
                this.binding.arrivalStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            }
            this.binding.arrivalStationText.setText(TextTruncator.truncateByCharKind(title));
        }
        // The tab tag records the current mode and starts at 1, the seat number mode.
        this.binding.tabLayout.setTag(Integer.valueOf(1));

        this.binding.seatNumberButton.setOnClickListener(this);
        this.binding.seatOptionButton.setOnClickListener(this);
        this.binding.completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.select_seat_btn_seat_number:
                // Tapping the mode that is already active does nothing. Otherwise the tag, the tab
                // background and the scroll view's seat state all switch to the new mode together.
                if (Integer.parseInt(this.binding.tabLayout.getTag().toString()) != 1) {
                    this.binding.tabLayout.setTag(Integer.valueOf(1));
                    this.binding.tabLayout.setBackgroundResource(R.drawable.r_seatnumb_on);
                    this.binding.scrollView.setSeatState(1);
                }
                break;
            case R.id.select_seat_btn_seat_option:
                if (Integer.parseInt(this.binding.tabLayout.getTag().toString()) != 2) {
                    this.binding.tabLayout.setTag(Integer.valueOf(2));
                    this.binding.tabLayout.setBackgroundResource(R.drawable.r_seatopt_on);
                    this.binding.scrollView.setSeatState(2);
                }
                break;
            case R.id.select_seat_btn_complete:
                // Completing needs the selected count to equal the limit exactly; otherwise a
                // mismatch message is shown and the activity stays open. For example, a limit of 2
                // with one seat selected is rejected.
                if (this.trainInfo.getSeatCntLimitToInt() == this.selectedSeatCount) {
                    // The selected seats and the train index go back to the caller under
                    // SELECT_SEAT and TRAIN_INDEX with RESULT_OK.
                    ArrayList<SeatInfoVO> selectSeat = this.binding.scrollView.getSelectedSeats(this.trainInfo.getSeatCntLimitToInt());
                    Intent i = new Intent();
                    i.putExtra("TRAIN_INDEX", this.trainInfo.getSelectedTrainIndex());

                    AppLog.debug(this.trainInfo.getSelectedTrainIndex() + "");

                    i.putExtra("SELECT_SEAT", selectSeat);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    AlertDialogs.showMessage(this, "요청한 인원수와\n선택한 좌석수가 다릅니다.");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_select_seat);

        // The extra holds the train info as JSON under the same SELECT_SEAT key used for the
        // result.
        String tmp = getIntent().getStringExtra("SELECT_SEAT");

        this.trainInfo = JsonUtil.fromJson(tmp, TrainInfoForSelectCar.class);
        this.binding = new SelectSeatViews(this, this);

        initHelpers(savedInstanceState);

        onSessionEnd();
    }
}
