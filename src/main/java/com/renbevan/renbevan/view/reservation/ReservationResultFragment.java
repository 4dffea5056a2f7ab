/*
 * Shows the result of a train reservation and drives its follow-up actions: cancel, cart, payment,
 * ticket issue and gift. onCreate reads the arguments, and onCreateView calls onSessionEnd, which
 * either renders stored responses at once or sends a member or non-member reservation whose
 * completion stores the response and renders it. updateResult adds one card per stored outbound
 * and return response through addResultItem, which fills the shared reservation numbers, journeys,
 * amounts, discount code and payable flag that the button layout and later requests read. Each
 * request runs through executeTask and returns to onTaskComplete, which chains the next step or
 * shows a dialog.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.application.ticket.TextTruncator;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.cart.AddCartDao;
import com.renbevan.renbevan.dao.payment.PaymentRequest;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.payment.TicketPriceDao;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;
import com.renbevan.renbevan.dao.reservation.NonmemberReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.dao.reservation.RsvCancelCheckDao;
import com.renbevan.renbevan.dao.reservation.RsvCancelDao;
import com.renbevan.renbevan.dao.reservation.RsvDetailViewDao;
import com.renbevan.renbevan.dao.reservation.RsvTicketIssueDao;
import com.renbevan.renbevan.dao.reservation.RsvWaitDao;
import com.renbevan.renbevan.domain.reservation.JrnyInfo;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.ticket.TicketDetailFragment;
import com.renbevan.renbevan.view.ticket.TicketRsvHistoryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the state of one result screen. Fields are filled while cards are built and read later by
 * click handlers and task completions, so rendering must run before any action that indexes
 * pnrNumbers or jrnyInfoLists.
 */
