/*
 * Shows the confirmation after a ticket is presented. The recipient's name, phone and PNR number
 * arrive in a nested argument bundle, while the title and message texts are chosen from two
 * session flags: reservation versus payment, and nonmember versus member. newInstance wraps the
 * caller's args under ARG1, onCreate unwraps them, and onCreateView builds the views holder and
 * fills it in initViews. The flags are read when the fragment is constructed, so the flag cleared
 * by PresentResultViews does not affect this instance.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

/**
 * 승차권 증정 확인 화면
 * 
 * */
public class TicketPresentResultFragment extends BaseScreenFragment implements View.OnClickListener {

    private PresentResultViews views;
    /**
     * Empty defaults let initViews keep the layout's own text when no arguments were given.
     * onCreate may replace them with whatever the bundle holds.
     */
    private String               name    = "";
    private String               phone   = "";
    private String               pnrNo   = "";
	com.renbevan.renbevan.application.state.UserSession appSession = KTApplication.get().getSessionState();
	/**
	 * Field initializers run at construction, so both flags reflect the session when the fragment
	 * object is created, not when its view is shown.
	 */
	boolean isRsv = appSession.isRsvPresent();
	boolean isNonmember = appSession.isPresentToNonMember();

	/**
	 * The caller's bundle is nested under ARG1 rather than used directly as the arguments.
	 * onCreate reads back the same key, so the two must agree.
	 */
	public static TicketPresentResultFragment newInstance(Bundle args){
		TicketPresentResultFragment f = new TicketPresentResultFragment();
		Bundle b = new Bundle();
		b.putBundle("ARG1", args);
		f.setArguments(b);
		return f;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticket_present_result, container, false);
        // The holder must exist before initViews, which dereferences views. Its constructor also
        // reads isRsv from this fragment.
        views = new PresentResultViews(this, v);
        return initViews(v);
    }

    protected View initViews(View v) {
        setupHeaderWithBackOption("승차권예매", v, false);
        
        // Each of the four branches below assigns all four ids, so setText never receives 0.
        int titleResId1 = 0;
        int titleResId2 = 0;
        int messageResId1 = 0;
        int messageResId2 = 0;
        
        // Example: isRsv true with isNonmember false picks the rsv titles and the rsv_member
        // messages, and isRsv false with isNonmember true picks the pay titles and the
        // pay_nonmember messages. The info line is set only on the reservation path.
        if (isRsv) {
        	views.resultInfo.setText(R.string.ticket_present_result_info);
        	titleResId1 = R.string.ticket_present_result_rsv_title1;
        	titleResId2 = R.string.ticket_present_result_rsv_title2;
        	if (isNonmember) {
        		messageResId1 = R.string.ticket_present_result_rsv_nonmember1;
        		messageResId2 = R.string.ticket_present_result_rsv_nonmember2;
			} else {
        		messageResId1 = R.string.ticket_present_result_rsv_member1;
        		messageResId2 = R.string.ticket_present_result_rsv_member2;
			}
        } else {
        	titleResId1 = R.string.ticket_present_result_pay_title1;
        	titleResId2 = R.string.ticket_present_result_pay_title2;
        	if (isNonmember) {
        		messageResId1 = R.string.ticket_present_result_pay_nonmember1;
        		messageResId2 = R.string.ticket_present_result_pay_nonmember2;
			} else {
        		messageResId1 = R.string.ticket_present_result_pay_member1;
        		messageResId2 = R.string.ticket_present_result_pay_member2;
			}
        }
        
        views.resultTitle1.setText(titleResId1);
        views.resultTitle2.setText(titleResId2);
        views.resultMessage1.setText(messageResId1);
        views.resultMessage2.setText(messageResId2);
        
        // Each field is written only when its value is non-empty. Otherwise the layout's default
        // text stays.
        if (!StringUtil.isEmpty(name)) {
			views.name.setText(name);
		}
        if (!StringUtil.isEmpty(phone)) {
			views.phone.setText(phone);
		}
        if (!StringUtil.isEmpty(pnrNo)) {
			views.pnrNumber.setText(pnrNo);
		}

        return v;
    }

    @Override
    public void onSessionEnd() {
    }

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onTaskComplete(Task task) {
	    super.onTaskComplete(task);
	}

	@Override
	public void onTaskError(Task task, AppException e) {
		super.onTaskError(task, e);
	}

	@Override
	public boolean consumeBackPress() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assumes the arguments came from newInstance, so ARG1 holds a bundle. A missing key makes
		// getString return null, which replaces the empty default.
		if(getArguments() != null){
			Bundle args = getArguments().getBundle("ARG1");
			name = args.getString("present_name");
			phone = args.getString("present_phone");
			pnrNo = args.getString("present_rsv_no");
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs the empty onSessionEnd hook. The history fragment uses the same hook to issue its
		// request.
		onSessionEnd();
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		clearSecureScreen();
	}
	
}
