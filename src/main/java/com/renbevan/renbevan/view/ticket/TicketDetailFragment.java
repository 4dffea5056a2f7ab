/*
 * Shows the details of one or more issued tickets, fetching them from the server one at a time.
 * Once the activity is created, onSessionEnd requests the detail for ticketList at index, and
 * onTaskComplete stores each response in detailResponses and requests the next until each ticket
 * has one. The last response's kind code then picks the header builder and list adapter; it may
 * also fetch dosirak reservations first, offer a cash receipt and post a TicketHistorySaveTask.
 * isReturn, read from the arguments, switches the bottom bar, the title bar and the close
 * behaviour.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.CashReceiptDao;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao;
import com.renbevan.renbevan.dao.ticket.TicketDosirakDao;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.vo.TicketInfo;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

public class TicketDetailFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Set from ARG1 in onCreate. When true, the return bar is shown instead of confirm, the cash
     * receipt prompt is skipped, and closing after an error goes back instead of clearing the
     * stack.
     */
    boolean isReturn = false;
    /**
     * Set from ARG2 and read by both cash receipt listeners: one passes it as an Intent extra, the
     * other as text in the request.
     */
    int totalAmount;
    /**
     * Package-private so TicketHistorySaveTask can read it. A new list is started when a detail
     * response arrives with index 0, and it keeps the same order as ticketList.
     */
    List<TicketDetailDao.TicketDetailResponse> detailResponses;
    private List<TicketList> ticketList;
    /**
     * Position in ticketList of the detail request in flight. It is reset to 0 once all responses
     * are in, so a later onSessionEnd starts from the first ticket.
     */
    private int index;
    private TicketDetailViews views;

    /**
     * The list is stored as a parcelable ArrayList, so the caller must pass an ArrayList; any
     * other List type throws ClassCastException at the cast.
     */
    public static TicketDetailFragment newInstance(boolean isReturn, int totalAmount, List<TicketList> ticketList) {
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG1", isReturn);
        bundle.putInt("ARG2", totalAmount);
        bundle.putParcelableArrayList("ARG3", (ArrayList) ticketList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The job id and self-print flag are fixed and the amount travels as text. The result arrives
     * in onTaskComplete under dao_cash_receipt.
     */
    void requestCashReceipt(String pnrNo, String totalAmount) {
        CashReceiptDao dao = new CashReceiptDao();
        // CashReceiptRequest is an inner class, so it is created through the dao instance it
        // belongs to.
        CashReceiptDao.CashReceiptRequest request = dao.new CashReceiptRequest();
        request.setTxtJobId("6104");
        request.setTxtSelfPrt("Y");
        request.setTxtPnrNo(pnrNo);
        request.setTxtTotTxnAmt(totalAmount);
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * The response and any error are handled in the dao_ticket_dosirak branches of onTaskComplete
     * and onTaskError.
     */
    private void requestDosirakInfo(String pnrNo) {
        TicketDosirakDao dao = new TicketDosirakDao();
        TicketDosirakDao.TicketDosirakRequest request = dao.new TicketDosirakRequest();
        request.setTxtPnrNo(pnrNo);
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * Builds the header and footer for kind code 13. All values come from the first response, so
     * an empty list throws at get(0). The header reads: the label chosen by
     * TicketUtils.isEligibleTrainType, the number of responses (3 for three tickets) with its
     * unit, then a slash and the boarding path when one is present.
     */
    private void addTicketHeader(List<TicketDetailDao.TicketDetailResponse> ticketDetailResponses) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = layoutInflater.inflate(R.layout.header_fragment_ticket_issue, null);
        View footerView = layoutInflater.inflate(R.layout.footer_fragment_ticket_issue, null);
        TextView headerTxt = headerView.findViewById(R.id.header_fragment_ticket_issue_txt_ticket_info);
        TextView footerTxt = footerView.findViewById(R.id.footer_fragment_ticket_issue_txt_ticket_info);
        int size = ticketDetailResponses.size();
        StringBuilder builder = new StringBuilder();
        if (TicketUtils.isEligibleTrainType(ticketDetailResponses.get(0).getH_schd_tk_knd_cd())) {
            builder.append("승차권(정기) : ");
        } else {
            builder.append("승차권(패스) : ");
        }
        builder.append(String.valueOf(size));
        builder.append("매");
        String path = ticketDetailResponses.get(0).getH_abrd_ps_nm();
        if (!StringUtil.isEmpty(path)) {
            builder.append("/");
            builder.append(path);
        }
        headerTxt.setText(builder);
        // A null guide keeps the footer's layout text; an empty string still replaces it.
        String path2 = ticketDetailResponses.get(0).getH_guide();
        if (path2 != null) {
            footerTxt.setText(path2);
        }
        // Only the bar that matches isReturn is made visible; initView has already wired both of
        // its buttons to onClick.
        if (!this.isReturn) {
            this.views.confirmLayout.setVisibility(View.VISIBLE);
            this.views.confirmButton.setBackgroundColor(Color.parseColor("#424242"));
        } else {
            this.views.returnLayout.setVisibility(View.VISIBLE);
            this.views.returnButton.setBackgroundColor(Color.parseColor("#d8361b"));
        }
        headerView.setFocusable(true);
        headerView.setFocusableInTouchMode(true);
        headerView.requestFocus();
        // The caller sets the adapter right after this returns.
        this.views.listView.addHeaderView(headerView);
        this.views.listView.addFooterView(footerView);
    }

    /**
     * Only the first train segment of the ticket at index supplies the lookup keys. The response
     * comes back to onTaskComplete, which advances index.
     */
    private void requestTicketDetail(List<TicketList> ticketList, int index) {
        // get(index) and get(0) throw if index is past the end of the list or the ticket has no
        // train segments; onSessionEnd only starts the chain with a non-empty list.
        List<TicketList.TrainInfo> trainInfo = ticketList.get(index).getTrainInfoList();
        String wctNo = trainInfo.get(0).getWctNo();
        String saleDt = trainInfo.get(0).getSaleDt();
        String saleSqno = trainInfo.get(0).getSaleSqNo();
        String retPwd = trainInfo.get(0).getRetPw();

        TicketDetailDao dao = new TicketDetailDao();
        TicketDetailDao.TicketDetailRequest request = dao.new TicketDetailRequest();
        request.setSaleDt(saleDt);
        request.setWctNo(wctNo);
        request.setSaleSqNo(saleSqno);
        request.setRetPwd(retPwd);
        dao.setRequest(request);
        executeTask(dao);
    }

    /**
     * Builds the header for the kind codes listed in onTaskComplete, adding the dosirak section
     * when reservations are present. It adds nothing when getActivity is null, that is, when the
     * fragment is not attached.
     */
    private void addDosirakHeader(List<TicketDetailDao.TicketDetailResponse> ticketDetailResponses, TicketDosirakDao.TicketDosirakResponse ticketDosirakInfo) {
        TextView dosirakTrainTxt;
        if (getActivity() == null) {
            return;
        }
        View headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_fragment_ticket_issue, null);
        TextView headerTxt = headerView.findViewById(R.id.header_fragment_ticket_issue_txt_ticket_info);
        ViewGroup dosirakLayout = headerView.findViewById(R.id.header_fragment_ticket_issue_layout_dosirak);
        TextView dosirak_train_txt = headerView.findViewById(R.id.header_fragment_ticket_issue_txt_dosirak_train);
        LinearLayout linearLayout = headerView.findViewById(R.id.header_fragment_ticket_issue_layout_dosirak_parent);
        // The label in the parentheses depends on the first response's ticket info count. With one
        // entry the first label is used; otherwise the first two segments of the first ticket are
        // compared by train number.
        List<TicketInfo> infoList = ticketDetailResponses.get(0).getTicketInfos().getTicketInfoList();
        StringBuilder sb = new StringBuilder();
        sb.append("승차권");
        sb.append("(");
        if (infoList.size() == 1) {
            sb.append("직통");
        } else {
            // Any exception, such as a first ticket with fewer than two segments or a null train
            // number, falls back to the same label as different train numbers.
            try {
                if (this.ticketList.get(0).getTrainInfoList().get(0).getTrainNumber().equals(this.ticketList.get(0).getTrainInfoList().get(1).getTrainNumber())) {
                    sb.append("병합");
                } else {
                    sb.append("환승");
                }
            } catch (Exception e) {
                sb.append("환승");
            }
        }
        sb.append(") : ");
        // Counts from each ticket's first segment are summed and empty ones are skipped, but the
        // first count above 1 replaces the total and ends the loop. With counts 1, 1, 3 the total
        // goes 1, 2, then becomes 3; with 1, 1 it is 2. A count that is not a number makes
        // parseInt throw NumberFormatException.
        int size = 0;
        for (int i = 0; i < ticketList.size(); i++) {
            String seatCntTxt = ticketList.get(i).getTrainInfoList().get(0).getH_seat_cnt();
            if (!StringUtil.isEmpty(seatCntTxt)) {
                int seatCount = Integer.parseInt(seatCntTxt);
                if (seatCount > 1) {
                    size = seatCount;
                    break;
                }
                size += seatCount;
            }
        }
        sb.append(size);
        sb.append("매");
        headerTxt.setText(sb);

        // Same bottom bar choice as in addTicketHeader.
        if (!this.isReturn) {
            this.views.confirmLayout.setVisibility(View.VISIBLE);
            this.views.confirmButton.setBackgroundColor(Color.parseColor("#424242"));
        } else {
            this.views.returnLayout.setVisibility(View.VISIBLE);
            this.views.returnButton.setBackgroundColor(Color.parseColor("#d8361b"));
        }
        headerView.setFocusable(true);
        headerView.setFocusableInTouchMode(true);
        headerView.requestFocus();

        // The logged-in path and the dosirak error path both pass null, which leaves the dosirak
        // section hidden.
        if (ticketDosirakInfo != null) {
            List<TicketDosirakDao.TicketDosirakResponse.RsvInfo> rsvInfoList = ticketDosirakInfo.getRsvInfos().getRsvInfoList();
            if (!(rsvInfoList == null || rsvInfoList.size() <= 0)) {
                String train = ticketDosirakInfo.getH_trn_no();
                // The train line is set only when a train number is present, but the reservation
                // list below is shown either way.
                if (!StringUtil.isEmpty(train)) {
                    dosirakTrainTxt = dosirak_train_txt;
                    StringBuilder dosirakTrainTxtSb = new StringBuilder();
                    dosirakTrainTxtSb.append("[도시락] - ");
                    dosirakTrainTxtSb.append(NumberFormatUtils.normalizeNumber(train));
                    dosirakTrainTxtSb.append("열차");

                    dosirakTrainTxt.setText(dosirakTrainTxtSb);
                }
                // Adds one TextView per reservation to the parent layout, showing the item name, a
                // colon, the requested quantity and a unit.
                for (int i = 0; i < rsvInfoList.size(); i++) {
                    TextView rsvTxt = new TextView(getActivity());

                    StringBuilder rsvTxtSb = new StringBuilder();
                    rsvTxtSb.append(rsvInfoList.get(i).getH_lunch_nm());
                    rsvTxtSb.append(" : ");
                    rsvTxtSb.append(rsvInfoList.get(i).getH_req_qnty());
                    rsvTxtSb.append("개");

                    rsvTxt.setText(rsvTxtSb);
                    linearLayout.addView(rsvTxt);
                }
                dosirakLayout.setVisibility(View.VISIBLE);
            }
        }
        // Unlike addTicketHeader, no footer is added here.
        this.views.listView.addHeaderView(headerView);
    }

    /**
     * Runs from onCreateView after views is bound, so both buttons already exist. setupHeader runs
     * first in both modes; outside return mode the header is then set up again through
     * setupHeaderWithBackOption.
     */
    protected View initView(View view) {
        setupHeader(getResources().getString(R.string.title_ticket_issue), view);
        if (this.isReturn) {
            setupHeader(getResources().getString(R.string.title_ticket_issue), view);
        } else {
            setupHeaderWithBackOption(getResources().getString(R.string.title_ticket_issue), view, false);
        }
        this.views.confirmButton.setOnClickListener(this);
        this.views.returnButton.setOnClickListener(this);
        return view;
    }

    /**
     * Clears the cart state, then shows a progress dialog and starts the detail chain at index.
     * The dialog stays up until a branch of onTaskComplete or onTaskError dismisses it. With a
     * null or empty ticketList nothing is requested.
     */
    @Override
    public void onSessionEnd() {
        getMainActivity().resetCartState();
        if (this.ticketList != null && this.ticketList.size() > 0) {
            ProgressDialogManager.getInstance().show(getActivity());
            requestTicketDetail(this.ticketList, this.index);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Loading starts here, after onCreateView has bound views, because the response handlers
        // write into views.listView.
        super.onActivityCreated(bundle);
        onSessionEnd();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // views must exist before initView, which wires its buttons.
        View view = layoutInflater.inflate(R.layout.fragment_ticket_detail, viewGroup, false);
        this.views = new TicketDetailViews(this, view);
        return initView(view);
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_cash_receipt:
                // Only a confirmation message is shown; no state changes.
                AlertDialogs.showMessage(getActivity(), "현금영수증이 자진발급되었습니다.");
                break;
            case R.id.dao_ticket_dosirak:
                // Builds the header from the reservations, shows the list and closes the progress
                // dialog left open by the detail chain.
                TicketDosirakDao.TicketDosirakResponse dosirakInfoResponse = ((TicketDosirakDao) task).getResponse();
                addDosirakHeader(this.detailResponses, dosirakInfoResponse);
                TicketDetailAdapter adapter = new TicketDetailAdapter(getActivity(), this.detailResponses, true, false);
                this.views.listView.setAdapter(adapter);
                ProgressDialogManager.getInstance().dismiss();
                break;
            case R.id.dao_ticket_detail:
                TicketDetailDao.TicketDetailResponse data = ((TicketDetailDao) task).getResponse();
                // A new list is started whenever index is 0, so a reload replaces the earlier
                // responses instead of adding to them.
                if (this.detailResponses == null || this.index == 0) {
                    this.detailResponses = new ArrayList<>();
                }

                this.detailResponses.add(data);
                // With 3 tickets, the first two responses each advance index and request the next
                // ticket; the third makes the size equal 3 and the code moves on.
                if (this.detailResponses.size() < this.ticketList.size()) {
                    this.index += 1;
                    requestTicketDetail(this.ticketList, this.index);
                    return;
                }
                this.index = 0;
                // The kind code comes from the last response only. An empty code just closes the
                // dialog, which also skips the cash receipt prompt and the history save.
                String tkKndCd = data.getH_tk_knd_cd();
                if (!StringUtil.isEmpty(tkKndCd)) {
                    if (tkKndCd.equals("72")
                            || tkKndCd.equals("74")
                            || tkKndCd.equals("75")
                            || tkKndCd.equals("87")
                            || tkKndCd.equals("89")
                            || tkKndCd.equals("94")
                            || tkKndCd.equals("90")
                            || tkKndCd.equals("92")
                            || tkKndCd.equals("93")
                    ) {
                        // A logged-in session skips the dosirak lookup and shows the list at once.
                        // Otherwise the lookup runs, and its response or error finishes the
                        // display while the progress dialog stays open.
                        if (KTApplication.get().getSessionState().isLoggedIn()) {
                            addDosirakHeader(this.detailResponses, null);
                            TicketDetailAdapter adapter2 = new TicketDetailAdapter(getActivity(), this.detailResponses, true, false);
                            this.views.listView.setAdapter(adapter2);
                            ProgressDialogManager.getInstance().dismiss();
                        } else {
                            requestDosirakInfo(detailResponses.get(0).getH_pnr_no());
                        }
                    } else if (tkKndCd.equals("13")) {
                        String tkKndCd2 = data.getH_schd_tk_knd_cd();
                        if (TicketUtils.isEligibleTrainType(tkKndCd2)) {
                            addTicketHeader(this.detailResponses);
                            TicketDetailAdapter2 adapter3 = new TicketDetailAdapter2(getActivity(), this.detailResponses, true, true, false);
                            this.views.listView.setAdapter(adapter3);
                        } else {
                            addTicketHeader(this.detailResponses);
                            TicketPassDetailAdapter adapter4 = new TicketPassDetailAdapter(getActivity(), this.detailResponses, true, true, false);
                            this.views.listView.setAdapter(adapter4);
                        }
                        ProgressDialogManager.getInstance().dismiss();
                    } else {
                        ProgressDialogManager.getInstance().dismiss();
                    }
                    // The prompt appears only outside return mode and when getH_stl_tp_cd of the
                    // last response is 11. Both buttons use the first response's pnr: one opens
                    // CashReceiptActivity, the other sends the cash receipt request at once.
                    if (!this.isReturn && "11".equals(data.getH_stl_tp_cd())) {
                        final String pnrNo = this.detailResponses.get(0).getH_pnr_no();
                        AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.rsv_issue_cash_receipt_message), "네", new CashReceiptButtonListener(this, pnrNo),
                                "아니오", new CashReceiptRequestListener(this, pnrNo));
                    }
                    // Posted so the save runs after this callback returns, on the thread whose
                    // looper the new Handler binds to. It runs for every non-empty kind code,
                    // including those that show no list.
                    new Handler().post(new TicketHistorySaveTask(this));
                    break;
                } else {
                    ProgressDialogManager.getInstance().dismiss();
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException exception) {
        ProgressDialogManager.getInstance().dismiss();

        // handleRequestError gets the first chance; when it returns true the task is only
        // cancelled.
        if (handleRequestError(task, exception)) {
            super.cancelTask(task);
        } else if (task.getId() == R.id.dao_ticket_detail) {
            // A detail failure ends the chain. After the message, TicketDetailCloseListener leaves
            // the screen according to isReturn.
            super.cancelTask(task);
            AlertDialogs.showMessage(getActivity(), exception.getMessage(), new TicketDetailCloseListener(this));
        } else if (task.getId() == R.id.dao_ticket_dosirak) {
            // A dosirak failure is not shown to the user; the list is built as on the logged-in
            // path, without reservations.
            super.cancelTask(task);
            addDosirakHeader(this.detailResponses, null);
            TicketDetailAdapter adapter = new TicketDetailAdapter(getActivity(), this.detailResponses, true, false);
            this.views.listView.setAdapter(adapter);
        } else {
            super.onTaskError(task, exception);
        }
    }

    @Override
    public boolean consumeBackPress() {
        return !this.isReturn;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, isReturn stays false, totalAmount stays 0 and ticketList stays null,
        // so onSessionEnd requests nothing.
        if (getArguments() != null) {
            this.isReturn = getArguments().getBoolean("ARG1");
            this.totalAmount = getArguments().getInt("ARG2");
            this.ticketList = (ArrayList<TicketList>) getArguments().getSerializable("ARG3");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setSecureScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSecureScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSecureScreen();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ticket_detail_btn_comfirm:
                getMainActivity().clearFragmentStack();
                pushScreen(TicketMainFragment.newInstance());
                return;
            case R.id.ticket_detail_btn_return:
                getMainActivity().clearFragmentStack();
                pushScreen(TicketListFragment.newInstance(2002));
                return;
            default:
                return;
        }
    }
}
