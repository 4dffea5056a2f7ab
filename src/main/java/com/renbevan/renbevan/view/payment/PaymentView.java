/*
 * Builds payment requests for several kinds of purchase, sends them, and acts on the result. A
 * subclass fills the price, card and point fields, then calls submitWithCardRequest or
 * submitWithPointRequest. Each of these picks the DAO by the request's runtime type, writes the
 * total where that type takes it, nests a slot request built from the same fields by
 * createCardRequest or createPointRequest, and runs it with executeTask. onTaskComplete then
 * switches on the task id to refresh the cart count, show a result dialog whose button leads on,
 * or open the gift result screen. Both slot builders read the session to add a non-member's
 * details.
 */
package com.renbevan.renbevan.view.payment;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.dao.payment.CartPaymentDao.CartPaymentRequest;
import com.renbevan.renbevan.dao.payment.CommPaymentDao;
import com.renbevan.renbevan.dao.payment.CommPaymentDao.CommPaymentRequest;
import com.renbevan.renbevan.dao.payment.PassPaymentDao;
import com.renbevan.renbevan.dao.payment.PassPaymentDao.PassPaymentRequest;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao.RsvPaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao.RsvPaymentResponse;
import com.renbevan.renbevan.dao.reservation.RsvTicketIssueDao.TkCouponInfo;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao.RsvInfo;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao.TicketPresentRequest;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao.TicketPresentResponse;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.ticket.TicketPresentResultFragment;
import com.renbevan.renbevan.vo.CreditCardInfo;
import com.renbevan.renbevan.vo.PointCardInfo;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;

import java.util.List;

/**
 * Base for payment screens. It builds the payment-method slots from the card and point fields,
 * sends the DAO that matches the request's runtime type, and reacts to the finished task in
 * onTaskComplete.
 */
public class PaymentView extends BaseScreenFragment {
	
	protected PaymentRequest paymentRequest;
	
	/**
	 * Total amount: sent as the request's total (HidTotNewStlAmt or HidPayAmount), used as slot
	 * 1's amount when the card pays alone or with point type "3", and handed to
	 * TicketDetailFragment after payment.
	 */
	protected int totalPrice;
	/**
	 * Card share used as slot 1's amount when a point type other than "3" is combined with the
	 * card, while the points fill slot 2.
	 */
	protected int cardPrice;
	/**
	 * Must be set before createCardRequest runs, because each of its three slot-1 branches reads
	 * it with no null check.
	 */
	protected CreditCardInfo creditCardInfo;
	/**
	 * Null means card-only payment in createCardRequest; createPointRequest calls getPointType on
	 * it first, so point submissions need it set.
	 */
	protected PointCardInfo pointCardInfo;
	
	/**
	 * presentName and presentPhone are copied into the result screen's arguments when a gift task
	 * finishes.
	 */
	protected String presentName;
	protected String presentPhone;
	/**
	 * Reservation number from the first RsvInfo of a gift response; it is overwritten only when
	 * that list has entries, so otherwise it keeps its earlier value (null at first).
	 */
	private String presentRsvNo;

	protected View createFooterView(View anchorView) {
		return null;
	}

