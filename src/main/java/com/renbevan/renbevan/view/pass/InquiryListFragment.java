/*
 * Shows the schedules found for a commuter pass search and turns a chosen schedule into a
 * reservation request. newInstance stores the search request, onCreate reads it back, and
 * onActivityCreated sends it with a page number. The response rows go to the adapter and are also
 * kept in scheduleInfos. buildReservationRequest indexes scheduleInfos when
 * InquiryPassengerCallback reports a selection. A failed inquiry shows its message with a button
 * that goes back.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.pass.CommReservationDao;
import com.renbevan.renbevan.dao.pass.CommReservationDao.CommReservationRequest;
import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao;
import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao.CommRsvInquiryRequest;
import com.renbevan.renbevan.dao.pass.CommRsvInquiryDao.CommRsvInquiryResponse;
import com.renbevan.renbevan.domain.pass.TrainList;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import java.util.List;

public class InquiryListFragment extends BaseScreenFragment implements View.OnClickListener {
    private ListViewHolder listHolder;
    private CommRsvInquiryAdapter adapter;
    private CommRsvInquiryRequest request;
    /**
     * Last response list, indexed by adapter position in buildReservationRequest.
     */
    private List<CommRsvInquiryResponse.ScheduleInfoList> scheduleInfos;
    /**
     * Only read in this class, so every request asks for page 1.
     */
    private int pageNo = 1;

    /**
     * Returns null when the entry has no trains. Otherwise it copies the pass codes and boarding
     * date from the search request and fills one leg or two. With trains A to B and B to C,
     * departure is A, transfer is B and arrival is C.
     */
    CommReservationRequest buildReservationRequest(int index) {
        CommReservationRequest result = null;
        CommRsvInquiryResponse.ScheduleInfoList item = scheduleInfos.get(index);
        List<TrainList> trains = item.getTrainList();
        if (trains != null && trains.size() > 0) {
            boolean hasMultiple = trains.size() > 1;

            CommReservationDao dao = new CommReservationDao();
            result = dao.new CommReservationRequest();
            result.setHidCmtrKndCd(request.getTxtCmtrKndCd());
            result.setHidCmtrUtlTrmCd(request.getTxtCmtrUtlTrmCd());
            result.setHidCmtrUtlTrmNm(request.getTxtCmtrUtlTrmNm());
            result.setHidCmtrUtlAgeCd(request.getTxtCmtrUtlAgeCd());

            // The open date is the boarding date sent in the search request.
            result.setHidUseOpenDt(request.getSelGoAbrdDt());

            TrainList train1 = trains.get(0);
            if (hasMultiple) {
                // Two legs: the first train's arrival is the transfer station
                TrainList train2 = trains.get(1);
                result.setHidAppDptStnCd(train1.getStartStnCode());
                result.setHidAppDptStnNm(train1.getStartStnName());
                result.setHidChtrnStnCd(train1.getArrivalStnCode());
                result.setHidChtrnStnNm(train1.getArrivalStnName());
                result.setHidAppArvStnCd(train2.getArrivalStnCode());
                result.setHidAppArvStnNm(train2.getArrivalStnName());

                result.setHidTrnNo1(train1.getTrainNumber());
                result.setHidTrnNo2(train2.getTrainNumber());
                result.setHidTrnGpCd1(train1.getTrainGroupCode());
                result.setHidTrnGpCd2(train2.getTrainGroupCode());
                result.setHidDtour1(train1.getdTour());
                result.setHidDtour2(train2.getdTour());
            } else {
                result.setHidAppDptStnCd(train1.getStartStnCode());
                result.setHidAppDptStnNm(train1.getStartStnName());
                result.setHidChtrnStnCd("");
                result.setHidChtrnStnNm("");
                result.setHidAppArvStnCd(train1.getArrivalStnCode());
                result.setHidAppArvStnNm(train1.getArrivalStnName());
                result.setHidTrnNo1(train1.getTrainNumber());
                result.setHidTrnGpCd1(train1.getTrainGroupCode());
                result.setHidTrnNo2("");
                result.setHidTrnGpCd2("");
                result.setHidDtour1(trains.get(0).getdTour());
            }
        }
        return result;
    }

    /**
     * The request is serialized under ARG1, which onCreate reads back.
     */
    public static InquiryListFragment newInstance(CommRsvInquiryRequest request) {
        InquiryListFragment fragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSessionEnd() {
        CommRsvInquiryDao dao = new CommRsvInquiryDao();
        request.setTxtSelPage(String.valueOf(pageNo));
        request.setTxtCntPerPage("");
        dao.setRequest(request);
        executeTask(dao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        listHolder = new ListViewHolder(this, view);
        return setupViews(view);
    }

    protected View setupViews(View root) {
        setupHeader("조회결과", root);
        adapter = new CommRsvInquiryAdapter(getActivity(), R.layout.item_comm_rsv_inquiry);
        listHolder.listView.setAdapter(adapter);
        // The callback holds this fragment, so a selected row reaches buildReservationRequest.
        adapter.setListener(new InquiryPassengerCallback(this));
        return root;
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_comm_rsv_inquiry: {
                CommRsvInquiryResponse response = ((CommRsvInquiryDao) task).getResponse();
                if (response != null) {
                    List<CommRsvInquiryResponse.ScheduleInfoList> list = response.getScheduleInfoList();
                    // Rows are appended only when the list has entries, but scheduleInfos is
                    // replaced in any case and can become null or empty.
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    scheduleInfos = list;
                }
            }
            break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        // Errors handled by the base check are cancelled with no further dialog.
        if (handleRequestError(task, e)) {
            cancelTask(task);
            return;
        }
        if (task.getId() == R.id.dao_comm_rsv_inquiry) {
            cancelTask(task);
            // The dialog's button runs RetryClickListener2, which returns to the previous screen.
            AlertDialogs.showMessage(getActivity(), e.getMessage(), new RetryClickListener2(this));
        } else {
            super.onTaskError(task, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (CommRsvInquiryRequest) getArguments().getSerializable("ARG1");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {
    }
}
