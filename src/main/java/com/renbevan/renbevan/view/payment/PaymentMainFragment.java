/*
 * Shows the payment-method screen: the amount to pay, four optional point-payment options, and a
 * button that either finishes payment with points alone or opens the card screen. The payment
 * request and an optional bundle of price, gift-recipient and point-disable values are passed in
 * as fragment arguments. For reservation and gift requests the amount is fetched from the server
 * in onSessionEnd and applied in onTaskComplete; other requests use the bundled total. Each option
 * opens a point activity for a result, and onActivityResult stores the returned PointCardInfo and
 * the remaining card amount. onClick reads that state to pick the next step.
 */
package com.renbevan.renbevan.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.dao.payment.CommPaymentDao;
import com.renbevan.renbevan.dao.payment.PassPaymentDao;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.payment.TicketPriceDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao;
import com.renbevan.renbevan.vo.PointCardInfo;
import app.util.AppLog;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

public class PaymentMainFragment extends PaymentView implements View.OnClickListener {
    private PaymentMainViews views;
    /**
     * Set from the "disable_point" bundle value; when true the whole point section is hidden, so
     * only the card path remains.
     */
    private boolean disablePoint = false;

    /**
     * Stores the request under "ARG1" and the extra bundle under "ARG2"; onCreate reads
     * "total_amount", "present_name", "present_phone" and "disable_point" from that bundle.
     */
    public static PaymentMainFragment newInstance(PaymentRequest request, Bundle bundle) {
        PaymentMainFragment fragment = new PaymentMainFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", request);
        args.putBundle("ARG2", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no "ARG2" bundle, onCreate skips the total, recipient and disable-point reads, so
     * points stay enabled and the amount must come from the price fetch.
     */
    public static PaymentMainFragment newInstanceWithRequest(PaymentRequest request) {
        PaymentMainFragment fragment = new PaymentMainFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", request);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.paymentRequest = (PaymentRequest) getArguments().getSerializable("ARG1");
            // A missing bundle is allowed; its values are read only when it is present.
            Bundle bundle = getArguments().getBundle("ARG2");
            if (bundle != null) {
                totalPrice = bundle.getInt("total_amount");
                presentName = bundle.getString("present_name");
                presentPhone = bundle.getString("present_phone");
                disablePoint = bundle.getBoolean("disable_point");

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so views is already bound when onSessionEnd shows the layout or
        // starts the price request.
        onSessionEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View headerView = inflater.inflate(R.layout.fragment_payment_main, container, false);
        views = new PaymentMainViews(this, headerView);
        // Returns the same inflated view; the header and listeners are set up on it in place.
        return createFooterView(headerView);
    }

    @Override
    protected View createFooterView(View headerView) {
        // 헤더 설정
        setupHeader(getResources().getString(R.string.title_payment_main), headerView);

        // Only these request types show a price at this point; reservation and gift requests show
        // theirs when the price task completes.
        if (paymentRequest instanceof CartPaymentDao.CartPaymentRequest
                || paymentRequest instanceof PassPaymentDao.PassPaymentRequest
                || paymentRequest instanceof CommPaymentDao.CommPaymentRequest) {

            views.amountText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(totalPrice)));
            views.finalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(totalPrice)));

            if (paymentRequest instanceof CartPaymentDao.CartPaymentRequest) {
                String pnrNo = ((CartPaymentDao.CartPaymentRequest)paymentRequest).getCart_PnrNo();
                if (pnrNo == null) pnrNo = "";
                // The PNR field can hold semicolon-separated numbers, so separators are removed
                // before the length check: ";;" is empty and labels the button "결제", while "A1;"
                // labels it "결제/발권".
                if (pnrNo.replace(";", "").length() > 0) {
                    ((Button)headerView.findViewById(R.id.payment_main_btn_issue_ticket))
                            .setText("결제/발권");
                } else {
                    ((Button)headerView.findViewById(R.id.payment_main_btn_issue_ticket))
                            .setText("결제");
                }
            } else {
                ((Button)headerView.findViewById(R.id.payment_main_btn_issue_ticket))
                        .setText("결제/발권");
            }
        }

