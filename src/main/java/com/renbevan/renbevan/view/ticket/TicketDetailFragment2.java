/*
 * Loads the full details of a list of tickets one request at a time and shows them in a list.
 * onCreate reads the tickets from the "ARG1" argument and keeps each ticket's accept flag from its
 * first TrainInfo. onActivityCreated then calls onSessionEnd, which shows the progress dialog and
 * requests the detail at requestIndex. Each completed request appends its response to
 * ticketDetails and asks for the next, until the counts match. The last response dismisses the
 * dialog, adds the header and picks an adapter. Item taps open receipts, and a failed request
 * shows a dialog whose button goes back.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailRequest;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.domain.ticket.TicketList.TrainInfo;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests and shows the details of the given tickets one after another.
 */
public class TicketDetailFragment2 extends BaseScreenFragment implements View.OnClickListener {

    /** viewholder instance. */
    private TicketDetailViewHolder viewHolder;

    /** Ticket list. */
    private List<TicketList> ticketList;

    /** Request index. */
    private int requestIndex;

    /** Array of acceptTGT flags. */
    private String[] acceptFlags;

    /** List of Ticket Detail Response. */
    List<TicketDetailResponse> ticketDetails;

    /**
     * Adds the info header to the list.
     */
    private void addTicketInfoHeader() {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header =
                inflater.inflate(R.layout.header_fragment_ticket_issue, null);
        TextView vTxtHeader =
                (TextView) header.findViewById(R.id.header_fragment_ticket_issue_txt_ticket_info);
        vTxtHeader.setText("승차권 이미지를 선택하면 영수증을 조회할 수 있습니다.");
        header.setFocusable(true);
        header.setFocusableInTouchMode(true);
        header.requestFocus();
        // The header takes list position 0, which ReceiptItemClickListener skips and subtracts
        // when it maps taps to ticketDetails.
        this.viewHolder.listView.addHeaderView(header);
    }

