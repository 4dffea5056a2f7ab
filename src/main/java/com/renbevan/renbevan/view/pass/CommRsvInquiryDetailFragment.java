/*
 * Shows the details of one reservation request and leads on to payment. newInstance stores the
 * request in the arguments, onCreate reads it back, and onActivityCreated calls onSessionEnd,
 * which runs CommReservationDao with it. onTaskComplete fills the views from the response's
 * MainInfo, keeps the received amount in totalAmount and MainInfo's fields in paymentMap, then
 * shows mainLayout. The payment button sends paymentMap and totalAmount to PaymentMainFragment,
 * first asking for consent to collect the device's unique number unless AppPreferences already
 * records it.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.pass.CommReservationDao;
import com.renbevan.renbevan.dao.pass.CommReservationDao.CommReservationRequest;
import com.renbevan.renbevan.dao.pass.CommReservationDao.CommReservationResponse;
import com.renbevan.renbevan.dao.payment.CommPaymentDao;
import com.renbevan.renbevan.dao.payment.CommPaymentDao.CommPaymentRequest;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.BeanToMapConverter;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class CommRsvInquiryDetailFragment extends BaseScreenFragment implements View.OnClickListener {
	
	private InquiryDetailHolder views;

	public static CommRsvInquiryDetailFragment newInstance(CommReservationRequest request) {
		CommRsvInquiryDetailFragment fragment = new CommRsvInquiryDetailFragment();
		Bundle args = new Bundle();
		// onCreate reads the request back from these arguments under the same "ARG1" key.
		args.putSerializable("ARG1", request);
		fragment.setArguments(args);
		return fragment;
	}
	
	private CommReservationRequest request;
	
	/**
	 * Stays 0 until a response with a non-empty received amount arrives.
	 */
	private int totalAmount;
	
	/**
	 * Null until the first successful conversion in onTaskComplete, and it is passed as-is to the
	 * payment request.
	 */
	private Map<String, String> paymentMap;

	/**
	 * Sends the stored request. If the fragment had no arguments, request is null and is still set
	 * on the dao.
	 */
	@Override
	public void onSessionEnd() {
		CommReservationDao dao = new CommReservationDao();
		dao.setRequest(request);
		executeTask(dao);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comm_rsv_inquiry_detail, container, false);
		views = new InquiryDetailHolder(this, view);
		return initTitleView(view);
	}

	protected View initTitleView(View view) {
		setupHeader("열차정보", view);
		
		// payment button click
		view.findViewById(R.id.comm_rsv_inquiry_detail_btn_payment).setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		switch(task.getId()) {
		case R.id.dao_comm_reservation:
			CommReservationDao dao = (CommReservationDao) task;
			CommReservationResponse response = dao.getResponse();
			// A null response returns before any view is filled or mainLayout is shown.
			if(response == null) return;
			try {
				// A non-empty guide message is shown in a dialog. Any exception while reading or
				// showing it is swallowed, so filling the screen continues.
				String h_guide = response.getH_guide();
				if(!StringUtil.isEmpty(h_guide)){
					AlertDialogs.showMessage(getActivity(), h_guide);
				}
			} catch(Exception e) {
				
			}
			// mainInfo is used below without a null check.
			CommReservationResponse.MainInfo mainInfo = response.getMainInfo();
			
			// make map object for payment
			try {
				// If the reflection conversion fails, paymentMap keeps its earlier value, which is
				// null on a first load.
				paymentMap = BeanToMapConverter.toMap(mainInfo);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				// skip
			}
			
			// 이용 구간  이용 시작 이용 종료 일자
			String h_cmtr_utl_trm_nm = mainInfo.getH_cmtr_utl_trm_nm();
			if(!StringUtil.isEmpty(h_cmtr_utl_trm_nm)){
				views.periodText.setText(h_cmtr_utl_trm_nm);
			}
			
			String h_use_open_dt = mainInfo.getH_use_open_dt();
			String h_use_cls_dt = mainInfo.getH_use_cls_dt();
			if(!StringUtil.isEmpty(h_use_open_dt) && !StringUtil.isEmpty(h_use_cls_dt)){
				views.openDateText.setText(DateUtil.formatDateKorean(h_use_open_dt));
				views.closeDateText.setText(DateUtil.formatDateKorean(h_use_cls_dt));
			}
			
			// 열차 종류
			String h_trn_gp_cd = mainInfo.getH_trn_gp_cd();
			if(!StringUtil.isEmpty(h_trn_gp_cd)){
				views.trainText.setText(KTCode.TrainGroupType.getTrainName(h_trn_gp_cd));
			}
			
			// 결재 금액
			String h_rcvd_amt = mainInfo.getH_rcvd_amt();
			if(!StringUtil.isEmpty(h_rcvd_amt)){
				views.priceText.setText(NumberFormatUtils.formatWon(h_rcvd_amt));
				// Kept so the payment button can pass the amount under "total_amount".
				totalAmount = NumberFormatUtils.parseIntSafe(h_rcvd_amt);
			}
			
			// 출발 역
			String h_app_dpt_rs_stn_nm = mainInfo.getH_app_dpt_rs_stn_nm();
			if(!StringUtil.isEmpty(h_app_dpt_rs_stn_nm)){
				views.startStnText.setText(h_app_dpt_rs_stn_nm);
			}
			
			// 도착 역
			String h_app_arv_rs_stn_nm = mainInfo.getH_app_arv_rs_stn_nm();
			if(!StringUtil.isEmpty(h_app_arv_rs_stn_nm)){
				views.arrivalStnText.setText(h_app_arv_rs_stn_nm);
			}
			
			/* 환승 역*/
			String h_chtrn_rs_stn_nm = mainInfo.getH_chtrn_rs_stn_nm();
			// A transfer station shows both the transfer layout and its arrow. Without one, both
			// are hidden so no stale transfer remains.
			if(!StringUtil.isEmpty(h_chtrn_rs_stn_nm)){
				views.transferLayout.setVisibility(View.VISIBLE);
				views.transferArrowLayout.setVisibility(View.VISIBLE);
				views.transferStnText.setText(h_chtrn_rs_stn_nm);
			} else {
				views.transferLayout.setVisibility(View.GONE);
				views.transferArrowLayout.setVisibility(View.GONE);
			}
			
			/* 경유역 */
			String h_dtour1 = mainInfo.getH_dtour1();
			// Only null is skipped, so an empty detour string clears the text.
			if(h_dtour1 != null) {
				views.preDtourText.setText(h_dtour1);
			}
			String h_dtour2 = mainInfo.getH_dtour2();
			if(h_dtour2 != null) {
				views.laterDtourText.setText(h_dtour2);
			}
			
			// Reached only when a non-null response is filled, so the details appear only after a
			// successful load.
			views.mainLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.comm_rsv_inquiry_detail_btn_payment:
			CommPaymentDao dao = new CommPaymentDao();
			// The request is created as an inner instance of the dao. The dao is not run here;
			// only the request and the Bundle go to the next screen.
			CommPaymentRequest r = dao.new CommPaymentRequest();
			r.setCommPaymentMap(paymentMap);
			
			Bundle bundle = new Bundle();
			bundle.putInt("total_amount", totalAmount);
			
			// 스마트폰 승차권 유효기기 관련 동의 확인 창
			if(!AppPreferences.isKeepAgree()) {
				// Agreeing runs PaymentClickListener, which saves the consent and opens payment.
				// Declining runs CancelClickListener, which does nothing, so payment is not
				// opened.
				AlertDialogs.showConfirm(getActivity(),
						"스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다."
						+ "\n단말기 고유 번호 수집에 동의하시겠습니까?"
						+ "\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다."
		        		, new PaymentClickListener(this, r, bundle), new CancelClickListener(this));
			} else {
				pushScreen(PaymentMainFragment.newInstance(r, bundle));
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onTaskError(Task task, AppException e) {
		// An error that handleRequestError handles only cancels the task. A reservation failure
		// shows the server's message, and confirming it runs SelectOptionClickListener, which pops
		// two screens. Any other task falls back to the base handling.
		if(handleRequestError(task, e)) {
			cancelTask(task);
		} else {
			if(task.getId() == R.id.dao_comm_reservation) {
				cancelTask(task);
				AlertDialogs.showMessage(getActivity(), e.getMessage(), new SelectOptionClickListener(this));
			} else {
				super.onTaskError(task, e);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		if(getArguments() != null) {
			request = (CommReservationRequest) getArguments().getSerializable("ARG1");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The reservation is requested each time onActivityCreated runs, after request has been
		// read in onCreate.
		onSessionEnd();
	}

	@Override
	public void onResume() {
		// Runs on every resume, so secure-screen mode is cleared each time this screen returns to
		// the front.
		super.onResume();
		// 스크린 캡처 방지 해제
		clearSecureScreen();
	}

	
}
