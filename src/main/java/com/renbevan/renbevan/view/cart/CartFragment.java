/*
 * Shows the cart screen. Once the activity is created it requests the cart list, and
 * onTaskComplete renders either an empty layout or the rows with a select-all header and a
 * settlement total. Selection lives in each item's check flag inside the adapter and is mirrored
 * by checkStates, which drives the header checkbox, so both must change together. PNR numbers
 * passed as ARG1 are pre-checked on load. A ticket inquiry run with isCancelFlow set feeds
 * requestCancel, and settlement checks for a selection and device-id consent before showing
 * dialogs.
 */
package com.renbevan.renbevan.view.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.AlertDialogs;
import app.dialog.ToastUtil;
import app.exception.AppException;
import app.task.Task;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.cart.CartListDao.CartInfo;
import com.renbevan.renbevan.dao.reservation.RsvCancelCheckDao;
import com.renbevan.renbevan.dao.reservation.RsvCancelDao;
import com.renbevan.renbevan.dao.ticket.TicketRsvInquiryDao;
import com.renbevan.renbevan.util.AppPreferences;
import app.util.AppLog;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.EmptyListAdapter;
import com.renbevan.renbevan.view.reservation.ReservationResultFragment;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Built in onCreateView; every handler below reads it, so none may run before onCreateView.
     */
    private CartHeaderHolder ui;
    // 리스트 어댑터(Cart list)
    CartListAdapter adapter;

    // 항목별 체크 상태
    Boolean[] checkStates;

    // 처음부터 체크해 둘 PNR 번호 목록 (ARG1)
    private String[] preselectedPnrNos;
    /**
     * Reached from the settlement branch of onClick only when rows are checked and consent is
     * stored; CartPayAllClickListener and CartNoopClickListener are the dialog's two button
     * handlers.
     */
    final void showAgreementDialog() {
        AlertDialogs.showConfirm(getContext(),
                getResources().getString(R.string.rsv_customer_agree),
                new CartPayAllClickListener(this),
                new CartNoopClickListener(this));
    }

    /**
     * Sends a request with no fields set; the result is read in the R.id.dao_cart_list case of
     * onTaskComplete.
     */
    void requestCartList() {
        CartListDao dao = new CartListDao();
        CartListDao.CartListRequest request = dao.new CartListRequest();
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * Removing the header here leaves the header count at zero, so a later non-empty load in
     * showCartItems reattaches both the header and the cart adapter.
     */
    private void showEmptyCart() {

        //Product header hide
        if (ui.listView.getHeaderViewsCount() > 0) {
            ui.listView.removeHeaderView(ui.getHeaderView());
        }

        //하단 결제 영역 hide
        ui.settlementLayout.setVisibility(View.GONE);

        EmptyListAdapter emptyAdapter = new EmptyListAdapter(getContext(), R.layout.item_empty_cart_list);
        ui.listView.setAdapter(emptyAdapter);
    }

    /**
     * Cancel inputs. Nothing in this class assigns pnrNo or jrnySqno, so they must hold values
     * before requestCancelCheck or the cancel flow runs; jrnyCnt and rsvChgNo are filled from a
     * ticket inquiry response.
     */
    String pnrNo;
    private String jrnyCnt;
    String jrnySqno;
    private String rsvChgNo;

    /**
     * Called only from the ticket-inquiry result while isCancelFlow is set, after jrnyCnt and
     * rsvChgNo were taken from that response; its result is the R.id.dao_rsv_cancel case.
     */
    private void requestCancel() {
        RsvCancelDao dao = new RsvCancelDao();
        RsvCancelDao.RsvCancelRequest request = dao.new RsvCancelRequest();
        request.setTxtPnrNo(pnrNo);
        request.setTxtJrnyCnt(jrnyCnt);
        request.setTxtJrnySqno(jrnySqno);
        request.setHidRsvChgNo(rsvChgNo);
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * Routes the next ticket-inquiry result: true sends it into requestCancel, false opens the
     * reservation result screen; onTaskComplete sets it back to false.
     */
    boolean isCancelFlow;
    // 예약 취소 확인 요청
    final void requestCancelCheck() {
        // Sends the same four fields as requestCancel; its result case shows a cancelled message
        // with CartClearClickListener.
        RsvCancelCheckDao dao = new RsvCancelCheckDao();
        RsvCancelCheckDao.RsvCancelCheckRequest request = dao.new RsvCancelCheckRequest();
        request.setTxtPnrNo(pnrNo);
        request.setTxtJrnyCnt(jrnyCnt);
        request.setTxtJrnySqno(jrnySqno);
        request.setHidRsvChgNo(rsvChgNo);
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * No arguments are set, so onCreate leaves preselectedPnrNos null and nothing is pre-checked.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    /**
     * Stored under "ARG1", which onCreate reads back into preselectedPnrNos.
     */
    public static CartFragment newInstanceWithPnrs(String[] pnrs) {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putStringArray("ARG1", pnrs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter shadows the pnrNo field and leaves it unchanged; the response goes to the
     * R.id.dao_ticket_inquiry case, whose branch depends on isCancelFlow.
     */
    void requestTicketInquiry(String pnrNo) {
        TicketRsvInquiryDao dao = new TicketRsvInquiryDao();
        TicketRsvInquiryDao.TicketRsvInquiryRequest req = dao.new TicketRsvInquiryRequest();
        req.setHidPnrNo(pnrNo);
        dao.setRequest(req);
        executeTask(dao);
    }

    /**
     * The last loaded list; onTaskComplete reads its size for the cart count, and each load
     * replaces it.
     */
    List<CartInfo> cartItems = new ArrayList<CartInfo>();
    /**
     * 장바구니 항목을 목록에 표시합니다.
     * @param cartItems 조회된 장바구니 항목
     */
    private void showCartItems(List<CartInfo> cartItems) {

        // PNR 번호 기준으로 항목 정리
        cartItems = TicketUtils.groupCartByPnr(cartItems);

        // 전달받은 PNR 번호와 같은 항목 체크
        if(preselectedPnrNos != null) {
            // Only sets flags to true. Items matching no preselected PNR keep the state they
            // arrived with, and a PNR listed twice just sets the same flag again.
            for(int i = 0; i < cartItems.size(); i+=1) {
                CartInfo item = cartItems.get(i);
                String pnr_no = item.getH_pnr_no();
                for(int j = 0; j < preselectedPnrNos.length; j+=1) {
                    if(pnr_no.equals(preselectedPnrNos[j])) {
                        item.setCheck(true);
                    }
                }
            }
        }

        // 항목별 체크 상태 저장 후 전체선택 체크박스 갱신
        if (checkStates != null) {
            checkStates = null;
        }
        // One entry per grouped item in the same order. For example, flags [true, false] give
        // {true, false}, so indexes match adapter positions when the adapter held nothing before
        // addAll.
        checkStates = new Boolean[cartItems.size()];
        for (int i = 0; i < cartItems.size(); i+=1) {
            if(cartItems.get(i).isCheck()) {
                checkStates[i] = true;
            } else {
                checkStates[i] = false;
            }
        }
        // An empty array leaves isAllChecked true, so the header would show checked; here the list
        // is non-empty.
        updateHeaderCheck(checkStates);

        // The header and adapter are attached only while the list has no header, so a repeated
        // load does not add a second header.
        if (ui.listView.getHeaderViewsCount() == 0) {
            //Header setting
            ui.listView.addHeaderView(ui.getHeaderView());
            //Adapter setting
            ui.listView.setAdapter(adapter);
        }

        // Adapter add data
        adapter.addAll(cartItems);
        // addAll appends rather than replaces; onActivityResult clears the adapter before its
        // reload so rows are not doubled.
        adapter.notifyDataSetChanged();
        // 현재 장바구니 목록 보관
        if(this.cartItems != null) {
            // The previous list is emptied before the field takes the new grouped list.
            this.cartItems.clear();
            this.cartItems = null;
        }
        this.cartItems = cartItems;

        //하단 결제 영역 show
        ui.settlementLayout.setVisibility(View.VISIBLE);

        //총금액 업데이트
        int amount = adapter.getCheckedTotalAmount();
        // The total comes from the adapter's check flags, so pre-checked items are already
        // counted.
        updateTotalPrice(amount);
    }

    /**
     * Returns at the first false. For example, {true, false, true} stops at index 1 and unchecks
     * the header; only all-true or empty input checks it.
     */
    void updateHeaderCheck(Boolean[] bools) {
        boolean isAllChecked = true;
        for(int i = 0; i < bools.length; i++) {
            // Each element is unboxed, so a null entry would throw NullPointerException;
            // showCartItems fills every slot.
            if (bools[i] == false) {
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked == true) {
            ui.checkAll.setChecked(true);
        } else {
            ui.checkAll.setChecked(false);
        }
    }

    void updateTotalPrice(int amount) {
        // Digits with commas and no currency suffix: 15000 becomes "15,000", and 0 shows "0".
        ui.priceText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(amount)));
    }

    @Override
    public void onSessionEnd() {
        // The path for the first load from onActivityCreated and for the reload after
        // onActivityResult.
        getMainActivity().updateMainView();
        // 장바구니 조회
        requestCartList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_list, container, false);
        // 화면 뷰 홀더 생성
        ui = new CartHeaderHolder(this, view);

        KTApplication.get().getAppState().setInCart(true);
        // setupView uses ui.checkAll and ui.settlementButton, so ui is built first.
        return setupView(view);
    }

    protected View setupView(View view) {
        super.setupHeader("장바구니", view);
        // Created before onActivityCreated starts the first load, so showCartItems always finds an
        // adapter.
        adapter = new CartListAdapter(getContext(), R.layout.item_cart_list);

        ui.checkAll.setOnClickListener(this);

        // 체크 변환 리스너
        adapter.setOnCheckChangedListener(new CartFragmentCheckListener(this));

        // 상세보기 클릭 리스너
        adapter.setOnDetailClickListener(new CartSettleClickListener(this));

        // 예약 취소 클릭 리스너
        adapter.setOnDeleteClickListener(new CartPaymentClickListener(this));

        // 하단영역의 결제하기 버튼
        // onClick(view)
        ui.settlementButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 8001 with RESULT_OK clears the rows and reloads the cart; any other result
        // is ignored.
        if (requestCode == 8001 && resultCode == Activity.RESULT_OK) {
            adapter.clear();
            onSessionEnd();
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {

            case R.id.dao_cart_list: {// 장바구니 조회 결과
                CartListDao.CartInfos infos = ((CartListDao) task).getResponse().getCartInfos();
                // A null info block leaves the screen and the cart count untouched.
                if (infos != null) {
                    List<CartInfo> items = infos.getCartInfoList();
                    if (items.isEmpty()) {
                        // 장바구니 상품없을 때
                        showEmptyCart();
                        // The field is set here so the count below reads zero; in the other branch
                        // showCartItems sets it.
                        this.cartItems = items;
                    } else {
                        // 장바구니 상품 있을 때
                        showCartItems(items);
                    }
                    //장바구니 카운트
                    KTApplication.get().getAppState().setSelectedIndex(cartItems.size());
                    // setSelectedIndex receives the cart size before the main activity performs
                    // the countable cart action.
                    getMainActivity().performAction(R.id.action_cart_countable, null);
                }
                break;
            }
            case R.id.dao_ticket_inquiry:// 예약 조회 결과
                TicketRsvInquiryDao.TicketRsvInquiryResponse response = ((TicketRsvInquiryDao) task).getResponse();
                if (isCancelFlow) {
                    // Cleared before the null test, so a null response also ends the cancel flow
                    // without sending a request.
                    isCancelFlow = false;
                    if (response != null) {
                        // The change number is taken from the first journey in the list only.
                        rsvChgNo = response.getJrnyInfos().getJrnyInfoList().get(0).getH_rsv_chg_no();
                        jrnyCnt = response.getH_jrny_cnt();
                        requestCancel();
                    }
                }
                else {
                    // Outside the cancel flow, the response, possibly null, is stored in
                    // reservation state before ReservationResultFragment is pushed.
                    KTApplication.get().getReservationState().setTicketRsvInquiryResponse(response);
                    pushScreen(ReservationResultFragment.newInstance(KTCode.ReservationType.RSV_DEFAULT, 5001, "장바구니", "", null));
                }
                break;
            case R.id.dao_rsv_cancel_check:// 예약 취소 확인 결과
                AlertDialogs.showMessage(getContext(), "예약이 취소되었습니다.", new CartClearClickListener(this));
                break;
            case R.id.dao_rsv_cancel:// 예약 취소 결과
                // Shown when the cancel request completes; "네" runs CartRefreshClickListener and
                // "아니오" runs CancelDialogNoListener.
                AlertDialogs.showConfirm(getContext(), "예약을 취소하시겠습니까?",
                        "네",
                        new CartRefreshClickListener(this),
                        "아니오",
                        new CancelDialogNoListener(this));
                break;
            default: break;}
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null for newInstance, so preselectedPnrNos stays null.
        if (getArguments() != null) {
            preselectedPnrNos = getArguments().getStringArray("ARG1");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so ui and adapter exist when onSessionEnd triggers the first
        // load.
        super.onActivityCreated(savedInstanceState);
        // 장바구니 조회
        onSessionEnd();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // By the time onClick runs, the checkbox already shows its new state; adapter flags,
            // the total and checkStates are all set from it so they stay in step.
            case R.id.item_cart_list_header_chkbox_check_all: //전체 체크박스 클릭
                //1.전체 체크 유무 확인
                adapter.setAllChecked(ui.checkAll.isChecked());
                //2.총금액 업데이트
                int amount = adapter.getCheckedTotalAmount();
                updateTotalPrice(amount);
                //3. checkState 값 전체 업데이트
                for (int i = 0; i < checkStates.length; i+=1) {
                    checkStates[i] = ui.checkAll.isChecked();
                }
                break;
            case R.id.cart_btn_settlement: //결제 버튼 클릭
            {
                // 1.1) 항목이 선택되지 않았을 경우
                SparseArray<String> checkSet = adapter.getCheckedPnrNos();
                // No checked rows: show the selection message and stop before any consent check.
                if (checkSet.size() == 0) {
                    AlertDialogs.showMessage(getContext(), getResources().getString(R.string.cart_select_message), new CartIgnoreClickListener(this));
                    break;
                }
                // 1.2) 항목이 선택될 경우
                // 단말기 고유 번호 수집 동의 여부
                boolean keepAgree = AppPreferences.isKeepAgree();
                // 1.2.A) 동의하지 않은 경우
                if (!keepAgree) {
                    // Without stored consent, the device-id consent dialog is shown instead of
                    // showAgreementDialog, with CartLoginClickListener and
                    // CartPlaceholderClickListener as its handlers.
                    AlertDialogs.showConfirm(getContext(),
                        "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.",
                            new CartLoginClickListener(this), new CartPlaceholderClickListener(this));
                    break;
                }
                // 1.2.B) 동의한 경우
                showAgreementDialog();
                break;
            }
            case R.id.item_cart_list_header_btn_delete: //삭제 버튼 클릭
                //선택된 항목 PNR NO를 로그로 출력
                SparseArray<String> checkSet = adapter.getCheckedPnrNos();
                // SparseArray.get looks up key i, and keys are row positions; a key with no
                // checked row returns null, hence the null test.
                for (int i = 0; i < checkSet.size(); i++) {
                    String str = checkSet.get(i);
                    if (str != null) {
                        AppLog.error("i = " + i + " , str = " + str );
                    }
                }
                ToastUtil.show("delete");
                break;
            default:
                break;
        }
    }
}
