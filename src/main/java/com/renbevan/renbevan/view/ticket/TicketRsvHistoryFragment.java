/*
 * Lists the user's reservation history and opens the details of a selected journey.
 * onActivityCreated calls onSessionEnd, which resets the cart state and requests the history, and
 * onTaskComplete fills the list through showHistory. A row click stores that journey's trains,
 * accept flag and progress code, then requests an inquiry by PNR. When the inquiry completes, the
 * response is saved in the reservation state and the result screen is pushed with request code
 * 7002. When that screen returns RESULT_OK, the list is hidden and the history is requested again.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.ticket.TicketRsvHistoryDao;
import com.renbevan.renbevan.dao.ticket.TicketRsvHistoryDao.TicketRsvHistoryResponse;
import com.renbevan.renbevan.dao.ticket.TicketRsvInquiryDao;
import com.renbevan.renbevan.domain.ticket.TrainInfo;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.reservation.ReservationResultFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.List;

public class TicketRsvHistoryFragment extends BaseScreenFragment implements View.OnClickListener {
	
	private TicketRsvHistoryViews views;
	private TicketRsvHistoryAdapter adapter;
    /**
     * The item click listener sets these before requesting the inquiry, and the inquiry completion
     * in onTaskComplete reads them.
     */
    List<TrainInfo> trainInfos;
	String acceptFlag;
	String progressCode;

	public static TicketRsvHistoryFragment newInstance() {
		return new TicketRsvHistoryFragment();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_list, container, false);
        views = new TicketRsvHistoryViews(this, v);
        KTApplication.get().getSessionState();
        return initViews(v);
    }

    protected View initViews(View v) {
		setupHeader(getResources().getString(R.string.title_ticket_inquiry), v);
    	return v;
    }

    @Override
    public void onSessionEnd() {
    	// This hook is the refresh entry point: it runs on activity creation and again after the
    	// result screen returns OK.
    	getMainActivity().resetCartState();
    	TicketRsvHistoryDao dao = new TicketRsvHistoryDao();
		// No request fields are set here before execution.
		TicketRsvHistoryDao.TicketRsvHistoryRequest request = dao.new TicketRsvHistoryRequest();
		dao.setRequest(request);
		executeTask(dao);
    }
    
    /**
     * Maps the first train's payment state to a status code for the result screen. A paid train
     * (flag Y) gives 5002, and an unpaid one with reservation code 08 gives 5003. Anything else,
     * including an empty flag, keeps 5001. Example: flag N with code 08 yields 5003.
     */
    private int resolveStatusCode(TrainInfo trainInfo) {

		int result = 5001;

		// 결제구분
		String payFlag = trainInfo.getH_stl_flg();
		if (!StringUtil.isEmpty(payFlag)) {
			if ("Y".equals(payFlag)) {
				result = 5002;
			} else {
				String rsvCode = trainInfo.getH_rsv_tp_cd();
				if (!StringUtil.isEmpty(rsvCode) && "08".equals(rsvCode)) {
					result = 5003;
				}
			}
		}

		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 7002:
				// The list stays hidden until new history arrives. showHistory shows it again only
				// for a non-empty list.
				views.listView.setVisibility(View.GONE);
				onSessionEnd();
				break;
				
			default:
				break;
			}
		}
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		
		switch (task.getId()) {
        case R.id.dao_rsv_history:
            List<TicketRsvHistoryResponse.JrnyInfo> jrnyInfoList = ((TicketRsvHistoryDao) task)
					.getResponse().getJrnyInfos().getJrnyInfoList();
			
			// A null or empty list leaves the list view as it was, so it is still hidden after a
			// refresh that finds nothing.
			if (jrnyInfoList != null && jrnyInfoList.size() > 0) {
				showHistory(jrnyInfoList);
			}

            // Runs on every history completion, with or without items.
            requestCartCount();
			break;
        case R.id.dao_ticket_inquiry:
            TicketRsvInquiryDao.TicketRsvInquiryResponse rspns = ((TicketRsvInquiryDao) task).getResponse();
            KTApplication.get().getReservationState().setTicketRsvInquiryResponse(rspns);

            // trainInfos, acceptFlag and progressCode must have been set by the item click
            // listener before this inquiry was requested. The status code comes from the first
            // train.
            pushScreenWithCode(ReservationResultFragment.newInstance(KTCode.ReservationType.RSV_DEFAULT, resolveStatusCode(trainInfos.get(0)), "예약내역", acceptFlag, progressCode), 7002);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onTaskError(Task task, AppException e) {
		// Errors that handleRequestError accepts only cancel the task. A history failure otherwise
		// shows its message with a listener that calls goBack. Every other task falls back to the
		// base handling.
		if(handleRequestError(task, e)){
    		super.cancelTask(task);
    	}else if (task.getId() == R.id.dao_rsv_history) {
			super.cancelTask(task);
			
			AlertDialogs.showMessage(getActivity(), e.getMessage(),
					new TicketRsvHistoryRetryListener(this));
		}
		else {
			super.onTaskError(task, e);
		}

	}

	@Override
	public void onClick(View v) {
	}

	void requestTicketInquiry(String pnrNo) {
		TicketRsvInquiryDao dao = new TicketRsvInquiryDao();
		TicketRsvInquiryDao.TicketRsvInquiryRequest request = dao.new TicketRsvInquiryRequest();
		request.setHidPnrNo(pnrNo);
		dao.setRequest(request);
		executeTask(dao);
	}
	
	private void showHistory(List<TicketRsvHistoryResponse.JrnyInfo> hisListItems) {
		
		// A new adapter and click listener are built on each load, and both share the same list
		// instance. This keeps click positions mapped to the rows that are shown.
		adapter = new TicketRsvHistoryAdapter(getActivity(), R.layout.item_ticket_rsv_history, hisListItems);
		views.listView.setAdapter(adapter);
		views.listView.setOnItemClickListener(new TicketRsvHistoryItemClickListener(this, hisListItems));
        views.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
	
}