        // 클릭 리스너
        headerView.findViewById(R.id.payment_main_layout_renbevan).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_layout_woori).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_layout_city).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_layout_okcash).setOnClickListener(this);
        // All four cancel buttons lead to resetView in onClick, which clears whichever option was
        // chosen.
        headerView.findViewById(R.id.payment_main_btn_renbevan_cancel).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_btn_woorimoa_cancel).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_btn_city_cancel).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_btn_okcash_cancel).setOnClickListener(this);
        headerView.findViewById(R.id.payment_main_btn_issue_ticket).setOnClickListener(this);
        if (disablePoint) {
            views.pointLayout.setVisibility(View.GONE);
        }
        // Non-members lose the rail-point and OK cashbag rows; the Woori and City rows stay.
        if (KTApplication.get().getSessionState().isNonMember()) {
            headerView.findViewById(R.id.payment_main_layout_renbevan).setVisibility(View.GONE);
            headerView.findViewById(R.id.payment_main_layout_okcash).setVisibility(View.GONE);
        }

        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onSessionEnd() {
        // Reservation and present requests fetch the price with immediate-sale flag "Y". The reply
        // is handled in onTaskComplete under R.id.dao_ticket_price, which also reveals layoutMain.
        if (paymentRequest instanceof RsvPaymentDao.RsvPaymentRequest) {
            TicketPriceDao dao = new TicketPriceDao();
            TicketPriceDao.TicketPriceRequest request = dao.new TicketPriceRequest();
            request.setHidPnrNo(((RsvPaymentDao.RsvPaymentRequest)paymentRequest).getHidPnrNo());
            request.setHidImmSaleFlg("Y");
            // Only the reservation branch marks non-members with "N"; the gift branch sends no
            // such flag.
            if (KTApplication.get().getSessionState().isNonMember()) request.setHiduserYn("N");
            dao.setRequest(request);
            executeTask(dao);
        } else if (paymentRequest instanceof TicketPresentDao.TicketPresentRequest) {
            TicketPriceDao dao = new TicketPriceDao();
            TicketPriceDao.TicketPriceRequest request = dao.new TicketPriceRequest();
            request.setHidPnrNo(((TicketPresentDao.TicketPresentRequest)paymentRequest).getHidPnrNo());
            request.setHidImmSaleFlg("Y");
            dao.setRequest(request);
            executeTask(dao);
        } else {
            // The price is already known from the bundle, so the content is shown without a server
            // call.
            views.layoutMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed point activity leaves the current selection and amounts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Clearing first means only the option that just returned is shown as selected, and
            // pointCardInfo holds only its data.
            resetView();

            switch (requestCode) {
                // These request codes match the ones used by the four open methods below.
                case 5001: {
                    views.renbevanArrow.setVisibility(View.GONE);
                    selectPointOption(views.renbevanPointLayout, views.renbevanText);
                    if (data != null) {
                        pointCardInfo = (PointCardInfo) data.getSerializableExtra("point_info");
                        int amount = pointCardInfo.getUsePoint();
                        views.renbevanPointText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(amount)));
                        // Replaces the longer default label; resetView puts the long label back.
                        views.renbevanText.setText("철도포인트");
                    }
                    break;
                }
                case 5002: {
                    views.woorimoaArrow.setVisibility(View.GONE);
                    selectPointOption(views.woorimoaPointLayout, views.wooriText);
                    if (data != null) {
                        pointCardInfo = (PointCardInfo) data.getSerializableExtra("point_info");
                        int amount = pointCardInfo.getUsePoint();
                        views.woorimoaPointText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(amount)));
                    }
                    break;
                }
                case 5003: {
                    views.cityArrow.setVisibility(View.GONE);
                    selectPointOption(views.cityPointLayout, views.cityText);
                    if (data != null) {
                        pointCardInfo = (PointCardInfo) data.getSerializableExtra("point_info");
                        // For this option a fixed label is shown instead of a point amount.
                        views.cityPointText.setText("사용");
                    }
                    break;
                }
                case 5004: {
                    views.okcashArrow.setVisibility(View.GONE);
                    selectPointOption(views.okcashPointLayout, views.okcashText);
                    if (data != null) {
                        pointCardInfo = (PointCardInfo) data.getSerializableExtra("point_info");
                        int amount = pointCardInfo.getUsePoint();
                        views.okcashPointText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(amount)));
                    }
                    break;
                }
            }

            // 포인트 결제 후 남은 카드 금액
            int amount = pointCardInfo.getUsePoint();
            // Example: a total of 10,000 with 3,000 points used gives a card amount of 7,000,
            // shown as the final amount in won.
            cardPrice = totalPrice - amount;
            views.finalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(cardPrice)));
        }
    }

    @Override
    public void onClick(View v) {
        // Option rows launch their point activity with the current total; cancel buttons clear the
        // selection; the issue button submits.
        switch (v.getId()) {
            case R.id.payment_main_layout_renbevan:
                openRenbevanPointActivity(totalPrice);
                break;
            case R.id.payment_main_btn_renbevan_cancel:
            case R.id.payment_main_btn_woorimoa_cancel:
            case R.id.payment_main_btn_city_cancel:
            case R.id.payment_main_btn_okcash_cancel: {
                resetView();
                break;
            }
            case R.id.payment_main_layout_woori: {
                openWoorimoaPointActivity(totalPrice);
                break;
            }
            case R.id.payment_main_layout_city: {
                openCityPointActivity(totalPrice);
                break;
            }
            case R.id.payment_main_layout_okcash: {
                openOkcashPointActivity(totalPrice);
                break;
            }
            case R.id.payment_main_btn_issue_ticket: {
                // 신용카드 요청할 필요가 없는 경우
                if (pointCardInfo != null && totalPrice == pointCardInfo.getUsePoint()) {
                    submitWithPointRequest(paymentRequest);

                // 신용카드 요청
                } else {
                    // The card screen receives the full total plus pointCardInfo, not cardPrice.
                    // pointCardInfo is null when no option was chosen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("total_amount", totalPrice);
                    bundle.putSerializable("point_info", pointCardInfo);
                    bundle.putString("present_name", presentName);
                    bundle.putString("present_phone", presentPhone);
                    pushScreen(CardPaymentFragment.newInstance(paymentRequest, bundle));
                }
                break;
            }
        }
    }

    /**
     * 초기화 상태로 설정한다.
     */
    private void resetView() {
        // Returns every option row to its unselected look and drops pointCardInfo, so the final amount
        // shows the full price again.
        views.renbevanText.setText("철도포인트(철도,레일플러스)");
        // Both colours and layout states below undo what selectPointOption and onActivityResult
        // changed.
        views.renbevanText.setTextColor(Color.parseColor("#424242"));
        views.wooriText.setTextColor(Color.parseColor("#424242"));
        views.cityText.setTextColor(Color.parseColor("#424242"));
        views.okcashText.setTextColor(Color.parseColor("#424242"));

        views.renbevanPointLayout.setVisibility(View.GONE);
        views.woorimoaPointLayout.setVisibility(View.GONE);
        views.cityPointLayout.setVisibility(View.GONE);
        views.okcashPointLayout.setVisibility(View.GONE);

        views.renbevanArrow.setVisibility(View.VISIBLE);
        views.woorimoaArrow.setVisibility(View.VISIBLE);
        views.cityArrow.setVisibility(View.VISIBLE);
        views.okcashArrow.setVisibility(View.VISIBLE);

        // Rows were disabled by selectPointOption; re-enabling them lets the user open a different
        // point option again.
        views.renbevanLayout.setEnabled(true);
        views.wooriLayout.setEnabled(true);
        views.cityLayout.setEnabled(true);
        views.okcashLayout.setEnabled(true);

        // With no point info, the issue button always goes to the card screen with the full total.
        pointCardInfo = null;

        views.finalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(totalPrice)));
    }

    /**
     * 선택한 포인트 옵션을 활성화한다.
     */
    private void selectPointOption(ViewGroup contentLayout, TextView textView) {
        // All option labels are greyed first, then only the chosen one is darkened again at the
        // end.
        views.renbevanText.setTextColor(Color.parseColor("#a0a0a0"));
        views.wooriText.setTextColor(Color.parseColor("#a0a0a0"));
        views.cityText.setTextColor(Color.parseColor("#a0a0a0"));
        views.okcashText.setTextColor(Color.parseColor("#a0a0a0"));

        // Disabling every row blocks opening a second option until a cancel button calls
        // resetView.
        views.renbevanLayout.setEnabled(false);
        views.wooriLayout.setEnabled(false);
        views.cityLayout.setEnabled(false);
        views.okcashLayout.setEnabled(false);

        // contentLayout is the detail area under the chosen row, not the row itself, so it stays
        // usable while the rows are disabled.
        contentLayout.setEnabled(true);
        contentLayout.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#424242"));
    }

    /**
     * 철도 포인트 결제 화면을 호출한다.
     */
    private void openRenbevanPointActivity(int totalPrice) {
        Intent intent = new Intent(getActivity(), PointRenbevanActivity.class);
        intent.putExtra("total_amount", totalPrice);
        // Request code 5001 routes the result to the rail-point branch in onActivityResult; 5002
        // to 5004 do the same for the other options.
        startActivityForResult(intent, 5001);
    }

    /**
     * 우리모아 포인트 결제 화면을 호출한다.
     */
    private void openWoorimoaPointActivity(int totalPrice) {
        Intent intent = new Intent(getActivity(), PointWoorimoaActivity.class);
        intent.putExtra("total_amount", totalPrice);
        startActivityForResult(intent, 5002);
    }

    /**
     * 시티포인트 결제 화면을 호출한다.
     */
    private void openCityPointActivity(int totalPrice) {
        Intent intent = new Intent(getActivity(), PointCityActivity.class);
        intent.putExtra("total_amount", totalPrice);
        startActivityForResult(intent, 5003);
    }

    /**
     * OKcashbag 결제 화면을 호출한다.
     */
    private void openOkcashPointActivity(int totalPrice) {
        Intent intent = new Intent(getActivity(), PointOKcashActivity.class);
        intent.putExtra("total_amount", totalPrice);
        startActivityForResult(intent, 5004);
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_ticket_price: {
                // The content stays hidden until the price reply arrives, so it is revealed here
                // whether or not an amount came back.
                views.layoutMain.setVisibility(View.VISIBLE);
                TicketPriceDao.TicketPriceResponse response = ((TicketPriceDao)task).getResponse();
                String amount = response.getTotalAmount();

                // An empty amount leaves the displayed texts and totalPrice unchanged.
                if (!StringUtil.isEmpty(amount)) {
                    views.amountText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(amount)));
                    views.finalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(amount)));
                    // From here on, point activities, the exact-coverage check and the card screen
                    // all use this fetched total.
                    totalPrice = NumberFormatUtils.parseIntSafe(amount);
                    AppLog.debug("[결제금액] = " + String.valueOf(totalPrice) + "원");
                }

                // Only reservation requests carry the returned chgMcrSec forward, and only when
                // the server sent a value.
                if (paymentRequest instanceof RsvPaymentDao.RsvPaymentRequest) {
                    String chgMcrSec = response.getChgMcrSec();
                    if (!StringUtil.isEmpty(chgMcrSec)) {
                        ((RsvPaymentDao.RsvPaymentRequest) paymentRequest).setHidChgMcrSec(chgMcrSec);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onTaskError(Task task, AppException ex) {
        // The shared request-error handling gets the first chance; only errors it does not handle
        // fall through to the cases below.
        if (handleRequestError(task, ex)) {
            super.cancelTask(task);
            return;
        } else if (task.getId() == R.id.dao_ticket_price) {
            super.cancelTask(task);
            // A failed price fetch leaves nothing to pay against, so the task is cancelled and the
            // dialog's listener sends the user back with goBack.
            AlertDialogs.showMessage(getActivity(), ex.getMessage(), new PaymentRetryListener(this));
        } else {
            super.onTaskError(task, ex);
        }
    }
}
