/*
 * Loads one detail record per ticket passed in, one request at a time, then shows them as
 * checkable rows and drives the return and gift flows. onActivityCreated calls onSessionEnd, which
 * starts a detail chain: each dao_ticket_detail response in onTaskComplete requests the next
 * ticket until responseCount reaches the size of ticketLists, then the layout is picked from the
 * ticket kind code of the last response. The return button starts a commission chain over the
 * checked rows that sums fees and message codes before a confirm dialog, and dao_ticket_return
 * responses chain over the checked rows the same way. Both chains share processedCount, which is
 * set back to 0 when a chain finishes or any task fails.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.ticket.TicketCommitionDao;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentParams;
import com.renbevan.renbevan.dao.ticket.TicketReturnDao;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.vo.TicketInfo;
import com.renbevan.renbevan.vo.TicketInfo.TicketSeatInfo;
import com.renbevan.renbevan.widget.TicketView2;

import java.util.ArrayList;
import java.util.List;

public class TicketHandlingFragment extends BaseScreenFragment implements View.OnClickListener {
	/**
	 * Starts true and is cleared by addTicketViews when a seat has discount kind 502 or 508 or a
	 * passenger name; once details load, false greys out and disables the present button.
	 */
	private boolean returnable = true;
	/**
	 * Index of the next detail request, which is also the number of responses received in the
	 * current chain; set back to 0 after the last one.
	 */
	private int responseCount;
	/**
	 * Position within the checked rows for the commission chain and for the return chain alike.
	 */
	int processedCount;
	/**
	 * Sum of ret_fee over the commission responses of the current chain; cleared after the confirm
	 * dialog is built or on any task error.
	 */
	private int totalRefundFee;

	/**
	 * Message codes and texts from commission responses, concatenated across responses (see
	 * onTaskComplete); onClick empties them before each return attempt.
	 */
	String msgCodes = "";
	String msgTexts = "";
	String msgCodes2 = "";
	String msgTexts2 = "";
	/**
	 * Overwritten for every seat in addTicketViews, so they hold the values of the last seat
	 * visited.
	 */
	String dcntKndCd = "";
	String pendingText = "";
	String seatAttCd = "";

	/**
	 * ticketDetails.get(i) is the response to the request for ticketLists.get(i), and row i of
	 * ticketListLayout is built from it; the methods below index all three with the same position.
	 */
	List<TicketList> ticketLists;
	List<TicketDetailDao.TicketDetailResponse> ticketDetails;
	List<TicketCommitionDao.TicketCommitionResponse> commitionResponses;

	StringBuilder messageBuilder = new StringBuilder();

	/**
	 * Appended as the final paragraph of the text built by buildReturnMessage.
	 */
	private static final String REFUND_REQUEST_REASON = "\uD558\uB2E8\uC758 [\uBC18\uD658\uC644\uB8CC] \uBC84\uD2BC\uC744 \uB20C\uB7EC\uC57C \uC815\uC0C1\uC801\uC73C\uB85C \uBC18\uD658\uC774 \uB429\uB2C8\uB2E4.";

	/**
	 * Pairs row i of ticketListLayout with ticketDetails index i and returns the indexes whose
	 * checkbox is ticked, e.g. rows 0 and 2 ticked gives [0, 2]; it reads the checkboxes on every
	 * call, so callers see the current state.
	 */
	private List<Integer> getCheckedPositions() {
		List<Integer> checked = new ArrayList<Integer>();
		for (int i = 0; i < ticketDetails.size(); i++) {
			View child = views.ticketListLayout.getChildAt(i);
			if (child != null) {
				CheckBox checkbox = (CheckBox) child.findViewById(R.id.item_ticket_handling_select_ticket_chk);
				if (checkbox.isChecked()) {
					checked.add(i);
				}
			}
		}
		return checked;
	}

	/**
	 * Builds car and seat text from every seat of the first detail only, but just when a message
	 * code is IRT200311 or IRT200312; because codes are concatenated per response, the tests match
	 * only when the accumulated string is exactly one such code.
	 */
	private String buildMessage(String firstMsg, String secondMsg) {
		StringBuilder sb = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		List<TicketInfo> ticketInfos = ticketDetails.get(0).getTicketInfos().getTicketInfoList();
		for (int i = 0; i < ticketInfos.size(); i++) {
			TicketInfo ticketInfo = ticketInfos.get(i);
			List<TicketSeatInfo> seats = ticketInfo.getTkSeatInfoList();
			for (int j = 0; j < seats.size(); j++) {
				TicketSeatInfo seatInfo = seats.get(j);
				String carNo = seatInfo.getH_srcar_no();
				String seatNo = seatInfo.getH_seat_no();
				if (msgCodes.equals("IRT200311") || msgCodes.equals("IRT200312")) {
					// The car number goes through parseIntSafe and is appended as an int, followed
					// by the car suffix and the raw seat number, with no separator between seats.
					int carNum = NumberFormatUtils.parseIntSafe(carNo);
					sb.append(carNum);
					sb.append("\uD638\uCC28 ");
					sb.append(seatNo);
				}
				if (msgCodes2.equals("IRT200311") || msgCodes2.equals("IRT200312")) {
					int carNum = NumberFormatUtils.parseIntSafe(carNo);
					sb2.append(carNum);
					sb2.append("\uD638\uCC28 ");
					sb2.append(seatNo);
				}
			}
		}

		// Layout: a seat list follows firstMsg when the first code matched and follows secondMsg
		// when only the second matched; for MRT200608 with an empty second code only firstMsg is
		// shown; otherwise both texts are shown, each ending in a blank line.
		StringBuilder result = new StringBuilder();
		if (msgCodes.equals("IRT200311") || msgCodes.equals("IRT200312")) {
			if (msgCodes2 != null && !msgCodes2.isEmpty()) {
				result.append(firstMsg).append(" : ").append(sb).append("\n\n").append(secondMsg).append("\n\n");
			} else {
				result.append(firstMsg).append(" : ").append(sb).append("\n\n");
			}
		} else if (msgCodes2.equals("IRT200311") || msgCodes2.equals("IRT200312")) {
			result.append(firstMsg).append("\n\n").append(secondMsg).append(" : ").append(sb2).append("\n\n");
		} else if (msgCodes.equals("MRT200608")) {
			if (msgCodes2 != null && !msgCodes2.isEmpty()) {
				result.append(firstMsg).append("\n\n").append(secondMsg).append("\n\n");
			} else {
				result.append(firstMsg).append("\n\n");
			}
		} else {
			result.append(firstMsg).append("\n\n").append(secondMsg).append("\n\n");
		}
		return result.toString();
	}

	public TicketHandlingFragment() {
	}

	/**
	 * The list is stored under "ARG1"; the cast requires an ArrayList at run time, and any other
	 * List type throws ClassCastException.
	 */
	public static TicketHandlingFragment newInstance(List<TicketList> ticketLists) {
		TicketHandlingFragment fragment = new TicketHandlingFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("ARG1", (ArrayList<TicketList>) ticketLists);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The text holds one %s placeholder, which String.format fills with the total fee after
	 * formatWithCommas, so the fee appears once in the first sentence.
	 */
	private String buildReturnMessage(int totalFee) {
		StringBuilder sb = new StringBuilder();
		sb.append("본 승차권은 반환 시 반환수수료 %s원이 발생합니다.\n");
		sb.append("반환하시겠습니까?\n");
		sb.append("\n");
		sb.append("신용카드는 취소시 고객님의 결제일에  환불처리 됩니다.\n");
		sb.append("체크카드는 구입 당일 자정(24시)이내 취소시 당일 환불됩니다.\n");
		sb.append("다만, 여러장을 구입하고 일부만 취소시는 최소 1일에서 최대 2주가 소요 될 수 있습니다.\n");
		sb.append("\n");
		sb.append(REFUND_REQUEST_REASON);
		String format = sb.toString();
		String feeStr = NumberFormatUtils.formatWithCommas(String.valueOf(totalFee));
		return String.format(format, feeStr);
	}

	/**
	 * Only the first train info of the entry identifies the ticket. The response arrives in
	 * onTaskComplete under dao_ticket_detail.
	 */
	private void requestTicketDetail(List<TicketList> ticketLists, int index) {
		// Only the first train info of the entry identifies the ticket, so a ticket with several
		// segments needs just one detail request.
		List<TicketList.TrainInfo> trainInfoList = ticketLists.get(index).getTrainInfoList();
		String wctNo = trainInfoList.get(0).getWctNo();
		String saleDt = trainInfoList.get(0).getSaleDt();
		String saleSqNo = trainInfoList.get(0).getSaleSqNo();
		String retPw = trainInfoList.get(0).getRetPw();

		// The request is an inner-class instance bound to this DAO; executeTask runs it and the
		// response comes back through onTaskComplete.
		TicketDetailDao daoTask = new TicketDetailDao();
		TicketDetailDao.TicketDetailRequest request = daoTask.new TicketDetailRequest();

		request.setSaleDt(saleDt);
		request.setWctNo(wctNo);
		request.setSaleSqNo(saleSqNo);
		request.setRetPwd(retPw);

		daoTask.setRequest(request);
		executeTask(daoTask);
	}

	/**
	 * index selects both the train info and the detail, which relies on the two lists being
	 * aligned; the name and birth fields come from the detail response.
	 */
	private void requestTicketCommition(List<TicketList> ticketLists, List<TicketDetailDao.TicketDetailResponse> ticketDetails, int index) {
		TicketList.TrainInfo trainInfo = ticketLists.get(index).getTrainInfoList().get(0);
		TicketDetailDao.TicketDetailResponse detail = ticketDetails.get(index);

		String wctNo = trainInfo.getWctNo();
		String saleDt = trainInfo.getSaleDt();
		String saleSqNo = trainInfo.getSaleSqNo();
		String retPwd = trainInfo.getRetPw();

		TicketCommitionDao daoTask = new TicketCommitionDao();
		TicketCommitionDao.TicketCommitionRequest request = daoTask.new TicketCommitionRequest();

		request.setH_orgtk_ret_sale_dt(saleDt);
		request.setH_orgtk_wct_no(wctNo);
		request.setH_orgtk_sale_sqno(saleSqNo);
		request.setH_orgtk_ret_pwd(retPwd);
		request.setH_comp_nm(detail.getH_compa_nm());
		request.setH_comp_cert_no(detail.getH_compa_brth());

		daoTask.setRequest(request);
		executeTask(daoTask);
	}

	/**
	 * PNR and reservation change numbers come from the first ticket list. The sale count is the
	 * number of checked rows, and the total is the sum of h_tot_rcvd_amt over the checked details,
	 * e.g. 8400 and 12000 give 20400. Integer.parseInt throws on an empty or non-numeric amount.
	 * getCheckedPositions is re-read on every iteration, so the checkboxes must not change while
	 * this runs.
	 */
	TicketPresentDao.TicketPresentRequest buildPresentRequest(List<TicketList> ticketLists) {
		TicketPresentDao daoTask = new TicketPresentDao();
		TicketPresentDao.TicketPresentRequest request = daoTask.new TicketPresentRequest();

		request.setHidInfoInpDvCd("O");
		request.setHidPnrNo(ticketLists.get(0).getTrainInfoList().get(0).getH_pnr_no());

		PaymentRequest paymentReq = new PaymentRequest();
		paymentReq.setHidInrecmnsGridcnt("1");
		request.setPaymentRequest(paymentReq);

		request.setHidSaleCnt(String.valueOf(getCheckedPositions().size()));
		request.setHidRsvChgNo(ticketLists.get(0).getTrainInfoList().get(0).getH_rsv_chg_tno());

		int totalAmt = 0;
		for (int i = 0; i < getCheckedPositions().size(); i++) {
			TicketDetailDao.TicketDetailResponse det = ticketDetails.get(getCheckedPositions().get(i));
			totalAmt = totalAmt + Integer.parseInt(det.getH_tot_rcvd_amt());
		}
		request.setHidTotNewStlAmt(String.valueOf(totalAmt));

		TicketPresentParams presentParams = new TicketPresentParams();
		for (int i = 0; i < getCheckedPositions().size(); i++) {
			TicketList.TrainInfo ti = ticketLists.get(getCheckedPositions().get(i)).getTrainInfoList().get(0);
			String saleDt = ti.getH_orgtk_sale_dt();
			String wctNo = ti.getWctNo();
			String saleSqno = ti.getSaleSqNo();

			// Parameter slots are numbered from 1, so the first checked ticket fills slot 1.
			int idx = i + 1;
			presentParams.setHidSaleDt(idx, saleDt);
			presentParams.setHidSaleWctNo(idx, wctNo);
			presentParams.setHidSaleSqno(idx, saleSqno);
		}
		request.setPresentMap(presentParams.getParametersMap());
		return request;
	}

	/**
	 * index is a position within the checked rows, not an index into ticketDetails, and it also
	 * selects the commission response, which relies on the commission chain having added one
	 * response per checked row in the same order. With no rows checked (non-list ticket kinds) the
	 * first detail is used.
	 */
	void requestTicketReturn(List<TicketDetailDao.TicketDetailResponse> ticketDetails, List<TicketCommitionDao.TicketCommitionResponse> commitionResponses, int index) {
		TicketDetailDao.TicketDetailResponse detail;
		if (getCheckedPositions().size() == 0) {
			detail = ticketDetails.get(0);
		} else {
			detail = ticketDetails.get(getCheckedPositions().get(index));
		}

		TicketReturnDao daoTask = new TicketReturnDao();
		TicketReturnDao.TicketReturnRequest request = daoTask.new TicketReturnRequest();

		request.setTxtPnrNo(detail.getH_pnr_no());
		request.setH_orgtk_sale_dt(detail.getH_sale_dt());
		request.setH_orgtk_wct_no(detail.getH_orgtk_wct_no());
		request.setH_orgtk_sale_sqno(detail.getH_orgtk_sale_sqno());
		request.setH_orgtk_ret_pwd(detail.getH_orgtk_ret_pwd());
		request.setH_ret_fee(commitionResponses.get(index).getRet_fee());
		request.setH_ret_amt(commitionResponses.get(index).getRet_amt());

		daoTask.setRequest(request);
		executeTask(daoTask);
	}

	private void bindTicketInfo(List<TicketDetailDao.TicketDetailResponse> ticketDetails) {
		// The departure date comes from the first segment of the first detail, and the journey
		// view is built from the field, which is the same list that onTaskComplete passes in.
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// dateText
		TicketInfo ticketInfo = ticketDetails.get(0).getTicketInfos().getTicketInfoList().get(0);
		String dptDt = ticketInfo.getH_dpt_dt();
		if (!StringUtil.isEmpty(dptDt)) {
			views.dateText.setText(DateUtil.formatDateKoreanWeekday(dptDt));
		}

		// ticket2 view
		TicketView2 ticketView = new TicketView2(getActivity(), this.ticketDetails.get(0));
		views.journeyLayout.addView(ticketView);
	}

	/**
	 * One segment uses the first label. With more segments, the train numbers of the first two
	 * train infos of the first ticket list are compared. Any exception, such as a missing second
	 * train info or a null number, falls back to the same label as different trains.
	 */
	private void showTicketTitle(List<TicketDetailDao.TicketDetailResponse> ticketDetails) {
		StringBuilder titleBuilder = new StringBuilder();

		TicketDetailDao.TicketDetailResponse detail = ticketDetails.get(0);
		List<TicketInfo> infoList = detail.getTicketInfos().getTicketInfoList();

		titleBuilder.append("승차권(");
		if (infoList.size() == 1) {
			titleBuilder.append("직통");
		} else {
			try {
				String firstTrain = ticketLists.get(0).getTrainInfoList().get(0).getTrainNumber();
				String secondTrain = ticketLists.get(0).getTrainInfoList().get(1).getTrainNumber();
				if (!firstTrain.equals(secondTrain)) {
					titleBuilder.append("환승");
				} else {
					titleBuilder.append("병합");
				}
			} catch (Exception e) {
				titleBuilder.append("환승");
			}
		}
		titleBuilder.append(") : ");

		// Sums h_seat_cnt from the first train info of every ticket list, skipping empty values,
		// e.g. "2" and "1" give 3 before the count suffix.
		int totalSeats = 0;
		for (int i = 0; i < ticketLists.size(); i++) {
			TicketList.TrainInfo ti = ticketLists.get(i).getTrainInfoList().get(0);
			String seatCount = ti.getH_seat_cnt();
			if (!StringUtil.isEmpty(seatCount)) {
				totalSeats = totalSeats + Integer.parseInt(seatCount);
			}
		}
		titleBuilder.append(totalSeats).append("매");

		views.ticketInfoText.setText(titleBuilder);
	}

	/**
	 * Inflates one checkable row per detail. Kind "75" lists each seat of the first segment as its
	 * own sub-row and, when there are exactly two segments, adds the seat at the same index in
	 * segment two. Other kinds build one seat text over all segments.
	 */
	private void addTicketViews(List<TicketDetailDao.TicketDetailResponse> ticketDetails) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < ticketDetails.size(); i++) {
			TicketDetailDao.TicketDetailResponse resp = ticketDetails.get(i);
			View ticketView = inflater.inflate(R.layout.item_ticket_handling_select_ticket, null);

			ViewGroup seatLayoutDefault = (ViewGroup) ticketView.findViewById(R.id.item_ticket_handling_select_ticket_layout_default);
			TextView paxTypeText = (TextView) ticketView.findViewById(R.id.item_ticket_handling_select_ticket_txt_psg_type);
			TextView seatNumText = (TextView) ticketView.findViewById(R.id.item_ticket_handling_select_ticket_txt_seat_num);
			LinearLayout oneTicketLayout = (LinearLayout) ticketView.findViewById(R.id.item_ticket_handling_select_ticket_layout_oneticket);
			TextView priceText = (TextView) ticketView.findViewById(R.id.item_ticket_handling_select_ticket_txt_amount);

			StringBuilder seatInfoBuilder = new StringBuilder();
			List<TicketInfo> infoList = resp.getTicketInfos().getTicketInfoList();

			if ("75".equals(resp.getH_tk_knd_cd())) {
				oneTicketLayout.setVisibility(View.VISIBLE);
				List<TicketSeatInfo> seats = infoList.get(0).getTkSeatInfoList();
				for (int j = 0; j < seats.size(); j++) {
					View seatView = inflater.inflate(R.layout.item_ticket_handling_select_ticket_item_oneticket, null);
					TextView paxTypeItem = (TextView) seatView.findViewById(R.id.item_ticket_handling_select_item_oneticket_txt_psg_type);
					TextView seatNumItem = (TextView) seatView.findViewById(R.id.item_ticket_handling_select_item_oneticket_txt_seat_num);
					TicketSeatInfo seatInfo = seats.get(j);

					// Seats that carry a passenger name still get a sub-row, but its texts are
					// left unset.
					if (StringUtil.isEmpty(seatInfo.getH_sgr_nm())) {
						String paxType = seatInfo.getH_psg_tp_nm();
						if (!StringUtil.isEmpty(paxType)) {
							paxTypeItem.setText(paxType);
						}
						String carNo = seatInfo.getH_srcar_no();
						String seatNo = seatInfo.getH_seat_no();
						StringBuilder seatStr = new StringBuilder();
						if (!StringUtil.isEmpty(carNo) && !StringUtil.isEmpty(seatNo)) {
							seatStr.append(carNo).append("호차").append(seatNo);
							if (infoList.size() == 2) {
								String carNo2 = infoList.get(1).getTkSeatInfoList().get(j).getH_srcar_no();
								String seatNo2 = infoList.get(1).getTkSeatInfoList().get(j).getH_seat_no();
								seatStr.append(", ").append(carNo2).append("호차").append(seatNo2);
							}
							seatNumItem.setText(seatStr);
						}
					}
					oneTicketLayout.addView(seatView);
				}
			} else {
				seatLayoutDefault.setVisibility(View.VISIBLE);
				for (int j = 0; j < infoList.size(); j++) {
					List<TicketSeatInfo> seats = infoList.get(j).getTkSeatInfoList();
					boolean seatAdded = false;
					for (int k = 0; k < seats.size(); k++) {
						TicketSeatInfo seatInfo = seats.get(k);
						String pax = seatInfo.getH_sgr_nm();
						String carNo = seatInfo.getH_srcar_no();
						String seatNo = seatInfo.getH_seat_no();
						dcntKndCd = seatInfo.getH_dcnt_knd_cd();
						seatAttCd = seatInfo.getH_seat_att_cd_4();

						// Without a passenger name, seats are joined as car suffix plus seat with
						// ", ", e.g. (3,12A) and (3,12B) give "3호차12A, 3호차12B".
						if (StringUtil.isEmpty(pax)) {
							if (seatInfoBuilder.length() > 0) {
								seatInfoBuilder.append(", ");
							}
							if (!StringUtil.isEmpty(carNo)) {
								seatInfoBuilder.append(carNo).append("호차");
							}
							if (!StringUtil.isEmpty(seatNo)) {
								seatInfoBuilder.append(seatNo);
							}
						} else {
							if (j == 1 && !seatAdded) {
								seatInfoBuilder.append(",").append("\n");
							}
							if (k == 0 && !StringUtil.isEmpty(carNo)) {
								seatInfoBuilder.append(carNo).append("호차\n");
							}
							if (!seatInfoBuilder.toString().contains(pax)) {
								if (seatAdded) {
									if (seatInfoBuilder.toString().contains(",")) {
										seatInfoBuilder.append(", ");
									} else {
										seatInfoBuilder.append("\n");
									}
								}
								seatInfoBuilder.append(pax);
								seatAdded = true;
							}
						}
						// Either condition marks the whole screen as not giftable; the flag is
						// read by onTaskComplete after every row is built.
						String dcntKndCd1 = seatInfo.getH_dcnt_knd_cd();
						if ("502".equals(dcntKndCd1) || "508".equals(dcntKndCd1)) {
							returnable = false;
						}
						if (!StringUtil.isEmpty(pax)) {
							returnable = false;
						}
					}
				}
				seatNumText.setText(seatInfoBuilder);

				TicketInfo firstInfo = infoList.get(0);
				String paxType = firstInfo.getTkSeatInfoList().get(0).getH_psg_tp_nm();
				if (!StringUtil.isEmpty(paxType)) {
					paxTypeText.setText(paxType);
				}
			}

			String priceStr = resp.getH_tot_rcvd_amt();
			if (!StringUtil.isEmpty(priceStr)) {
				priceText.setText(NumberFormatUtils.formatWon(priceStr));
			}
			// Stores the gift-acceptance flag on the row so the click listener can read it along
			// with the row.
			ticketView.setTag(R.id.tagid_detail_present_flag, resp.getH_pbp_acep_tgt_flg());
			ticketView.setOnClickListener(new TicketCheckToggleListener(this));
			views.ticketListLayout.addView(ticketView);
		}
	}

	/**
	 * Clears both containers and restarts the detail chain from responseCount, which is 0 after a
	 * completed chain. A null or empty ticketLists loads nothing.
	 */
	@Override
	public void onSessionEnd() {
		getMainActivity().updateMainView();
		if (ticketLists != null && ticketLists.size() > 0) {
			views.journeyLayout.removeAllViews();
			views.ticketListLayout.removeAllViews();
			ProgressDialogManager.getInstance().show(getActivity());
			requestTicketDetail(ticketLists, responseCount);
		}
	}

	/**
	 * Created in onCreateView; setupViews and every task callback need it to exist first.
	 */
	private TicketHandlingViews views;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ticket_handling, container, false);
		views = new TicketHandlingViews(this, rootView);
		return setupViews(rootView);
	}

	/**
	 * ticketLists is set in onCreate, which runs before onCreateView. The present button is
	 * disabled unless the first ticket's flag is exactly "N" (null counts as not "N") and the
	 * session is neither non-member nor any of the three preference-backed memberships.
	 */
	protected View setupViews(View view) {
		String pbpFlag;

		setupHeader("승차권 반환/선물", view);

		pbpFlag = ticketLists.get(0).getTrainInfoList().get(0).getH_pbp_acep_tgt_flg();
		if (!"N".equals(pbpFlag) || KTApplication.get().getSessionState().isNonMember() || AppPreferences.isSejongMember() || AppPreferences.isNajuMember() || AppPreferences.isSinMember()) {
			views.presentButton.setEnabled(false);
			views.presentButton.setBackgroundColor(Color.parseColor("#666666"));
		}

		view.findViewById(R.id.ticket_handling_btn_return).setOnClickListener(this);
		view.findViewById(R.id.ticket_handling_btn_present).setOnClickListener(this);

		return view;
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		switch (task.getId()) {
		case R.id.dao_ticket_detail: {
			TicketDetailDao.TicketDetailResponse resp = ((TicketDetailDao) task).getResponse();

			// A fresh list whenever responseCount is 0, so a reload replaces the previous details
			// instead of appending to them.
			if (ticketDetails == null || responseCount == 0) {
				ticketDetails = new ArrayList<>();
			}
			ticketDetails.add(resp);

			responseCount++;
			if (responseCount < ticketLists.size()) {
				requestTicketDetail(ticketLists, responseCount);
			} else {
				ProgressDialogManager.getInstance().dismiss();
				responseCount = 0;

				// Only the kind code of the last response chooses the layout; an empty code leaves
				// both views and the notice dialog untouched.
				String ticketKind = resp.getH_tk_knd_cd();
				if (!StringUtil.isEmpty(ticketKind)) {
					if (ticketKind.equals("72") || ticketKind.equals("74") || ticketKind.equals("75") || ticketKind.equals("87") || ticketKind.equals("89") || ticketKind.equals("94") || ticketKind.equals("90") || ticketKind.equals("92") || ticketKind.equals("93")) {
						views.scrollView.setVisibility(View.VISIBLE);
						views.listView.setVisibility(View.GONE);

						views.returnButton.setVisibility(View.VISIBLE);
						views.presentButton.setVisibility(View.VISIBLE);

						showTicketTitle(ticketDetails);
						bindTicketInfo(ticketDetails);
						addTicketViews(ticketDetails);
					} else if (ticketKind.equals("13")) {
						if (TicketUtils.isEligibleTrainType(resp.getH_schd_tk_knd_cd())) {
							TicketDetailAdapter2 adapter2 = new TicketDetailAdapter2(getActivity(), ticketDetails, false, false, false);
							views.listView.setAdapter(adapter2);
						} else {
							TicketPassDetailAdapter adapter = new TicketPassDetailAdapter(getActivity(), ticketDetails, false, false, false);
							views.listView.setAdapter(adapter);
						}
						views.scrollView.setVisibility(View.GONE);
						views.listView.setVisibility(View.VISIBLE);

						views.returnButton.setVisibility(View.VISIBLE);
					}

					// This runs after addTicketViews has updated returnable; the kind 13 branch
					// never changes it.
					if (!returnable) {
						views.presentButton.setBackgroundColor(Color.parseColor("#666666"));
						views.presentButton.setEnabled(false);
					}
					AlertDialogs.showTitledMessage(getActivity(), "승차권 반환 안내", getResources().getString(R.string.ticket_handling_return_message));
				}
			}
			break;
		}
		case R.id.dao_ticket_commition: {
			// checkCount is read at response time. With no rows checked (non-list kinds),
			// processedCount becomes 1, which is not below 0, so a single response ends the chain.
			int checkCount = getCheckedPositions().size();
			TicketCommitionDao.TicketCommitionResponse resp = ((TicketCommitionDao) task).getResponse();
			if (commitionResponses == null) {
				commitionResponses = new ArrayList<>();
			}
			commitionResponses.add(resp);
			String refundFee = resp.getRet_fee();
			// Fees are parsed and summed, e.g. 400 and 600 give 1000 for the dialog.
			totalRefundFee = totalRefundFee + Integer.parseInt(refundFee);
			// A first code of MRT200608 replaces the first pair and appends to the second, and the
			// reverse when only the second is MRT200608; otherwise both pairs are appended. Any
			// exception, such as a null code, is swallowed and leaves the messages as they were.
			try {
				String compFirst = resp.gethMsgCd();
				String compSecond = resp.getH_msg_cd2();
				if (compFirst.equals("MRT200608")) {
					msgCodes = resp.gethMsgCd();
					msgTexts = resp.gethMsgTxt();
					msgCodes2 = msgCodes2 + resp.getH_msg_cd2();
					msgTexts2 = msgTexts2 + resp.getH_msg_txt2();
				} else if (compSecond.equals("MRT200608")) {
					msgCodes = msgCodes + resp.gethMsgCd();
					msgTexts = msgTexts + resp.gethMsgTxt();
					msgCodes2 = resp.getH_msg_cd2();
					msgTexts2 = resp.getH_msg_txt2();
				} else {
					msgCodes = msgCodes + resp.gethMsgCd();
					msgTexts = msgTexts + resp.gethMsgTxt();
					msgCodes2 = msgCodes2 + resp.getH_msg_cd2();
					msgTexts2 = msgTexts2 + resp.getH_msg_txt2();
				}
			} catch (Exception ignored) {

			}

			processedCount++;
			if (processedCount < checkCount) {
				// Requests the fee for the next checked row; the detail list is passed along so
				// the two lists stay aligned.
				requestTicketCommition(ticketLists, ticketDetails, getCheckedPositions().get(processedCount));
			} else {
				// The listed codes add the buildMessage text before the fee text and use a
				// different pair of button listeners from the plain branch.
				if (msgCodes.equals("IRT200311") || msgCodes.equals("IRT200312") || (msgCodes.equals("MRT200608"))) {
					ProgressDialogManager.getInstance().dismiss();
					processedCount = 0;
					AlertDialogs.showConfirm(getActivity(), buildMessage(msgTexts, msgTexts2) + buildReturnMessage(totalRefundFee),
							"\uBC18\uD658\uCDE8\uC18C", new ClearFieldsClickListener(this), "\uBC18\uD658\uC644\uB8CC", new ReceiptIssueClickListener(this));
					totalRefundFee = 0;
				} else {
					ProgressDialogManager.getInstance().dismiss();
					processedCount = 0;
					AlertDialogs.showConfirm(getActivity(), buildReturnMessage(totalRefundFee), "\uBC18\uD658\uCDE8\uC18C", new NoOpClickListener(this), "\uBC18\uD658\uC644\uB8CC", new ReceiptIssueClickListenerAlt(this));
					totalRefundFee = 0;
				}
			}
			break;
		}
		case R.id.dao_ticket_return: {
			processedCount++;
			// processedCount is the position in the checked rows, matching the index that
			// requestTicketReturn expects.
			if (processedCount < getCheckedPositions().size()) {
				requestTicketReturn(ticketDetails, commitionResponses, processedCount);
			} else {
				ProgressDialogManager.getInstance().dismiss();
				processedCount = 0;
				AlertDialogs.showTitledMessage(getActivity(), "반환완료", "승차권이 정상반환 되었습니다.\n\n신용카드는 취소시 고객님의 결제일에  환불처리 됩니다.\n체크카드는 구입 당일 자정(24시)이내 취소시 당일 환불됩니다.\n다만, 여러장을 구입하고 일부만 취소시는 최소 1일에서 최대 2주가 소요 될 수 있습니다.", new ReturnClickListener(this));
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onTaskError(Task task, AppException exception) {
		// Every failure ends any running chain by resetting the shared counters. responseCount is
		// kept, so a later onSessionEnd requests from the ticket that failed.
		ProgressDialogManager.getInstance().dismiss();
		processedCount = 0;
		totalRefundFee = 0;
		if (handleRequestError(task, exception)) {
			super.cancelTask(task);
		} else {
			// Detail failures not handled by handleRequestError are cancelled here and show the
			// error with a listener instead of the base handling.
			if (task.getId() == R.id.dao_ticket_detail) {
				super.cancelTask(task);
				AlertDialogs.showMessage(getActivity(), exception.getMessage(), new RefreshClickListener(this));
			} else {
				super.onTaskError(task, exception);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Reads the list stored by newInstance; without arguments ticketLists stays null and
			// onSessionEnd loads nothing.
			ticketLists = (ArrayList<TicketList>) getArguments().getSerializable("ARG1");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first detail chain once the activity exists, since the views are ready by
		// then.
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
		case R.id.ticket_handling_btn_return: {
			// Clears earlier commission results so a new attempt does not append to the previous
			// codes and responses.
			commitionResponses = null;
			msgCodes = "";
			msgTexts = "";
			msgCodes2 = "";
			msgTexts2 = "";
			String ticketKind = ticketDetails.get(0).getH_tk_knd_cd();

			if (ticketKind.equals("72") || ticketKind.equals("74") || ticketKind.equals("75") || ticketKind.equals("87") || ticketKind.equals("89") || ticketKind.equals("94") || ticketKind.equals("90") || ticketKind.equals("92") || ticketKind.equals("93")) {
				if (getCheckedPositions().size() > 0) {
					// processedCount is 0 after any finished or failed chain, so this is the first
					// checked row.
					requestTicketCommition(ticketLists, ticketDetails, getCheckedPositions().get(processedCount));
					ProgressDialogManager.getInstance().show(getActivity());
				} else {
					AlertDialogs.showMessage(getActivity(), "승차권을 선택해주세요.");
				}
			} else { // request for TicketCommition directly
				// Kinds outside the list show no checkboxes, so one commission request for the
				// first ticket is made.
				requestTicketCommition(ticketLists, ticketDetails, 0);
				ProgressDialogManager.getInstance().show(getActivity());
			}
			break;
		}
		case R.id.ticket_handling_btn_present: {
			// At least one row must be checked; what happens after the message is left to
			// SubmitClickListener.
			if (getCheckedPositions().size() > 0) {
				AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.ticket_present_precaution2), new SubmitClickListener(this));
			} else {
				AlertDialogs.showMessage(getActivity(), "승차권을 선택해주세요.");
			}
			break;
		}
		}
	}
}