	/**
	 * Builds a single-slot request for paying wholly with points, keyed on the point type. Types
	 * "1", "2" and "4" fill slot 1 and set the slot count to "1"; any other type returns a request
	 * with no fields set. Only types "2" and "4" add the non-member's session details, and type
	 * "1" sends a masked password and no card number.
	 */
	private PaymentRequest createPointRequest(PointCardInfo pointCardInfo) {
		String pointType = pointCardInfo.getPointType();
		PaymentRequest paymentRequest = new PaymentRequest();
		if ("1".equals(pointType)) {
			paymentRequest.setHidStlMnsSqno(1, String.valueOf(1));
			paymentRequest.setHidStlMnsCd(1, "12");
			paymentRequest.setHidPontDvCd(1, "1");
			paymentRequest.setHidMnsStlAmt(1, String.valueOf(pointCardInfo.getUsePoint()));
			paymentRequest.setHidCrdInpWayCd(1, "1");
			paymentRequest.setHidPontCrdPwd(1, "****");
			paymentRequest.setHidIsmtMnthNum(1, "0");
			paymentRequest.setHidPontInpDvCd(1, "1");
			paymentRequest.setHidInrecmnsGridcnt("1");
		} else if ("2".equals(pointType)) {
			paymentRequest.setHidStlMnsSqno(1, String.valueOf(1));
			paymentRequest.setHidStlMnsCd(1, "12");
			paymentRequest.setHidPontDvCd(1, "2");
			paymentRequest.setHidMnsStlAmt(1, String.valueOf((pointCardInfo.getUsePoint())));
			paymentRequest.setHidCrdInpWayCd(1, "@");
			paymentRequest.setHidStlCrCrdNo(1, pointCardInfo.getPointCardNumber());
			paymentRequest.setHidVanPwd(1, pointCardInfo.getPassword());
			// The validity term is extractMonth of the year followed by the month, the same format
			// createCardRequest uses for the credit card.
			paymentRequest.setHidCrdVlidTrm(1, NumberFormatUtils.extractMonth(pointCardInfo.getYear()) + pointCardInfo.getMonth());
			paymentRequest.setHidIsmtMnthNum(1, "0");
			paymentRequest.setHidPontInpDvCd(1, "3");
			paymentRequest.setHidInrecmnsGridcnt("1");
			
			UserSession userSession = KTApplication.get().getSessionState();
			// The non-member's fields are sent only in a non-member session. Members leave them unset.
			if (userSession.isNonMember()) {
				paymentRequest.setHiduserYn("N");
				paymentRequest.setHidMbCrdNo(userSession.getMemberNo());
				paymentRequest.setHidName(userSession.getCustomerName());
				paymentRequest.setHidTeleNo(userSession.getPhoneNumber());
				paymentRequest.setHidPwd(userSession.getPassword());
			}
		} else if ("4".equals(pointType)) {
			paymentRequest.setHidStlMnsSqno(1, String.valueOf(1));
			paymentRequest.setHidStlMnsCd(1, "12");
			paymentRequest.setHidPontDvCd(1, "4");
			paymentRequest.setHidMnsStlAmt(1, String.valueOf((pointCardInfo.getUsePoint())));
			paymentRequest.setHidCrdInpWayCd(1, "@");
			paymentRequest.setHidStlCrCrdNo(1, pointCardInfo.getPointCardNumber());
			paymentRequest.setHidPontCrdPwd(1, pointCardInfo.getPassword());
			paymentRequest.setHidPontInpDvCd(1, "4");
			paymentRequest.setHidInrecmnsGridcnt("1");
			
			UserSession userSession = KTApplication.get().getSessionState();
			if (userSession.isNonMember()) {
				paymentRequest.setHiduserYn("N");
				paymentRequest.setHidMbCrdNo(userSession.getMemberNo());
				paymentRequest.setHidName(userSession.getCustomerName());
				paymentRequest.setHidTeleNo(userSession.getPhoneNumber());
				paymentRequest.setHidPwd(userSession.getPassword());
			}
		}

		return paymentRequest;
	}
	