    /**
     * Makes a new instance.
     * 
     * @param ticketList List<TicketList>
     * @return TicketDetailFragment2
     */
    public static TicketDetailFragment2 newInstance(List<TicketList> ticketList) {
        TicketDetailFragment2 fragment = new TicketDetailFragment2();

        Bundle b = new Bundle();
        // The list is stored as a parcelable array list under "ARG1", so the caller's list must be
        // an ArrayList or this cast throws.
        b.putParcelableArrayList("ARG1", (ArrayList<? extends Parcelable>) ticketList);

        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Request detail info.
     * 
     * @param ticketList List<TicketList>
     * @param index int
     */
    private void requestDetail(List<TicketList> ticketList, int index) {
        // Only the first TrainInfo of the ticket at index supplies the four identifying values
        // sent in the request.
        List<TrainInfo> trainInfos = ticketList.get(index).getTrainInfoList();
        String wctNo = trainInfos.get(0).getWctNo();
        String saleDt = trainInfos.get(0).getSaleDt();
        String saleSqNo = trainInfos.get(0).getSaleSqNo();
        String retPwd = trainInfos.get(0).getRetPw();


        TicketDetailDao detailDao = new TicketDetailDao();
        TicketDetailRequest request = detailDao.new TicketDetailRequest();
        request.setSaleDt(saleDt);
        request.setWctNo(wctNo);
        request.setSaleSqNo(saleSqNo);
        request.setRetPwd(retPwd);
        detailDao.setRequest(request);
        // The result comes back through onTaskComplete or onTaskError under the task id
        // R.id.dao_ticket_detail.
        executeTask(detailDao);
    }

    @Override
    public void onSessionEnd() {
        // An empty or missing list sends nothing and shows no dialog. Otherwise the sequence
        // resumes at requestIndex, which is 0 on first entry and after a finished run.
        if (ticketList != null && ticketList.size() > 0) {
            ProgressDialogManager.getInstance().show(getActivity());
            requestDetail(ticketList, requestIndex);
        }
    }

    /**
     * Inflates the screen layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_ticket_detail, container, false);

        viewHolder = new TicketDetailViewHolder(this, v);

        return setupView(v);
    }

    protected View setupView(View v) {
        setupHeader("승차권상세", v);
        this.viewHolder.confirmLayout.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
        case R.id.dao_ticket_detail:
            TicketDetailResponse detail = ((TicketDetailDao) task).getResponse();

            // acceptFlags is indexed like ticketList, so the response for ticket i gets the flag
            // read in onCreate for ticket i. The adapters show a stamp when that flag is "Y".
            detail.setH_pbp_acep_tgt_flg(acceptFlags[requestIndex]);
            // Starting at index 0 replaces the list, so a rerun of the sequence does not append to
            // an earlier run's results.
            if (null == ticketDetails || requestIndex == 0) {
                ticketDetails = new ArrayList<TicketDetailResponse>();
            }

            ticketDetails.add(detail);
            // With three tickets: after the first response the size is 1 < 3, so index 1 is
            // requested, then index 2. The third response makes the size 3 and ends the loop.
            if (ticketDetails.size() < ticketList.size()) {
                requestIndex++;
                requestDetail(ticketList, requestIndex);
            } else {
                ProgressDialogManager.getInstance().dismiss();
                // Resetting to 0 lets a later onSessionEnd start the whole sequence again.
                requestIndex = 0;

                // detail here is the last response, so its kind code decides the adapter for every
                // row.
                String h_tk_knd_cd = detail.getH_tk_knd_cd();
                if (!StringUtil.isEmpty(h_tk_knd_cd)) {
                    // The header is added only once, because this branch can run again on a later
                    // sequence.
                    if (this.viewHolder.listView.getHeaderViewsCount() == 0) {
                        addTicketInfoHeader();
                    }

                    // The nine listed codes use TicketDetailAdapter. "13" uses
                    // TicketDetailAdapter2 or TicketPassDetailAdapter, depending on
                    // TicketUtils.isEligibleTrainType. Any other code leaves the adapter
                    // unchanged, though the click listener is still set below.
                    if (h_tk_knd_cd.equals("72") || h_tk_knd_cd.equals("74")
                            || h_tk_knd_cd.equals("75") || h_tk_knd_cd.equals("87")
                            || h_tk_knd_cd.equals("89") || h_tk_knd_cd.equals("94")
                            || h_tk_knd_cd.equals("90") || h_tk_knd_cd.equals("92")
                            || h_tk_knd_cd.equals("93")) {
                        TicketDetailAdapter ticketDetailAdapter2 = new TicketDetailAdapter(getActivity(), ticketDetails, false, false);
                        this.viewHolder.listView.setAdapter(ticketDetailAdapter2);
                    } else if (h_tk_knd_cd.equals("13")) {
                        if (TicketUtils.isEligibleTrainType(detail.getH_schd_tk_knd_cd())) {
                            TicketDetailAdapter2 ticketDetailAdapter2 = new TicketDetailAdapter2(getActivity(), ticketDetails, false, true, false);
                            this.viewHolder.listView.setAdapter(ticketDetailAdapter2);
                        } else {
                            TicketPassDetailAdapter ticketDetailAdapter2 = new TicketPassDetailAdapter(getActivity(), ticketDetails, false, true, false);
                            this.viewHolder.listView.setAdapter(ticketDetailAdapter2);
                        }
                    }

                    this.viewHolder.listView.setOnItemClickListener(new ReceiptItemClickListener(this));
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException appExcp) {
        // The dialog is dismissed first, so it is gone whichever branch below handles the error.
        ProgressDialogManager.getInstance().dismiss();

        // When the base class handles the error, the task is cancelled and no message is shown.
        if (handleRequestError(task, appExcp)) {
            cancelTask(task);
            return;
        }

        switch (task.getId()) {
        case R.id.dao_ticket_detail:
            cancelTask(task);
            AlertDialogs.showMessage(getActivity(), appExcp.getMessage(),
                                new RetryClickListener(this));
            break;

        default:
            super.onTaskError(task, appExcp);
            break;
        }

    }

    /**
     * Reads the ticket list and their acceptTGT flags from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Each ticket must have at least one TrainInfo, because its first entry's accept flag
            // is copied into acceptFlags at the same index.
            ticketList = (ArrayList<TicketList>) getArguments().getSerializable("ARG1");

            int length = ticketList.size();
            acceptFlags = new String[length];
            for (int i = 0; i < length; i++) {
                List<TrainInfo> trainInfos = ticketList.get(i).getTrainInfoList();
                acceptFlags[i] = trainInfos.get(0).getH_pbp_acep_tgt_flg();
            }
        }
    }

    /**
     * Starts requesting the ticket details.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests start only once the activity exists, since onSessionEnd shows the progress
        // dialog on getActivity().
        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clearSecureScreen();
    }
}