public class ReservationResultFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * Created in onCreateView from the inflated layout; every method that touches buttons or the
     * card container relies on it being set first.
     */
    private ResultViews binding;

    /**
     * Read from ARG2 and compared against 5001, 5002 and 5003 to choose buttons, header, seat
     * display and discount availability.
     */
    private int screenMode;
    /**
     * Non-null only while a popup opened by showSeatPopup is on screen; consumeBackPress uses this
     * to decide whether back closes the popup first.
     */
    PopupWindow seatInfoPopup;
    /**
     * Read from ARG5. In mode 5003 only the value "12" keeps the payment button, the discount
     * button and the seat row available.
     */
    private String reservationCode;
    /**
     * Counts cards added by addResultItem. Each card's discount button is tagged with the count at
     * that moment, so the first card gets 1 and the second 2; it is reset to 0 when the screen is
     * rebuilt.
     */
    private int resultCount;
    /**
     * When true, onSessionEnd renders stored responses directly instead of sending a new
     * reservation, and addResultItem checks the stored return response for a discount card number.
     */
    private boolean isListMode;
    private KTCode.ReservationType reservationType;
    /**
     * Seat count of the most recently added card, since each addResultItem call overwrites it; the
     * issue button refuses values above 9.
     */
    private int ticketCount;
    /**
     * Position in pnrNumbers during the chain of cart additions started by the cart button.
     */
    int addCartIndex;

    /**
     * Starts true and is changed by addResultItem for special route seats and for discount codes
     * 502 and 508; updateResult then disables the present button when it is false.
     */
    private boolean payable = true;

    /**
     * Reservation numbers in card order. With an outbound response the array has two slots and the
     * return response fills the second; with only a return response it has one slot.
     */
    String[] pnrNumbers;
    /**
     * This and the two sequence fields below are copied from the return response each time
     * updateResult renders one.
     */
    String wctNo = "";
    String jobSqNo1 = "";
    String jobSqNo2 = "";
    /**
     * Journey count from the return response; sent with every cancel and cancel-check request, and
     * stays empty until a return response has been rendered.
     */
    private String jrnyCount = "";
    /**
     * Journey info of each rendered response in card order; cancel, cancel-check and ticket issue
     * read the first journey of the first entry.
     */
    List<CommonReservationResponse.JrnyInfos> jrnyInfoLists = new ArrayList<>();

    /**
     * Read from ARG4; the value "Y" grays and disables cancel and issue in the reservation history
     * menu under mode 5002.
     */
    private String extraFlag = "";
    /**
     * Read from ARG3; its menu titles are compared throughout to choose buttons, header, back
     * behavior and cancel parameters.
     */
    String menuName = "";

    /**
     * When true, consumeBackPress reports the back press as consumed.
     */
    private boolean finishOnBack = false;
    /**
     * Set true when back starts cancellation from the search-detail, quick-booking or car-lookup
     * menus and false when the cancel button does, recording which path started the current
     * cancellation.
     */
    boolean cancelToHome = false;
    /**
     * Total received amount parsed from the detail view response and handed to the ticket detail
     * screen after payment or issue; keeps 0 or its earlier value when that field is empty.
     */
    int paidAmount;
    /**
     * One entry per card whose total amount was present, parsed as int; isAllPriced treats any 0
     * as unpriced. Null until the first priced card is added and set back to null on rebuild.
     */
    List<Integer> amountList;
    String agreeMessage = "";
    /**
     * Discount kind code of the last seat scanned in addResultItem's discount loop;
     * showPaymentAgreement picks its agreement text from it.
     */
    String dcntKindCode = "";
    /**
     * Text for the yes/no dialog shown when the cancel task completes; set by the back path and by
     * the cancel button before the request is sent.
     */
    String cancelMessage = "";

    /**
     * Packs the arguments under keys ARG1 to ARG5, which onCreate reads back by the same keys; a
     * key renamed here must be renamed there too.
     */
    public static ReservationResultFragment newInstance(KTCode.ReservationType type, int screenMode, String menuName, String extraFlag, String reservationCode) {
        ReservationResultFragment fragment = new ReservationResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG1", type);
        args.putInt("ARG2", screenMode);
        args.putString("ARG3", menuName);
        args.putString("ARG4", extraFlag);
        args.putString("ARG5", reservationCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders stored responses and then lays out buttons. Cards are added first because
     * addResultItem fills amountList, payable and dcntKindCode, which the button choices below
     * read. The outbound response, when present, becomes card one and pnrNumbers[0]; the return
     * response follows it.
     */
    private void updateResult() {
        binding.discountMessage.setVisibility(View.VISIBLE);
        CommonReservationResponse gotResponse = KTApplication.get().getReservationState().getOutboundResponse();
        if (gotResponse != null) {
            addResultItem(gotResponse);
            // Two slots are made so that a return response rendered next can take index 1.
            pnrNumbers = new String[2];
            pnrNumbers[0] = gotResponse.getPnrNo();
            jrnyInfoLists.add(gotResponse.getJrnyInfos());
        }
        CommonReservationResponse ptpResponse = KTApplication.get().getReservationState().getReturnResponse();
        if (ptpResponse != null) {
            addResultItem(ptpResponse);
            String pnrNo = ptpResponse.getPnrNo();
            // Example: a booking stored only as the return response gives a one-slot array holding
            // its number; a round trip gives [outbound number, return number].
            if (pnrNumbers == null) {
                pnrNumbers = new String[1];
                pnrNumbers[0] = pnrNo;
            } else {
                pnrNumbers[1] = pnrNo;
            }
            jrnyInfoLists.add(ptpResponse.getJrnyInfos());
            // These fields come only from the return response, so a screen with just an outbound
            // response keeps their defaults.
            wctNo = ptpResponse.getWctNo();
            jobSqNo1 = ptpResponse.getJobSqNo1();
            jobSqNo2 = ptpResponse.getJobSqNo2();
            jrnyCount = ptpResponse.getH_jrny_cnt();
        }

        // Resets visibility, enabled state and color of the action buttons so the branches below
        // only switch on what they need, also when the screen is rebuilt.
        hideAllButtons();

        // Branch order matters: the RSV_COMMING check runs before the menu checks, so an
        // RSV_COMMING screen in mode 5001 gets only cart or history whatever its menu. With every
        // amount above zero the cart button shows, otherwise only history.
        if (reservationType == KTCode.ReservationType.RSV_COMMING && screenMode == 5001) {
            if (isAllPriced()) {
                binding.cartButton.setVisibility(View.VISIBLE);
                clearButtonMargin(binding.cartButton);
            } else {
                binding.historyButton.setVisibility(View.VISIBLE);
            }
        } else if("예약내역".equals(menuName)){ //예약내역
            if (screenMode == 5001) {
                if(isAllPriced()) {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.cartButton.setVisibility(View.VISIBLE);
                    binding.paymentButton.setVisibility(View.VISIBLE);
                    clearButtonMargin(binding.paymentButton);
                }else {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.cartButton.setVisibility(View.VISIBLE);
                    binding.issueButton.setVisibility(View.VISIBLE);
                    binding.cartButton.setBackgroundColor(Color.parseColor("#666666"));
                    binding.cartButton.setEnabled(false);
                    clearButtonMargin(binding.issueButton);
                }
            } else if (screenMode == 5002) {
                binding.cancelButton.setVisibility(View.VISIBLE);
                binding.issueButton.setVisibility(View.VISIBLE);
                if ("Y".equals(extraFlag)) {
                    binding.cancelButton.setEnabled(false);
                    binding.issueButton.setEnabled(false);
                    binding.cancelButton.setBackgroundColor(Color.parseColor("#666666"));
                    binding.issueButton.setBackgroundColor(Color.parseColor("#666666"));
                }
            } else if (screenMode == 5003) {
                if (!StringUtil.isEmpty(reservationCode) && reservationCode.equals("12")) {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.paymentButton.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                }
            }
        } else if("장바구니".equals(menuName)) { //장바구니
            if (isAllPriced()) {
                binding.paymentButton.setVisibility(View.VISIBLE);
                clearButtonMargin(binding.paymentButton);
            } else {
                binding.issueButton.setVisibility(View.VISIBLE);
                clearButtonMargin(binding.issueButton);
            }
        } else {
            if (screenMode == 5001) {
                if (isAllPriced()) {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.presentButton.setVisibility(View.VISIBLE);
                    binding.cartButton.setVisibility(View.VISIBLE);
                    binding.paymentButton.setVisibility(View.VISIBLE);
                    clearButtonMargin(binding.paymentButton);
                    if(KTApplication.get().getSessionState().isNonMember()) {
                        binding.presentButton.setBackgroundColor(Color.parseColor("#666666"));
                        binding.cartButton.setBackgroundColor(Color.parseColor("#666666"));
                    }
                } else {
                    binding.presentButton.setVisibility(View.VISIBLE);
                    binding.cartButton.setVisibility(View.VISIBLE);
                    binding.issueButton.setVisibility(View.VISIBLE);
                    binding.presentButton.setBackgroundColor(Color.parseColor("#666666"));
                    binding.cartButton.setBackgroundColor(Color.parseColor("#666666"));
                    binding.presentButton.setEnabled(false);
                    binding.cartButton.setEnabled(false);
                    clearButtonMargin(binding.issueButton);
                }
            } else if (screenMode == 5003) {
                // 예약대기인 경우
                binding.historyButton.setVisibility(View.VISIBLE);
                requestRsvWait();
            }
        }
        // Runs after the branches so a non-payable booking has the present button disabled even
        // where a branch just made it visible.
        if(!payable) {
            binding.presentButton.setBackgroundColor(Color.parseColor("#666666"));
            binding.presentButton.setEnabled(false);
        }

        // The return response's message code picks a follow-up alert: code IRT800005 shows its own
        // message text, any other non-empty code shows the fifth message text if that is present,
        // and an empty code shows nothing.
        String msgCode = ptpResponse.gethMsgCd();
        if(!StringUtil.isEmpty(msgCode)) {
            if("IRT800005".equals(msgCode)) {
                String msgTxt = ptpResponse.gethMsgTxt();
                AlertDialogs.showMessage(getActivity(), msgTxt);
            }
            else {
                String msgTxt5 = ptpResponse.getMsgTxt5();
                if(!StringUtil.isEmpty(msgTxt5)) {
                    AlertDialogs.showMessage(getActivity(), msgTxt5);
                }
            }
        }
    }

    /**
     * Chooses the agreement text from dcntKindCode: codes 000, 201, 202, 204, 205, 206 and 208 get
     * rsv_customer_agree2 and any other code gets rsv_customer_agree. If the comparison throws, as
     * it does for a null code, the general text is used; the confirm dialog then receives both
     * listeners.
     */
    final void showPaymentAgreement() {
        try {
            if (dcntKindCode.equals("000") || dcntKindCode.equals("201")
                    || dcntKindCode.equals("202") || dcntKindCode.equals("204")
                    || dcntKindCode.equals("205") || dcntKindCode.equals("206")
                    || dcntKindCode.equals("208")) {
                agreeMessage = getResources().getString(R.string.rsv_customer_agree2);
            } else {
                agreeMessage = getResources().getString(R.string.rsv_customer_agree);
            }
        } catch (Exception e) {
            agreeMessage = getResources().getString(R.string.rsv_customer_agree);
        }
        AlertDialogs.showConfirm(getActivity(), agreeMessage,
                new PaymentRequestClickListener(this),
                new BlankClickListener(this));
    }

    /**
     * Back from the search-detail, quick-booking or car-lookup menus starts cancellation of the
     * first reservation with a message offering to cancel and return; the yes/no dialog itself
     * appears when the cancel task completes. Every other menu simply goes back.
     */
    private void handleBack() {
        if ("열차조회상세".equals(menuName) || "간편예매".equals(menuName) || "호차조회".equals(menuName)) {
            cancelToHome = true;
            cancelMessage = "승차권 예약내역을 취소하시고 이전 화면으로 돌아가시겠습니까?\n아니오를 선택하시면 예약내역 취소 없이 이전 화면으로 돌아갑니다.";
            requestCancel(pnrNumbers[0]);
        } else {
            goBack();
        }
    }

    /**
     * Issue always shows the general agreement text, unlike payment, whose text depends on the
     * discount code.
     */
    final void showIssueAgreement() {
        AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.rsv_customer_agree),
                new ToggleViewClickListener(this),
                new StubClickListener(this));
    }

    // 회원예약
    private void requestReservation() {
        // Without stored parameters no request is sent and the screen stays without cards.
        ReservationParams params = KTApplication.get().getReservationState().getParams();
        if (params != null) {
            ReservationDao dao = new ReservationDao();
            ReservationDao.ReservationRequest request = dao.new ReservationRequest();
            request.setReservationParamsMap(params);
            // RSV_COMMING reservations set the ply flag on the request; the result returns to
            // onTaskComplete as dao_reservation.
            if (reservationType == KTCode.ReservationType.RSV_COMMING) {
                request.setPly(true);
            }
            dao.setRequest(request);
            executeTask(dao);
        }
    }

    // 비회원예약
    private void requestNonmemberReservation() {
        // Sends the stored parameters together with the session's name, phone number and password;
        // the result returns as dao_nonmember_reservaion, which also saves the customer management
        // number.
        ReservationParams params = KTApplication.get().getReservationState().getParams();
        UserSession session = KTApplication.get().getSessionState();
        if (params != null) {
            NonmemberReservationDao dao = new NonmemberReservationDao();
            NonmemberReservationDao.NonmemberReservationRequest request = dao.new NonmemberReservationRequest();
            request.setReservationParamsMap(params);
            request.setTxtCustNm(session.getCustomerName());
            request.setTxtCpNo(session.getPhoneNumber());
            request.setTxtCustPw(session.getPassword());
            dao.setRequest(request);
            executeTask(dao);
        }
    }

    // 열차조회 상세
    final void requestDetailView() {
        // Asks for the detail of the first reservation; its completion, handled under
        // dao_rsv_issue_check, parses the paid amount and then requests ticket issue with the
        // returned change code.
        RsvDetailViewDao dao = new RsvDetailViewDao();
        RsvDetailViewDao.RsvDetailViewRequest request = dao.new RsvDetailViewRequest();
        request.setTxtPnrNo(pnrNumbers[0]);
        dao.setRequest(request);
        // setPending(false) is applied here and on the price, payment, cart and issue requests,
        // but not on the reservation, wait or cancel requests.
        dao.setPending(false);
        executeTask(dao);
    }

    // 요금조회
    final void requestTicketPrice() {
        // Price lookup for the first reservation with the immediate-sale flag set; its completion
        // passes the returned codes straight into requestPayment.
        TicketPriceDao dao = new TicketPriceDao();
        TicketPriceDao.TicketPriceRequest request =dao.new TicketPriceRequest();
        request.setHidImmSaleFlg("Y");
        request.setHidPnrNo(pnrNumbers[0]);

        UserSession session = KTApplication.get().getSessionState();
        // Only non-members send identity fields; members send none of them, not even the user flag
        // that requestPayment sets for them.
        if (session.isNonMember()) { // 비회원
            request.setHiduserYn("N");
            request.setHidName(session.getCustomerName());
            request.setHidMbCrdNo(session.getMemberNo());
            request.setHidPwd(session.getPassword());
            request.setHidTeleNo(session.getPhoneNumber());
        }

        dao.setRequest(request);
        dao.setPending(false);
        executeTask(dao);
    }

    // 예약대기 인 경우
    private void requestRsvWait() {
        // Wait request for the first reservation, taking the class-change flag, SMS flag and phone
        // number from the stored parameters.
        ReservationParams params = KTApplication.get().getReservationState().getParams();
        RsvWaitDao dao = new RsvWaitDao();
        RsvWaitDao.RsvWaitRequest request = dao.new RsvWaitRequest();
        request.setTxtPnrNo(pnrNumbers[0]);
        request.setTxtPsrmClChgFlg(params.getTxtPsrmClChgFlg());
        request.setTxtSmsSndFlg(params.getTxtSmsSndFlg());
        request.setTxtCpNo(params.getTxtCpNo());
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * Hides history, present, cart, payment and issue, re-enables present and cart and restores
     * their default color; the cancel button is not touched here.
     */
    private void hideAllButtons() {
        binding.historyButton.setVisibility(View.GONE);
        binding.presentButton.setVisibility(View.GONE);
        binding.cartButton.setVisibility(View.GONE);
        binding.paymentButton.setVisibility(View.GONE);
        binding.issueButton.setVisibility(View.GONE);
        binding.presentButton.setEnabled(true);
        binding.cartButton.setEnabled(true);
        binding.presentButton.setBackgroundColor(Color.parseColor("#424242"));
        binding.cartButton.setBackgroundColor(Color.parseColor("#424242"));
    }

    /**
     * True only if no recorded amount is 0, stopping at the first zero. Example: [59800, 0] gives
     * false, [59800, 59800] gives true, and an empty list gives true.
     */
    private boolean isAllPriced() {
        boolean allPriced = true;
        for (Integer i : amountList) {
            if (i == 0) {
                allPriced = false;
                break;
            }
        }
        return allPriced;
    }

    /**
     * Starting point for rendering: list mode draws from stored responses, otherwise a new
     * reservation is requested and updateResult runs from onTaskComplete once it returns.
     */
    @Override
    public void onSessionEnd() {
        // 완료처리된 경우
        if (isListMode) {
            updateResult();
        } else {
            // 로그인이 되어 있지 않을 경우.
            if (KTApplication.get().getSessionState().isNonMember()) {
                requestNonmemberReservation();
            } else {
                requestReservation();
            }
        }
    }

    /**
     * 최초 FragmentView 생성
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before onSessionEnd because list mode renders into it at once;
        // setupViews then attaches header and listeners.
        View view = inflater.inflate(R.layout.fragment_rsv_result, container, false);
        binding = new ResultViews(this, view);

        onSessionEnd();
        return setupViews(view);
    }

    /**
     * Fragment 의 View 설정
     */
    protected View setupViews(View view) {
        // Header choice mirrors the branches in updateResult: a back option for RSV_COMMING in
        // mode 5001 and for menus other than history and cart, a plain header for those two.
        if (reservationType == KTCode.ReservationType.RSV_COMMING && screenMode == 5001) {
            setupHeaderWithBackOption(getResources().getString(R.string.title_ply_reservation_info), view, true);
        } else if("예약내역".equals(menuName)) {
            setupHeader(getResources().getString(R.string.title_reservation_info), view);
        } else if("장바구니".equals(menuName)) {
            setupHeader(getResources().getString(R.string.title_reservation_info), view);
        } else {
            setupHeaderWithBackOption(getResources().getString(R.string.title_reservation_info), view, true);
        }

        // All action buttons share this fragment as click listener; onClick dispatches by view id.
        binding.historyButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.presentButton.setOnClickListener(this);
        binding.cartButton.setOnClickListener(this);
        binding.paymentButton.setOnClickListener(this);
        binding.issueButton.setOnClickListener(this);
        binding.issueButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        // Recolors the characters at index 12 and 13 of the discount notice, the end index 14
        // being exclusive; the layout text must be at least 14 characters long or setSpan throws.
        String discountMsg = binding.discountMessage.getText().toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(discountMsg);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ed4f44")), 12, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.discountMessage.setText(sb);

        return view;
    }

    /**
     * 결과코드를 받고 화면으로 돌아온 경우
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 6001 triggers a rebuild; any other result is
        // ignored here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6001:
                    // Rebuild from stored responses: list mode is forced, counters and collected
                    // lists are cleared and old cards removed, so addResultItem starts from an
                    // empty container and the subtitles and discount tags count from the start
                    // again.
                    isListMode = true;
                    resultCount = 0;
                    amountList = null;
                    if (jrnyInfoLists != null && jrnyInfoLists.size() > 0)
                        jrnyInfoLists.clear();
                    if (pnrNumbers != null && pnrNumbers.length > 0)
                        pnrNumbers = null;

                    if (binding.container.getChildCount() > 0)
                        binding.container.removeAllViews();

                    onSessionEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Task 완료 시 결과 처리
     */
    @Override
    public void onTaskComplete(Task task) {
        // Each case is keyed by task id; most cast the task to the DAO that produced it and read
        // its response.
        super.onTaskComplete(task);

        KTApplication app;
        switch (task.getId()) {

            case R.id.dao_reservation: {
                // Outside the history menu finishOnBack is cleared so back is not consumed; the
                // response is then stored as the return response, which updateResult renders and
                // reads.
                if(!("예약내역".equals(menuName))) {
                    finishOnBack = false;
                }

                ReservationDao dao = (ReservationDao) task;
                ReservationDao.ReservationResponse response = dao.getResponse();
                app = KTApplication.get();
                app.getReservationState().setReturnResponse(response);
                updateResult();

                break;
            }

            case R.id.dao_ticket_price: {
                TicketPriceDao dao = (TicketPriceDao) task;
                TicketPriceDao.TicketPriceResponse response = dao.getResponse();
                // The change code and reservation change number from the price lookup go straight
                // into the payment request.
                String chgMcrSec = response.getChgMcrSec();
                String rsvChgNo = response.getRsvChgNo();
                requestPayment(chgMcrSec, rsvChgNo);
                break;
            }

            case R.id.dao_rsv_payment:
            case R.id.dao_rsv_issue: {
                // Payment and issue share this path; tickets are extracted first so both the
                // coupon dialog and the detail screen receive them.
                List<TicketList> ticketsList = TicketUtils.extractTicketLists(task);

                if (task instanceof RsvTicketIssueDao) {
                    RsvTicketIssueDao issueDao = (RsvTicketIssueDao) task;
                    RsvTicketIssueDao.RsvTicketIssueResponse response = issueDao.getResponse();

                    // An issue response flagged Y with coupons shows a message built from the
                    // first coupon and hands the tickets to that dialog's listener; flagged Y with
                    // no coupons, the case ends without a dialog or navigation.
                    if ("Y".equals(response.getH_im_flg())) {
                        List<RsvTicketIssueDao.TkCouponInfo> tkCouponInfoList = response.getTkCouponInfoList();
                        if (tkCouponInfoList != null && !tkCouponInfoList.isEmpty()) {
                            // 할인권
                            String tkRetNo = tkCouponInfoList.get(0).getH_tk_ret_no();
                            String fdcertMgStDt = tkCouponInfoList.get(0).getH_fdcert_mg_st_dt();
                            String fdcertMgClsDt = tkCouponInfoList.get(0).getH_fdcert_mg_cls_dt();
                            String couponNo = tkCouponInfoList.get(0).getH_coup_no();
                            String couponPwd = tkCouponInfoList.get(0).getH_cert_pwd();
                            String couponMsg = tkCouponInfoList.get(0).getH_coup_msg();

                            // Message sections, each only if its data is present: entry number
                            // with validity start and end needs all three fields, coupon number
                            // and password are added only for non-members, and the coupon message
                            // comes last after a blank line.
                            StringBuilder msgBuilder = new StringBuilder();
                            if (!StringUtil.isEmpty(tkRetNo) && !StringUtil.isEmpty(fdcertMgStDt) && !StringUtil.isEmpty(fdcertMgClsDt)) {
                                msgBuilder.append("응모번호 : " + tkRetNo);
                                msgBuilder.append("\n");
                                msgBuilder.append("유효기간시작일 : " + DateUtil.formatDateKoreanSpaced(fdcertMgStDt));
                                msgBuilder.append("\n");
                                msgBuilder.append("유효기간종료일 : " + DateUtil.formatDateKoreanSpaced(fdcertMgClsDt));
                                msgBuilder.append("\n");
                            }
                            if (!StringUtil.isEmpty(couponNo) && !StringUtil.isEmpty(couponPwd) && KTApplication.get().getSessionState().isNonMember()) {
                                msgBuilder.append("할인증번호 : " + couponNo);
                                msgBuilder.append("\n");
                                msgBuilder.append("할인증비밀번호 : " + couponPwd);
                                msgBuilder.append("\n");
                            }
                            if (!StringUtil.isEmpty(couponMsg)) {
                                msgBuilder.append("\n");
                                msgBuilder.append(couponMsg);
                            }
                            AlertDialogs.showMessage(getActivity(), msgBuilder.toString(),
                                    new TicketListClickListener(this, ticketsList));
                        }
                        break;
                    }
                }
                // Outside the coupon case the progress dialog is closed and the ticket detail
                // screen opens with paidAmount and the tickets.
                ProgressDialogManager.getInstance().dismiss();
                pushScreen(TicketDetailFragment.newInstance(false, paidAmount, ticketsList));
                break;
            }

            case R.id.dao_add_cart: {
                // Cart additions run one at a time. Example with two numbers: the button sends
                // index 0, the first completion makes the index 1 and sends pnrNumbers[1], the
                // second makes it 2, equal to the length, so progress closes, the cart count is
                // refreshed and the confirm dialog appears.
                addCartIndex++;
                if (addCartIndex == pnrNumbers.length) {
                    ProgressDialogManager.getInstance().dismiss();
                    requestCartCount();
                    AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.add_cart_message),
                            new ReservationMenuClickListener(this),
                            new RefreshSeatClickListener(this));
                } else {
                    requestAddCart(pnrNumbers[addCartIndex]);
                }
                break;
            }

            case R.id.dao_rsv_cancel: {
                // This case only opens the yes/no dialog with the current cancelMessage; "네" (yes)
                // gets CancelConfirmClickListener and "아니오" (no) gets
                // ReservationButtonClickListener.
                AlertDialogs.showConfirm(getActivity(), cancelMessage,
                        "네", new CancelConfirmClickListener(this),
                        "아니오", new ReservationButtonClickListener(this));
                break;
            }

            case R.id.dao_rsv_cancel_check: {
                // Announces that the reservation was cancelled, with a listener attached to the
                // dialog.
                AlertDialogs.showMessage(getActivity(), "예약이 취소되었습니다.",
                        new ResetSelectionClickListener(this));
                break;
            }

            // 열차조회 상세
            case R.id.dao_rsv_issue_check: {
                // Completion of requestDetailView: the total received amount is parsed into
                // paidAmount when present, then ticket issue is requested with the change code
                // from this response.
                RsvDetailViewDao dao = (RsvDetailViewDao) task;
                RsvDetailViewDao.RsvDetailViewResponse response = dao.getResponse();
                String totalAmount = response.getH_tot_rcvd_amt();
                if (!StringUtil.isEmpty(totalAmount)) {
                    paidAmount = Integer.parseInt(totalAmount);
                }
                String chgMcrSec = response.getH_chg_mcr_sec();
                requestTicketIssue(chgMcrSec);
                break;
            }

            case R.id.dao_nonmember_reservaion: {
                // Same handling as a member reservation, except that the customer management
                // number from the response is saved in the session before the response is stored.
                if(!("예약내역".equals(menuName))) {
                    finishOnBack = false;
                }
                NonmemberReservationDao dao = (NonmemberReservationDao) task;
                NonmemberReservationDao.NonmemberReservationResponse response = dao.getResponse();
                String h_cust_mg_no = response.getH_cust_mg_no();
                app = KTApplication.get();
                app.getSessionState().setCustMgNo(h_cust_mg_no);
                app.getReservationState().setReturnResponse(response);
                updateResult();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        // Progress is closed for every failure before deciding how to report it.
        ProgressDialogManager.getInstance().dismiss();

        // Errors the base screen recognises are handled there and the task is cancelled.
        if (this.handleRequestError(task, e)) {
            super.cancelTask(task);
            return;
        }
        // A failed member or non-member reservation cancels the task and shows the server message
        // with a listener attached; any other failure goes to the base handling.
        if (task.getId() == R.id.dao_reservation || task.getId() == R.id.dao_nonmember_reservaion) {
            super.cancelTask(task);
            AlertDialogs.showMessage(getActivity(), e.getMessage(),
                    new PaymentMethodClickListener(this));
        } else {
            super.onTaskError(task, e);
        }
    }

    @Override
    public boolean consumeBackPress() {
        // An open seat popup is closed and forgotten, then handleBack runs, so on the
        // search-detail, quick-booking and car-lookup menus the same press also starts
        // cancellation.
        if (seatInfoPopup != null) {
            seatInfoPopup.dismiss();
            seatInfoPopup = null;
            handleBack();
            return true;
        }

        // Otherwise the press is consumed only when finishOnBack is set; returning false leaves it
        // unconsumed.
        if (finishOnBack) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read by the keys newInstance used; the history and cart menus switch to
        // list mode here, before onCreateView calls onSessionEnd.
        if (getArguments() != null) {
            reservationType = (KTCode.ReservationType) getArguments().getSerializable("ARG1");
            screenMode = getArguments().getInt("ARG2");
            menuName = getArguments().getString("ARG3");
            if("예약내역".equals(menuName) || "장바구니".equals(menuName))
                isListMode = true;
            extraFlag = getArguments().getString("ARG4");
            reservationCode = getArguments().getString("ARG5");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSecureScreen();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                handleBack();
                break;
            // The cancel button always targets the first reservation number and clears
            // cancelToHome, telling this path apart from the back path.
            case R.id.rsv_result_btn_rsv_cancel:
                cancelMessage = "예약을 취소하시겠습니까?";
                cancelToHome = false;
                requestCancel(pnrNumbers[0]);
                break;
            case R.id.rsv_result_btn_rsv_history:
                // The fragment stack is cleared before the history screen is pushed.
                getMainActivity().clearFragmentStack();
                pushScreen(TicketRsvHistoryFragment.newInstance());
                break;
            case R.id.rsv_result_btn_present:
                // Non-members get a not-available message for present and cart, matching the gray
                // color updateResult gives those buttons for them.
                if (KTApplication.get().getSessionState().isNonMember()) {
                    AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.nonmember_not_enable_message));
                    break;
                }
                AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.ticket_present_precaution),
                        new TicketSelectClickListener(this));
                break;
            case R.id.rsv_result_btn_cart:
                if (KTApplication.get().getSessionState().isNonMember()) {
                    AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.nonmember_not_enable_message));
                    break;
                }
                // Progress stays up across the whole cart chain and is closed in onTaskComplete
                // after the last number is added.
                ProgressDialogManager.getInstance().show(getActivity());
                addCartIndex = 0;
                requestAddCart(pnrNumbers[0]);
                break;
            case R.id.rsv_result_btn_payment:
                // 단말기 고유번호 수집 동의 확인
                if (!AppPreferences.isKeepAgree()) {
                    // Without stored device-number consent a consent dialog appears and payment
                    // waits; with consent the discount-dependent agreement dialog follows.
                    AlertDialogs.showConfirm(getActivity(),
                            "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.",
                            new ConfirmCloseClickListener(this),
                            new DummyClickListener(this));
                    break;
                }
                showPaymentAgreement();
                break;
            case R.id.rsv_result_btn_issue:
                // More than nine tickets, for example 10, is treated as a group ticket and refused
                // with a message; 9 passes on to the consent check.
                if (ticketCount > 9) {
                    AlertDialogs.showMessage(getActivity(),
                            "단체승차권은 역 창구에서 발급받으실 수 있습니다.");
                    break;
                }
                // 단말기 고유번호 수집 동의 확인
                if (!AppPreferences.isKeepAgree()) {
                    // Same consent gate as payment but with its own listeners, and the next step
                    // is the issue agreement.
                    AlertDialogs.showConfirm(getActivity(),
                            "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.",
                            new ConfirmNextClickListener(this),
                            new NullClickListener(this));
                    break;
                }
                showIssueAgreement();
                break;
            default:
                break;
        }
    }

    /*
     * 예약 기차 정보 목록을 동적으로 추가
     */
    private void addResultItem(CommonReservationResponse response) {
        // Null responses add nothing. Each call increments resultCount, inflates one card and
        // appends it to the container; the subtitle and discount tag depend on how many cards were
        // added before.
        if (response != null) {
            resultCount++;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View resultItemView = inflater.inflate(R.layout.item_rsv_result_info, null);
            TextView subTitle = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_subtitle);
            TextView date = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_date);
            TextView quantity = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_quantity);
            TextView amount = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_amount);
            TextView rsvMessage = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_rsvmsg);
            TextView content = (TextView) resultItemView.findViewById(R.id.item_rsv_result_info_txt_content);
            Button discountViewBtn = (Button) resultItemView.findViewById(R.id.item_rsv_result_info_btn_dc);
            ViewGroup jrnyContainer = (ViewGroup) resultItemView.findViewById(R.id.rsv_result_jrny_layout_container);

            // For RSV_COMMING the subtitle follows the cards already present: none gives the
            // outbound title (가는열차), one gives the return title (오는열차), and a third card gets no
            // text set here.
            if (reservationType == KTCode.ReservationType.RSV_COMMING) {
                subTitle.setVisibility(View.VISIBLE);
                int containSize = binding.container.getChildCount();
                if (containSize == 0) {
                    subTitle.setText("가는열차 예약정보");
                } else if (containSize == 1) {
                    subTitle.setText("오는열차 예약정보");
                }
            }

            // Date and seat count are taken from the first journey only, even when the response
            // lists several.
            List<JrnyInfo> jrnyInfoList = response.getJrnyInfos().getJrnyInfoList();

            String jrnyDate = jrnyInfoList.get(0).getDptDate();
            if (!StringUtil.isEmpty(jrnyDate)) {
                date.setText(DateUtil.formatDateKoreanLineBreak(jrnyDate));
            }
            String tmpQuantity = jrnyInfoList.get(0).getTotalSeatCount();
            if (!StringUtil.isEmpty(tmpQuantity)) {
                // The parsed count overwrites ticketCount, so with two cards the later card's
                // count is what the issue button checks.
                ticketCount = Integer.parseInt(tmpQuantity);
                quantity.setText(String.valueOf(ticketCount));
            }
            String tmpAmount = response.getTotalAmount();
            if (!StringUtil.isEmpty(tmpAmount)) {
                // Example: a total of "59800" is shown through formatWon and stored as 59800 in
                // amountList; a missing total adds no entry, so it cannot make isAllPriced false.
                amount.setText(NumberFormatUtils.formatWon(tmpAmount));
                if (amountList == null) {
                    amountList = new ArrayList<>();
                }
                amountList.add(Integer.parseInt(tmpAmount));
            }
            String rsvMsg = response.getRsvMessage();
            if (!StringUtil.isEmpty(rsvMsg)) {
                try {
                    // In mode 5003 from the search-detail menu the reservation message is replaced
                    // by a dash.
                    if (screenMode == 5003 && "열차조회상세".equals(menuName)) {
                        rsvMessage.setText("-");
                    } else {
                        rsvMessage.setText(rsvMsg);
                    }
                } catch (Exception e) {
                    rsvMessage.setText(rsvMsg);
                }
            }
            // Builds the notice in the order: header message, guide converted from HTML, then
            // message texts two to four. Blank lines separate parts; texts two and three add their
            // separator only when the next text is present, so text two followed directly by text
            // four gets none.
            StringBuilder msg = new StringBuilder();
            String guideText = response.getGuide(); // 안내
            String msgTxt1 = response.gethMsgTxt();
            String msgTxt2 = response.getMsgTxt2();
            String msgTxt3 = response.getMsgTxt3();
            String msgTxt4 = response.getMsgTxt4();

            if (!StringUtil.isEmpty(msgTxt1)) {
                msg.append(msgTxt1);
                msg.append("\n\n");
            }
            if (!StringUtil.isEmpty(guideText)) {
                msg.append(Html.fromHtml(guideText));
                msg.append("\n\n");
            }
            if (!StringUtil.isEmpty(msgTxt2)) {
                msg.append(msgTxt2);
                if (!StringUtil.isEmpty(msgTxt3)) {
                    msg.append("\n\n");
                }
            }
            if (!StringUtil.isEmpty(msgTxt3)) {
                msg.append(msgTxt3);
                if (!StringUtil.isEmpty(msgTxt4)) {
                    msg.append("\n\n");
                }
            }
            if (!StringUtil.isEmpty(msgTxt4)) {
                msg.append(msgTxt4);
            }

            content.setText(msg);
            // The tag carries the 1-based card number for the discount listener.
            discountViewBtn.setTag(resultCount);
            discountViewBtn.setOnClickListener(new DiscountActivityClickListener(this));
            // The discount button starts enabled and is disabled by any of: mode 5002, one of the
            // three member preference flags, mode 5003 without reservationCode "12", a special
            // route seat, a stored discount card number in list mode, menu id 51 otherwise, or the
            // cart menu.
            boolean show = true;
            // 일반 예매일 경우만 할인권 이용 가능
            if (screenMode == 5002) {
                show = false;
            } else {
                if (AppPreferences.isSejongMember() || AppPreferences.isNajuMember() || AppPreferences.isSinMember()) {
                    show = false;
                } else {
                    if (screenMode == 5003) {
                        if (reservationCode == null) {
                            show = false;
                        } else {
                            if (!reservationCode.equals("12")) {
                                show = false;

                            }
                        }
                    }
                }
            }

            if (show) {
                // Every seat of every journey is scanned; dcntKindCode is overwritten each time,
                // so afterwards it holds the last seat's code.
                for (int i = 0; i < jrnyInfoList.size(); i++) {
                    List<SeatInfo> seatInfoList = jrnyInfoList.get(i).getSeatInfos().getSeatInfoList();
                    for (int j = 0; j < seatInfoList.size(); j++) {
                        String specialCode = seatInfoList.get(j).getH_rq_seat_att_cd();
                        // 특별승차권이면 할인 불가
                        dcntKindCode = seatInfoList.get(j).getH_dcnt_knd_cd1();
                        // A special route seat disables discount and sets payable: true only when
                        // the first journey's train name equals the literal checked below, the
                        // route code is 027 and the discount code is not 441; false otherwise or
                        // if anything throws. A later seat can overwrite an earlier seat's result.
                        if (TicketUtils.isSpecialRouteCode(specialCode)) {
                            show = false;
                            try {
                                String spclCode = specialCode;
                                String trainName = jrnyInfoList.get(0).getTrainName();
                                if (trainName.equals("KTX")) {
                                    if ("027".equals(spclCode)) {
                                        if (dcntKindCode.equals("441")) {
                                            payable = false;
                                        } else {
                                            payable = true;
                                        }
                                    } else {
                                        payable = false;
                                    }
                                } else {
                                    payable = false;
                                }
                            } catch (Exception e) {
                                payable = false;
                            }
                        }
                    }
                }
            }

            // List mode reads the discount card number from the stored return response, and a
            // non-empty value disables the button.
            if (isListMode) {
                String noCert = KTApplication.get().getReservationState().getReturnResponse().getH_dcnt_crd_no();
                if (!StringUtil.isEmpty(noCert)) {
                    show = false;
                }
            } else {
                // Outside list mode the menu id in the stored parameters is checked instead, and
                // 51 disables the button.
                String menuId = KTApplication.get().getReservationState().getParams().getMenuId();
                if (!StringUtil.isEmpty(menuId)) {
                    if ("51".equals(menuId)) { // 할인증번호 입력안되도록
                        show = false;
                    }
                }
            }
            // The cart menu disables the button whatever the checks above decided.
            if(("장바구니".equals(menuName))) show = false; // 장바구니 > 할인권 사용 안함

            if (!show) {
                discountViewBtn.setBackgroundColor(Color.parseColor("#a0a0a0"));
                discountViewBtn.setEnabled(false);
            }

            // One row per journey; i is the 1-based journey number passed to the seat row's
            // listener.
            if (jrnyInfoList != null && jrnyInfoList.size() > 0) {
                int i = 1;
                for (JrnyInfo jrnyInfo : jrnyInfoList) {
                    View jrnyView = inflater.inflate(R.layout.item_rsv_result_jrny_info, null);
                    ViewGroup nonSeatLayout = (ViewGroup) jrnyView.findViewById(R.id.item_rsv_result_jrny_layout_non_seat);
                    ViewGroup seatLayout = (ViewGroup) jrnyView.findViewById(R.id.item_rsv_result_jrny_layout_seat);
                    TextView jrnyTraintxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_train);
                    TextView jrnyClasstxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_class);
                    TextView jrnySeatNumertxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_seatnumber);
                    TextView jrnyStartStntxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_start_stn);
                    TextView jrnyStartTimetxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_start_time);
                    TextView jrnyArriveStntxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_arrive_stn);
                    TextView jrnyArriveTimetxt = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_arrive_time);
                    TextView jrnyVia = (TextView) jrnyView.findViewById(R.id.item_rsv_result_jrny_txt_via);

                    // 기차 종류와 번호 정보
                    String trainName = jrnyInfo.getTrainName();
                    String trainNumber = jrnyInfo.getTrainNumber();
                    if (!StringUtil.isEmpty(trainName) && !StringUtil.isEmpty(trainNumber)) {
                        StringBuilder train = new StringBuilder();
                        train.append(trainName);
                        train.append("\n");
                        train.append(trainNumber);
                        jrnyTraintxt.setText(train);
                    }

                    List<SeatInfo> seatInfoList = jrnyInfo.getSeatInfos().getSeatInfoList();

                    // Discount code 502 or 508 on a journey's first seat makes the booking
                    // non-payable, overriding a true set by the special route check above.
                    String dcntCode = seatInfoList.get(0).getH_dcnt_knd_cd1();
                    if ("502".equals(dcntCode) || "508".equals(dcntCode)) {
                        payable = false;
                    }

                    if (seatInfoList != null && seatInfoList.size() > 0) {
                        //Class
                        String seatClass = seatInfoList.get(0).getSeatClassCode(); // 특실 : 2
                        String trnGpCd = jrnyInfo.getH_trn_gp_cd();
                        // A class label is set only for trains with a non-empty group code that is
                        // not a tour train: seat class 2 gives (특실), any other non-empty value
                        // (일반실). The span skips the brackets; for a 4-character label it covers
                        // indices 1 and 2.
                        if (!StringUtil.isEmpty(trnGpCd) &&
                                !KTCode.TourTrainType.isTourTrain(trnGpCd)) { // 일반열차에 한해서..
                            if (!StringUtil.isEmpty(seatClass)) {
                                if (seatClass.equals("2")) {
                                    jrnyClasstxt.setText("(특실)");
                                } else {
                                    jrnyClasstxt.setText("(일반실)");
                                }
                                if (jrnyClasstxt.getText().toString().length() > 0) {
                                    SpannableStringBuilder sb = new SpannableStringBuilder(jrnyClasstxt.getText());
                                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ed4f44")), 1, jrnyClasstxt.getText().length() - 1,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    jrnyClasstxt.setText(sb);
                                }
                            }
                        }
                    }

                    // Seat (하단 좌석 버튼 부분)
                    if (screenMode == 5003 && (reservationCode == null || !reservationCode.equals("12"))) {
                        nonSeatLayout.setVisibility(View.VISIBLE);
                    } else {
                        String carNo = seatInfoList.get(0).getCabinNumber();
                        String seatNo = seatInfoList.get(0).getSeatNumber();
                        // Runs only when both car and seat number exist. The car number is parsed
                        // to int to drop leading zeros: car "0005" with seat "12A" shows "5-12A",
                        // while a seat with an sgr name shows "5호차" alone. The row then becomes
                        // visible and tappable.
                        if (!StringUtil.isEmpty(seatNo) && !StringUtil.isEmpty(carNo)) { // 좌석 유무
                            int carNoNumber = Integer.parseInt(carNo);
                            StringBuilder seatBuf = new StringBuilder();
                            seatBuf.append(String.valueOf(carNoNumber));
                            String sgrName = seatInfoList.get(0).getH_sgr_nm();
                            if (!StringUtil.isEmpty(sgrName)) {
                                seatBuf.append("호차");
                            } else {
                                seatBuf.append("-");
                                seatBuf.append(seatNo);
                            }
                            jrnySeatNumertxt.setText(seatBuf);
                            seatLayout.setVisibility(View.VISIBLE);
                            seatLayout.setOnClickListener(new ReloadItemsClickListener(this, i, seatInfoList));
                        }
                    }

                    String depStationName = jrnyInfo.getStartStnName();
                    if (!StringUtil.isEmpty(depStationName)) {
                        // Station names pass through TextTruncator and times are reformatted to
                        // hours and minutes before display.
                        jrnyStartStntxt.setText(TextTruncator.truncateByCharKind(depStationName));
                    }
                    String depTime = jrnyInfo.getStartTime();
                    if (!StringUtil.isEmpty(depTime)) {
                        jrnyStartTimetxt.setText(DateUtil.formatTimeHourMinute(depTime));
                    }
                    String arrStationName = jrnyInfo.getArrivalStnName();
                    if (!StringUtil.isEmpty(arrStationName)) {
                        jrnyArriveStntxt.setText(TextTruncator.truncateByCharKind(arrStationName));
                    }
                    String arrTime = jrnyInfo.getArrivalTime();
                    if (!StringUtil.isEmpty(arrTime)) {
                        jrnyArriveTimetxt.append(DateUtil.formatTimeHourMinute(arrTime));
                    }

                    jrnyContainer.addView(jrnyView);
                    i++;
                }
            }

            // The finished card is appended last, so the child count seen by the next call's
            // subtitle logic includes it.
            binding.container.addView(resultItemView);
        }
    }

    /**
     * Adds one reservation to the cart; called once per number in the chain driven by dao_add_cart
     * completions.
     */
    private void requestAddCart(String pnrNo) {
        AddCartDao dao = new AddCartDao();
        AddCartDao.AddCartRequest request = dao.new AddCartRequest();
        request.setHidPnrNo(pnrNo);
        dao.setRequest(request);
        dao.setPending(false);
        executeTask(dao);
    }

    /**
     * Payment for the first reservation with the lookup's codes and a new settlement amount of
     * "0". Members send user flag Y; non-members send N with their name, member number, password
     * and phone. A new PaymentRequest is attached.
     */
    private void requestPayment(String chgMcrSec, String rsvChgNo) {
        RsvPaymentDao dao = new RsvPaymentDao();
        RsvPaymentDao.RsvPaymentRequest request = dao.new RsvPaymentRequest();
        request.setHidPnrNo(pnrNumbers[0]);
        request.setHidChgMcrSec(chgMcrSec);
        request.setHidRsvChgNo(rsvChgNo);
        request.setHidTotNewStlAmt("0");

        UserSession session = KTApplication.get().getSessionState();
        if (session.isNonMember()) { // 비회원
            request.setHiduserYn("N");
            request.setHidName(session.getCustomerName());
            request.setHidMbCrdNo(session.getMemberNo());
            request.setHidPwd(session.getPassword());
            request.setHidTeleNo(session.getPhoneNumber());
        } else {
            request.setHiduserYn("Y");
        }
        request.setPaymentRequest(new PaymentRequest());

        dao.setRequest(request);
        dao.setPending(false);
        executeTask(dao);
    }

    /**
     * Zeroes all margins of a button; the cast requires that its layout params are LinearLayout
     * params.
     */
    private void clearButtonMargin(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * For the search-detail, quick-booking and car-lookup menus a fixed journey sequence 0001 and
     * change number 000 are sent; other menus take both from the first journey of the first
     * rendered response. Both forms send jrnyCount.
     */
    private void requestCancel(String pnrNo) {
        if("열차조회상세".equals(menuName) || "간편예매".equals(menuName) || "호차조회".equals(menuName)) {
            RsvCancelDao cancelDao = new RsvCancelDao();
            RsvCancelDao.RsvCancelRequest request = cancelDao.new RsvCancelRequest();
            request.setTxtPnrNo(pnrNo);
            request.setTxtJrnyCnt(jrnyCount);
            request.setTxtJrnySqno("0001");
            request.setHidRsvChgNo("000");
            cancelDao.setRequest(request);
            executeTask(cancelDao);
        } else {
            JrnyInfo jrnyInfo = jrnyInfoLists.get(0).getJrnyInfoList().get(0);
            String jrnySqno = jrnyInfo.getH_jrny_sqno();
            String rsvChgNo = jrnyInfo.getH_rsv_chg_no();
            RsvCancelDao cancelDao = new RsvCancelDao();
            RsvCancelDao.RsvCancelRequest request = cancelDao.new RsvCancelRequest();
            request.setTxtPnrNo(pnrNo);
            request.setTxtJrnyCnt(jrnyCount);
            request.setTxtJrnySqno(jrnySqno);
            request.setHidRsvChgNo(rsvChgNo);
            cancelDao.setRequest(request);
            executeTask(cancelDao);
        }
    }

    /**
     * Same parameter rules as requestCancel, but builds a cancel-check request instead.
     */
    void requestCancelCheck(String pnrNo) {
        if("열차조회상세".equals(menuName) || "간편예매".equals(menuName) || "호차조회".equals(menuName)) {
            RsvCancelCheckDao cancelCheckDao = new RsvCancelCheckDao();
            RsvCancelCheckDao.RsvCancelCheckRequest request = cancelCheckDao.new RsvCancelCheckRequest();
            request.setTxtPnrNo(pnrNo);
            request.setTxtJrnyCnt(jrnyCount);
            request.setTxtJrnySqno("0001");
            request.setHidRsvChgNo("000");
            cancelCheckDao.setRequest(request);
            executeTask(cancelCheckDao);
        } else {
            JrnyInfo jrnyInfo = jrnyInfoLists.get(0).getJrnyInfoList().get(0);
            String jrnySqno = jrnyInfo.getH_jrny_sqno();
            String rsvChgNo = jrnyInfo.getH_rsv_chg_no();
            RsvCancelCheckDao cancelCheckDao = new RsvCancelCheckDao();
            RsvCancelCheckDao.RsvCancelCheckRequest request = cancelCheckDao.new RsvCancelCheckRequest();
            request.setTxtPnrNo(pnrNo);
            request.setTxtJrnyCnt(jrnyCount);
            request.setTxtJrnySqno(jrnySqno);
            request.setHidRsvChgNo(rsvChgNo);
            cancelCheckDao.setRequest(request);
            executeTask(cancelCheckDao);
        }
    }

    /**
     * Issue request for the first reservation using the first journey's change number and seat
     * count, the change code from the detail view and a delay discount count of "0".
     */
    private void requestTicketIssue(String chgMcrSec) {
        JrnyInfo jrnyInfo = jrnyInfoLists.get(0).getJrnyInfoList().get(0);
        RsvTicketIssueDao dao = new RsvTicketIssueDao();
        RsvTicketIssueDao.RsvTicketIssueRequest request = dao.new RsvTicketIssueRequest();
        request.setTxtPnrNo(pnrNumbers[0]);
        request.setH_chg_mcr_sec(chgMcrSec);
        request.setH_rsv_chg_tno(jrnyInfo.getH_rsv_chg_no());
        request.setH_seat_cnt(jrnyInfo.getTotalSeatCount());
        request.setH_dlay_disc_cnt("0");
        dao.setRequest(request);
        dao.setPending(false);
        executeTask(dao);
    }

    /**
     * 좌석 정보 팝업 표시
     */
    void showSeatPopup(int index, List<SeatInfo> seatInfoList) {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_seat_info, null);
        // Full-screen popup kept in seatInfoPopup so a back press can close it.
        seatInfoPopup = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtSeatInfo = (TextView) popupView.findViewById(R.id.popup_seat_info_txt_seat_info);

        // sgr_nm 이 있으면 호차 단위로 표시
        if (!StringUtil.isEmpty(seatInfoList.get(0).getH_sgr_nm())) {
            StringBuilder str = new StringBuilder("");

            for (int i = 0; i < seatInfoList.size(); i++) {
                String cabNo = seatInfoList.get(i).getCabinNumber();
                String sgr = seatInfoList.get(i).getH_sgr_nm();

                if (str.toString().trim().contains(sgr.trim())) continue; //호차는 1개만 노출
                if (str.toString().length() > 0) str.append("\n");
                str.append(NumberFormatUtils.parseIntSafe(cabNo));
                str.append("호차" + "   ");
                str.append(sgr);
            }
            txtSeatInfo.setText(str);
        } else {
            StringBuilder str = new StringBuilder();

            for (int i = 0; i < seatInfoList.size(); i++) {
                String cabNo = seatInfoList.get(i).getCabinNumber();
                String seatNo = seatInfoList.get(i).getSeatNumber();
                String seatDirection = seatInfoList.get(i).getH_seat_att_cd2();

                // 좌석 방향
                if (!StringUtil.isEmpty(seatDirection)) {
                    // Direction codes 009 and 010 become forward and reverse labels, other codes
                    // are shown as they are, and an empty code adds no brackets. Example: car
                    // "0003", seat "7A", code 009 gives "3호차   7A(순방향)".
                    if (seatDirection.equals("009")) seatDirection = "순방향";
                    else if (seatDirection.equals("010")) seatDirection = "역방향";
                }

                str.append(NumberFormatUtils.parseIntSafe(cabNo));
                str.append("호차" + "   ");
                str.append(seatNo);

                // 좌석 속성이 없으면 좌석정보만 표시
                if (!StringUtil.isEmpty(seatDirection)) {
                    str.append("(");
                    str.append(seatDirection);
                    str.append(")");
                }

                // A newline goes between entries only, not after the last one.
                if (i < seatInfoList.size() - 1) str.append("\n");
            }
            txtSeatInfo.setText(str);
        }

        popupView.findViewById(R.id.popup_seat_info_btn_ok).setOnClickListener(new DismissDialogClickListener(this));
        // Shown centered with no offset.
        seatInfoPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

}