	/**
	 * Builds a one- or two-slot request with the credit card in slot 1. Slot 1 takes the whole
	 * totalPrice when pointCardInfo is null or its type is "3" (which also sets HidPontDvCd "3");
	 * otherwise slot 1 takes cardPrice and the loop goes on to put the points in slot 2. Example:
	 * cardPrice 7000 with type "2" points of 3000 gives slot 1 "7000", slot 2 "3000" and slot
	 * count "2".
	 */
	protected PaymentRequest createCardRequest(PointCardInfo pointCardInfo) {
		PaymentRequest paymentRequest = new PaymentRequest();

		// The loop runs at most twice: a pass not flagged as a point split sets the slot count to
		// the current index and breaks, so the count is "1" for card only and "2" for card plus
		// points.
		for (int i=1; i<3; i++) {
			boolean isPointCard = false;

			paymentRequest.setHidStlMnsSqno(i, String.valueOf(i));

			if (i == 1) {
				if (pointCardInfo == null) {
					// 결제수단이 신용카드
					paymentRequest.setHidStlMnsCd(i, "02");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf(this.totalPrice));
					paymentRequest.setHidCrdInpWayCd(i, "@");
					paymentRequest.setHidStlCrCrdNo(i, creditCardInfo.getCardNumber());
					paymentRequest.setHidVanPwd(i, creditCardInfo.getPassword());
					paymentRequest.setHidCrdVlidTrm(i, NumberFormatUtils.extractMonth(creditCardInfo.getYear()) + creditCardInfo.getMonth());
					paymentRequest.setHidIsmtMnthNum(i, creditCardInfo.getInstallmentType());
					paymentRequest.setHidAthnDvCd(i, creditCardInfo.getCreditCardType());
					paymentRequest.setHidAthnVal(i, creditCardInfo.getCertNumber());
				} else if (pointCardInfo.getPointType().equals("3")) {
					// 결제수단이 신용카드
					paymentRequest.setHidStlMnsCd(i, "02");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf(this.totalPrice));
					paymentRequest.setHidPontDvCd(i, "3");
					paymentRequest.setHidCrdInpWayCd(i, "@");
					paymentRequest.setHidStlCrCrdNo(i, creditCardInfo.getCardNumber());
					paymentRequest.setHidVanPwd(i, creditCardInfo.getPassword());
					paymentRequest.setHidCrdVlidTrm(i, NumberFormatUtils.extractMonth(creditCardInfo.getYear()) + creditCardInfo.getMonth());
					paymentRequest.setHidIsmtMnthNum(i, creditCardInfo.getInstallmentType());
					paymentRequest.setHidAthnDvCd(i, creditCardInfo.getCreditCardType());
					paymentRequest.setHidAthnVal(i, creditCardInfo.getCertNumber());
				} else {
					// Flags that slot 2 is needed; the continue further down skips the count and
					// session step for this pass.
					isPointCard = true;
					paymentRequest.setHidStlMnsCd(i, "02");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf(this.cardPrice));
					paymentRequest.setHidCrdInpWayCd(i, "@");
					paymentRequest.setHidStlCrCrdNo(i, creditCardInfo.getCardNumber());
					paymentRequest.setHidVanPwd(i, creditCardInfo.getPassword());
					paymentRequest.setHidCrdVlidTrm(i, NumberFormatUtils.extractMonth(creditCardInfo.getYear()) + creditCardInfo.getMonth());
					paymentRequest.setHidIsmtMnthNum(i, creditCardInfo.getInstallmentType());
					paymentRequest.setHidAthnDvCd(i, creditCardInfo.getCreditCardType());
					paymentRequest.setHidAthnVal(i, creditCardInfo.getCertNumber());
				}
			} else if (i == 2) {
				// 신용카드와 포인트를 함께 결제하는 경우 두번째 결제수단으로 추가
				String pointType = pointCardInfo.getPointType();

				if (pointType.equals("1")) {
					// 결제수단이 포인트인 경우에만 추가
					paymentRequest.setHidStlMnsCd(i, "12");
					paymentRequest.setHidPontDvCd(i, "1");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf(pointCardInfo.getUsePoint()));
					paymentRequest.setHidCrdInpWayCd(i, "1");
					paymentRequest.setHidPontCrdPwd(i, "****");
					paymentRequest.setHidIsmtMnthNum(i, "0");
					paymentRequest.setHidPontInpDvCd(i, "1");
				} else if (pointType.equals("2")) {
					// 결제수단이 포인트인 경우에만 추가
					paymentRequest.setHidStlMnsCd(i, "12");
					paymentRequest.setHidPontDvCd(i, "2");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf((pointCardInfo.getUsePoint())));
					paymentRequest.setHidCrdInpWayCd(i, "@");
					paymentRequest.setHidStlCrCrdNo(i, pointCardInfo.getPointCardNumber());
					paymentRequest.setHidVanPwd(i, pointCardInfo.getPassword());
					paymentRequest.setHidCrdVlidTrm(i, NumberFormatUtils.extractMonth(pointCardInfo.getYear()) + pointCardInfo.getMonth());
					paymentRequest.setHidIsmtMnthNum(i, "0");
					paymentRequest.setHidPontInpDvCd(i, "3");
				} else if (pointType.equals("4")) {
					// 결제수단이 포인트인 경우에만 추가
					paymentRequest.setHidStlMnsCd(i, "12");
					paymentRequest.setHidPontDvCd(i, "4");
					paymentRequest.setHidMnsStlAmt(i, String.valueOf((pointCardInfo.getUsePoint())));
					paymentRequest.setHidCrdInpWayCd(i, "@");
					paymentRequest.setHidStlCrCrdNo(i, pointCardInfo.getPointCardNumber());
					paymentRequest.setHidPontCrdPwd(i, pointCardInfo.getPassword());
					paymentRequest.setHidPontInpDvCd(i, "4");
				}
			}
			
			// 포인트를 함께 결제하면 두번째 결제수단을 이어서 추가
			if (isPointCard) {
				continue;
			}
			
			// 결제수단 개수 설정
			paymentRequest.setHidInrecmnsGridcnt(String.valueOf(i));

			// Non-member details are added once, on the pass that ends the loop, whatever the slot
			// count.
			UserSession userSession = KTApplication.get().getSessionState();

			if (userSession.isNonMember()) {
				paymentRequest.setHiduserYn("N");
				paymentRequest.setHidMbCrdNo(userSession.getMemberNo());
				paymentRequest.setHidName(userSession.getCustomerName());
				paymentRequest.setHidTeleNo(userSession.getPhoneNumber());
				paymentRequest.setHidPwd(userSession.getPassword());
			}

			break;

		} // for

		return paymentRequest;
	}
	
	/**
	 * Runs after a DAO task finishes; super is called first, then the task id picks the follow-up.
	 * Ids other than the five listed get no extra handling here.
	 */
	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		switch (task.getId()) {
			// Reservation, common and pass payments share one path; only the reservation type adds
			// the coupon dialog below.
			case R.id.dao_rsv_payment:
			case R.id.dao_comm_payment:
			case R.id.dao_pass_payment:
				// Members get their cart count refreshed. Non-members do not.
				if(!KTApplication.get().getSessionState().isNonMember()) {
					// 장바구니 개수 갱신
					requestCartCount();
				}
				
				String message = getResources().getString(R.string.payment_ticket_message);
				// The dialog's listener keeps the finished task, so its button can extract the
				// issued tickets from it.
				AlertDialogs.showMessage(getContext(), message, new TicketListClickListener(this, task));
				
				// When the response flag is "Y" and the coupon list has entries, only the first
				// entry is read, and a second dialog is built from those parts whose fields are
				// present.
				if (task instanceof RsvPaymentDao) {
					RsvPaymentResponse response = ((RsvPaymentDao) task).getResponse();
					if ("Y".equals(response.getH_im_flg())) {
						List<TkCouponInfo> tkCouponInfoList = response.getTkCouponInfoList();
						if (tkCouponInfoList != null && !tkCouponInfoList.isEmpty()) {
							String h_tk_ret_no = tkCouponInfoList.get(0).getH_tk_ret_no();
							String h_fdcert_mg_st_dt = tkCouponInfoList.get(0).getH_fdcert_mg_st_dt();
							String h_fdcert_mg_cls_dt = tkCouponInfoList.get(0).getH_fdcert_mg_cls_dt();
							String h_coup_no = tkCouponInfoList.get(0).getH_coup_no();
							String h_cert_pwd = tkCouponInfoList.get(0).getH_cert_pwd();
							String h_coup_msg = tkCouponInfoList.get(0).getH_coup_msg();
							
							StringBuilder sb = new StringBuilder();
							// The entry number and validity dates are added as one block only when
							// all three are non-empty; the dates are formatted with
							// DateUtil.formatDateKoreanSpaced.
							if ( ! StringUtil.isEmpty(h_tk_ret_no) && ! StringUtil.isEmpty(h_fdcert_mg_st_dt) && ! StringUtil.isEmpty(h_fdcert_mg_cls_dt)) {
								sb.append("응모번호 : " + h_tk_ret_no);sb.append("\n");
								sb.append("유효기간시작일 : " + DateUtil.formatDateKoreanSpaced(h_fdcert_mg_st_dt));sb.append("\n");
								sb.append("유효기간종료일 : " + DateUtil.formatDateKoreanSpaced(h_fdcert_mg_cls_dt));sb.append("\n");
								sb.append("\n");
							}
							
							// The coupon number and password are shown only in a non-member session.
							if ( ! StringUtil.isEmpty(h_coup_no) && ! StringUtil.isEmpty(h_cert_pwd) && KTApplication.get().getSessionState().isNonMember()) {
								sb.append("할인증번호 : "+ h_coup_no);sb.append("\n");
								sb.append("할인증비밀번호 : "+ h_cert_pwd);sb.append("\n");
								sb.append("\n");
							}
							
							// The coupon message is appended last with no trailing newline; if
							// every part is skipped the dialog still opens, with empty text.
							if ( ! StringUtil.isEmpty(h_coup_msg)) {
								sb.append(h_coup_msg);
							}
							
							AlertDialogs.showMessage(getContext(), sb.toString());
						}
					}
				}
				break;
			case R.id.dao_cart_payment:
				// 장바구니 개수 갱신
				requestCartCount();
				
				// The request's isContainsGeneralTicket picks the dialog: with general tickets the
				// button opens the ticket list, otherwise it clears the fragment stack.
				if(((CartPaymentDao) task).getRequest().isContainsGeneralTicket()) {
					String message1 = getResources().getString(R.string.payment_cart_ticket_message);
					AlertDialogs.showMessage(getContext(), message1, new GeneralTicketClickListener(this));
				} else {
					String message1 = getResources().getString(R.string.payment_cart_product_message);
					AlertDialogs.showMessage(getContext(), message1, new CartProductClickListener(this));
				}
				
				break;
			case R.id.dao_ticket_present:
				// A null response ends this case with nothing shown; otherwise the result screen
				// opens with the recipient's name, phone and the reservation number held in
				// presentRsvNo.
				TicketPresentResponse ticketPresentResponse = ((TicketPresentDao) task).getResponse();
				
				if(ticketPresentResponse!=null){
					
					if(ticketPresentResponse.getRsvInfos()!=null){
						List<RsvInfo> rsvInfoList = ticketPresentResponse.getRsvInfos().getRsvInfoList(); 
						
						if(rsvInfoList!=null&&!rsvInfoList.isEmpty()){
							presentRsvNo = rsvInfoList.get(0).getH_psb_rsv_no();
						}
					}
					
					Bundle arguments = new Bundle();
					
					arguments.putString("present_name", presentName);
					arguments.putString("present_phone", presentPhone);
					arguments.putString("present_rsv_no", presentRsvNo);
					
					pushScreen(TicketPresentResultFragment.newInstance(arguments));
				}
				
				break;
		}
	}

	/**
	 * Sends a points-only payment: the request's runtime type picks the DAO, and the slot request
	 * is built from the pointCardInfo field, not from the argument. Rsv and TicketPresent requests
	 * get totalPrice as HidTotNewStlAmt, Comm and Pass get it as HidPayAmount, and Cart gets no
	 * total. A request of none of these five types sends nothing.
	 */
	protected void submitWithPointRequest(PaymentRequest paymentRequest) {
		if (paymentRequest instanceof RsvPaymentRequest) {
			RsvPaymentDao rsvPaymentDao = new RsvPaymentDao();
			RsvPaymentRequest rsvPaymentRequest = (RsvPaymentRequest) paymentRequest;
			// 총 결제금액
			rsvPaymentRequest.setHidTotNewStlAmt(String.valueOf(totalPrice));
			rsvPaymentRequest.setPaymentRequest(createPointRequest(pointCardInfo));
			
			rsvPaymentDao.setRequest(rsvPaymentRequest);
			executeTask(rsvPaymentDao);
		} else if (paymentRequest instanceof CartPaymentRequest) {
			CartPaymentDao cartPaymentDao = new CartPaymentDao();
			CartPaymentRequest cardPaymentRequest = (CartPaymentRequest) paymentRequest;
			cardPaymentRequest.setPaymentRequest(createPointRequest(pointCardInfo));
			
			cartPaymentDao.setRequest(cardPaymentRequest);
			executeTask(cartPaymentDao);
		} else if (paymentRequest instanceof CommPaymentRequest) {
			CommPaymentDao commPaymentDao = new CommPaymentDao();
			CommPaymentRequest commPaymentRequest = (CommPaymentRequest) paymentRequest;

			commPaymentRequest.setHidPayAmount(String.valueOf(totalPrice));
			commPaymentRequest.setPaymentRequest(createPointRequest(pointCardInfo));
			
			commPaymentDao.setRequest(commPaymentRequest);
			executeTask(commPaymentDao);
		} else if (paymentRequest instanceof PassPaymentRequest) {
			PassPaymentDao passPaymentDao = new PassPaymentDao();
			PassPaymentRequest passPaymentRequest = (PassPaymentRequest) paymentRequest;

			passPaymentRequest.setHidPayAmount(String.valueOf(totalPrice));
			passPaymentRequest.setPaymentRequest(createPointRequest(pointCardInfo));
			
			passPaymentDao.setRequest(passPaymentRequest);
			executeTask(passPaymentDao);
		} else if (paymentRequest instanceof TicketPresentRequest) {
			TicketPresentDao ticketPresentDao = new TicketPresentDao();
			TicketPresentRequest ticketPresentRequest = (TicketPresentRequest) paymentRequest;
			// 총 결제금액
			ticketPresentRequest.setHidTotNewStlAmt(String.valueOf(totalPrice));
			ticketPresentRequest.setPaymentRequest(createPointRequest(pointCardInfo));
			
			ticketPresentDao.setRequest(ticketPresentRequest);
			executeTask(ticketPresentDao);
		}
	}

	/**
	 * Same dispatch and totals as submitWithPointRequest, but the nested request comes from
	 * createCardRequest, so creditCardInfo must be set and pointCardInfo decides between one and
	 * two slots.
	 */
	protected void submitWithCardRequest(PaymentRequest paymentRequest) {
		if (paymentRequest instanceof RsvPaymentRequest) {
			RsvPaymentDao rsvPaymentDao = new RsvPaymentDao();
			RsvPaymentRequest rsvPaymentRequest = (RsvPaymentRequest) paymentRequest;
			// 총 결제금액
			rsvPaymentRequest.setHidTotNewStlAmt(String.valueOf(totalPrice));
			rsvPaymentRequest.setPaymentRequest(createCardRequest(pointCardInfo));
			
			rsvPaymentDao.setRequest(rsvPaymentRequest);
			executeTask(rsvPaymentDao);
		} else if (paymentRequest instanceof CartPaymentRequest) {
			CartPaymentDao cartPaymentDao = new CartPaymentDao();
			CartPaymentRequest cardPaymentRequest = (CartPaymentRequest) paymentRequest;
			cardPaymentRequest.setPaymentRequest(createCardRequest(pointCardInfo));
			
			cartPaymentDao.setRequest(cardPaymentRequest);
			executeTask(cartPaymentDao);
		} else if (paymentRequest instanceof CommPaymentRequest) {
			CommPaymentDao commPaymentDao = new CommPaymentDao();
			CommPaymentRequest commPaymentRequest = (CommPaymentRequest) paymentRequest;

			commPaymentRequest.setHidPayAmount(String.valueOf(totalPrice));
			commPaymentRequest.setPaymentRequest(createCardRequest(pointCardInfo));
			
			commPaymentDao.setRequest(commPaymentRequest);
			executeTask(commPaymentDao);
		} else if (paymentRequest instanceof PassPaymentRequest) {
			PassPaymentDao passPaymentDao = new PassPaymentDao();
			PassPaymentRequest PassPaymentRequest = (PassPaymentRequest) paymentRequest;

			PassPaymentRequest.setHidPayAmount(String.valueOf(totalPrice));
			PassPaymentRequest.setPaymentRequest(createCardRequest(pointCardInfo));
			
			passPaymentDao.setRequest(PassPaymentRequest);
			executeTask(passPaymentDao);
		} else if (paymentRequest instanceof TicketPresentRequest) {
			TicketPresentDao ticketPresentDao = new TicketPresentDao();
			TicketPresentRequest ticketPresentRequest = (TicketPresentRequest) paymentRequest;
			// 총 결제금액
			ticketPresentRequest.setHidTotNewStlAmt(String.valueOf(totalPrice));
			ticketPresentRequest.setPaymentRequest(createCardRequest(pointCardInfo));
			
			ticketPresentDao.setRequest(ticketPresentRequest);
			executeTask(ticketPresentDao);
		}
	}

	/**
	 * Left empty, so the end of a session triggers nothing in this view.
	 */
	@Override
	public void onSessionEnd() {
	}
}
