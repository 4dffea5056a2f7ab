/*
 * Shows one reservation product and lets the user cancel it or pay for it. onCreateView reads the
 * arguments, configures the views and sends a detail request. Each request runs as a task, and its
 * result arrives in onTaskComplete, keyed by task id. The detail result fills the screen and
 * stores gdSqno and seqCount for the cancel path, plus rcvdAmount, which the payment path parses.
 * Payment uses a known lump settlement number or first fetches one through a payment check, and
 * both routes end in payCart.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.dao.product.ProductCancelDao;
import com.renbevan.renbevan.dao.product.ProductDetailDao;
import com.renbevan.renbevan.dao.product.ProductPaymentCheckDao;
import com.renbevan.renbevan.domain.type.SettlementStateType;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import java.util.List;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.exception.AppException;
import app.util.StringUtil;

public class ProductDetailFragment extends BaseScreenFragment implements View.OnClickListener {
    private ProductDetailViews views;
    /**
     * These three fields are package-private so ProductCancelConfirmListener can read them
     * directly. gdSqno and seqCount stay null until a detail response arrives.
     */
    String reservationNo;
    String gdSqno;
    String seqCount;
    private String rsvSqNo;
    /**
     * Starts from ARG3 and may be null. A payment-check response fills it in, so later payment
     * taps skip that check.
     */
    private String lumpStlTgtNo;
    private SettlementStateType settlementState;
    /**
     * Set from the detail response and parsed as an int in payCart, so it must hold a plain
     * integer string before any payment.
     */
    private String rcvdAmount;
    private boolean showRefund;

    public ProductDetailFragment() {
    }

    /**
     * Packs the arguments under keys ARG1 to ARG5, which onCreateView reads back. ARG3 holds a
     * String even though it is stored with putSerializable, so getString returns it.
     */
    public static ProductDetailFragment newInstance(
            String vrRsvNo, String vrRsvSeqNo, String lumpStlTgtno, SettlementStateType settlementState, boolean isShowRefundBtn) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putString("ARG1", vrRsvNo);
        args.putString("ARG2", vrRsvSeqNo);
        args.putSerializable("ARG3", lumpStlTgtno);
        args.putSerializable("ARG4", settlementState);
        args.putBoolean("ARG5", isShowRefundBtn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the detail response into the views. rcvdAmount and seqCount are always stored. Most
     * text fields are set only when non-empty, so an empty value leaves the view as it was.
     */
    private void showProductInfo(ProductDetailDao.ProductInfo info) {
        rcvdAmount = info.getStrRcvdAmt();
        seqCount = info.getStrInt11();

        String productName = info.getStrGdNm();
        if (!StringUtil.isEmpty(productName)) {
            views.productName.setText(productName);
        }

        List<ProductDetailDao.EntityOne> details = info.getEntityOne();
        StringBuilder detailStr = new StringBuilder();
        // Each component name becomes one line prefixed with "- ", and the lines are joined by
        // newlines. Example: names A and B show as "- A" and "- B" on two lines. An empty list
        // leaves the text empty.
        for (ProductDetailDao.EntityOne detail : details) {
            if (detailStr.length() > 0) detailStr.append("\n");
            detailStr.append("- ");
            detailStr.append(detail.getStrGdConsItmNm());
        }
        views.productDetail.setText(detailStr);

        String reservationNo = info.getStrVrRsvNo();
        if (!StringUtil.isEmpty(reservationNo)) {
            views.reservationNo.setText(reservationNo);
        }

        String departureDate = info.getStrUtlTrmCont();
        if (!StringUtil.isEmpty(departureDate)) {
            // Only the part before the first "~" is shown: "X~Y" shows "X", and a value without
            // "~" is shown whole.
            String[] dates = departureDate.split("\\~");
            views.departureDate.setText(dates[0]);
        }

        String cancelDeadline = info.getStrCncDlnDt();
        if (!StringUtil.isEmpty(cancelDeadline)) {
            views.cancelDeadline.setText(DateUtil.formatDateDotsWeekday(cancelDeadline));
        }

        String reservationAmount = info.getStrRcvdAmt();
        if (!StringUtil.isEmpty(reservationAmount)) {
            views.reservationAmount.setText(NumberFormatUtils.formatWon(reservationAmount));
        }

        String paymentAmount = info.getStrTotStlAmt();
        if (!StringUtil.isEmpty(paymentAmount)) {
            views.paymentAmount.setText(NumberFormatUtils.formatWon(paymentAmount));
        }

        String refundFee = info.getStrCncRetFee();
        if (!StringUtil.isEmpty(refundFee)) views.refundFee.setText(NumberFormatUtils.formatWon(refundFee));

        String refundAmount = info.getStrCncRetAmt();
        if (!StringUtil.isEmpty(refundAmount)) views.refundAmount.setText(NumberFormatUtils.formatWon(refundAmount));

        String reservationState = info.getStrRsvSttNm();
        if (!StringUtil.isEmpty(reservationState)) views.reservationState.setText(reservationState);

        // Unlike the fields above, this one is set unconditionally and calls toString on the
        // value, so the response must carry a non-null payment state code.
        views.paymentState.setText(info.getStrStlSttCd().toString());
    }

    /**
     * Builds a single-item payment request from the stored amount and the given numbers, then
     * either asks for agreement first or opens payment directly.
     */
    private void payCart(String vrRsvNo, String lumpStlTgtNo) {
        CartPaymentDao.CartPaymentRequest paymentReq =
                new CartPaymentDao().new CartPaymentRequest();

        // Parsing and reformatting normalises the amount, so "0500" becomes "500". An empty or
        // non-numeric rcvdAmount throws NumberFormatException.
        paymentReq.setCart_RcvdAmt(String.valueOf(Integer.parseInt(rcvdAmount)));
        paymentReq.setCart_VrRsvNo(vrRsvNo);
        paymentReq.setCart_LumpStlTgtNo(lumpStlTgtNo);

        Bundle param = new Bundle();
        param.putInt("total_amount", Integer.parseInt(rcvdAmount));
        // Without auto-login, the user must confirm the agreement dialog. PaymentConfirmListener
        // then stores the agreement and opens payment, while dismissing does nothing.
        if (!AppPreferences.isAutoLogin()) {
            AlertDialogs.showConfirm(getActivity(),
                    "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.",
                    new PaymentConfirmListener(this, paymentReq, param),
                    new PaymentDismissListener(this));
        } else {
            this.pushScreen(PaymentMainFragment.newInstance(paymentReq, param));
        }

    }

    /**
     * Package-private so the cancel dialog's confirm listener can call it. On completion,
     * onTaskComplete sets RESULT_OK and leaves the screen.
     */
    void cancelProduct(String reservationNo, String seq, String rsvseqCount) {
        ProductCancelDao dao = new ProductCancelDao();
        ProductCancelDao.ProductCancelRequest req = dao.new ProductCancelRequest();
        req.setReservationNo(reservationNo);
        req.setReservationGdSqno(seq);
        req.setReservationCount(rsvseqCount);
        dao.setRequest(req);
        this.executeTask(dao);
    }

    /**
     * Its result is handled under the product detail task id, which fills the screen.
     */
    private void loadProductDetail(String reservationNo, String reservationSeqNo) {
        ProductDetailDao dao = new ProductDetailDao();
        ProductDetailDao.ProductDetailRequest req = dao.new ProductDetailRequest();
        req.setTxtVrRsvNo(reservationNo);
        req.setTxtVrRsvSqNo(reservationSeqNo);
        dao.setRequest(req);
        this.executeTask(dao);
    }

    /**
     * Called only when no lump settlement number is known. Its result stores that number and
     * continues to payCart.
     */
    private void checkPayment(String reservationNo, String reservationSeqNo) {
        ProductPaymentCheckDao dao = new ProductPaymentCheckDao();
        ProductPaymentCheckDao.ProductPaymentCheckRequest req =
                dao.new ProductPaymentCheckRequest();
        req.setReservationNo(reservationNo);
        req.setReservationGdSqno(reservationSeqNo);
        dao.setRequest(req);
        this.executeTask(dao);
    }

    /**
     * Reloads the detail from the stored reservation number and sequence number. onCreateView also
     * calls it for the first load.
     */
    @Override
    public void onSessionEnd() {
        loadProductDetail(reservationNo, rsvSqNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reservation_product_detail, container, false);
        // Requires arguments set through newInstance; without them getArguments() returns null.
        reservationNo = getArguments().getString("ARG1");
        rsvSqNo = getArguments().getString("ARG2");
        lumpStlTgtNo = getArguments().getString("ARG3");
        settlementState = (SettlementStateType) getArguments().getSerializable("ARG4");
        // ARG5 was stored with putBoolean, so the stored Boolean is unboxed here.
        showRefund = (boolean) getArguments().getSerializable("ARG5");

        // views must exist before setupViews and onSessionEnd use them.
        views = new ProductDetailViews(this, rootView);
        setupViews(rootView);
        onSessionEnd();
        return rootView;
    }

    /**
     * The refund flag shows or hides the button row. The payment state picks the payment button's
     * label, and any state other than paid or unpaid hides the button.
     */
    protected View setupViews(View rootView) {
        super.setupHeader("여행예약확인", rootView);
        if (showRefund) {
            views.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            views.buttonLayout.setVisibility(View.GONE);
        }
        views.cancelButton.setOnClickListener(this);

        if (settlementState == SettlementStateType.결제완료) {
            views.paymentButton.setText("여행상품이용권");
        } else if (settlementState == SettlementStateType.미결제) {
            views.paymentButton.setText("바로결제");
        } else {
            views.paymentButton.setVisibility(View.GONE);
        }
        views.paymentButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_reservation_product_detail:
                ProductDetailDao.ProductDetailResponse productDetailResp =
                        ((ProductDetailDao) task).getResponse();

                ProductDetailDao.ProductInfo productInfo = productDetailResp.getProductInfo();
                // With no product info, the main layout is not made visible here.
                if (productInfo != null) {
                    gdSqno = productInfo.getStrGdSqno();
                    showProductInfo(productInfo);
                    views.mainLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.dao_reservation_product_cancel:
                // Sends RESULT_OK to the screen that opened this one before closing it; for
                // example, the cart opens it with code 8001.
                this.setResult(Activity.RESULT_OK, null);
                this.goBack();
                break;

            case R.id.dao_product_payment_check:
                // Storing the number means a later payment tap calls payCart without another
                // check.
                lumpStlTgtNo = ((ProductPaymentCheckDao) task).getResponse().getMainInfo().getStrLumpStlTgtNo();
                payCart(reservationNo, lumpStlTgtNo);
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException error) {
        // When the base class handles the error, cancelTask runs and no dialog is shown.
        if (super.handleRequestError(task, error)) {
            super.cancelTask(task);
            return;
        }

        // The task is cancelled and the error message shown. Tapping the button closes this screen
        // through ProductDetailRetryListener.
        super.cancelTask(task);
        AlertDialogs.showMessage(getActivity(), error.getMessage(),
                new ProductDetailRetryListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reservation_product_btn_cancel:
                AlertDialogs.showConfirm(getActivity(), "예약을 취소하시겠습니까?",
                        new ProductCancelConfirmListener(this),
                        new ProductCancelDismissListener(this));
                break;

            case R.id.reservation_product_btn_payment:
                if (settlementState == SettlementStateType.결제완료) {
                    // Paid: opens the voucher page for this reservation with request code 8001.
                    this.pushScreenWithCode(CommonWebFragment.newInstance(KTURLs.VOUCHER + "?txtVrRsvNo=" + reservationNo), 8001);
                } else if (settlementState == SettlementStateType.미결제) {
                    // Unpaid: with no lump settlement number, the payment check runs first. Any
                    // other state does nothing here.
                    if (lumpStlTgtNo == null) checkPayment(reservationNo, rsvSqNo);
                    else payCart(reservationNo, lumpStlTgtNo);
                }
                break;
        }
    }
}
