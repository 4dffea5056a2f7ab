/*
 * Shows the purchase history screen, where the user picks a date range with a preset button or a
 * date-picker activity and the inquiry button sends it to the server. setUpList puts the search
 * controls into a list header and wires up the list. The preset handlers fill startDate and
 * endDate, and onActivityResult fills them from the picker. onClick checks the span and calls
 * requestTicketList, and the reply returns through onTaskComplete, which regroups the reservations
 * into the adapter or shows the no-data layout. buyHistoryViews must be built in onCreateView
 * before initViews runs, since setUpList needs its list.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.DeviceUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 예매내역 화면
 * 
 */
public class TicketBuyHistoryFragment extends BaseScreenFragment implements android.view.View.OnClickListener {

    /**
     * Created in onCreateView before initViews runs; holds the list and the empty-state layout.
     */
    private BuyHistoryViewHolder buyHistoryViews;
    /**
     * Created in setUpList from the header view, so it is null until then.
     */
    private HistoryViewHolder historyViews;

    private View headerView;

    /**
     * Package-visible so ReservationItemClickListener can read the tapped reservation.
     */
    TicketListAdapter ticketListAdapter;

    /**
     * Range strings sent in the request; the inquiry check parses them as yyyyMMdd, and picker
     * results overwrite them directly.
     */
    private String startDate, endDate;
    /**
     * Assigned only in initViews; the direct branch of setDatePreset redisplays them.
     */
    private Date fromDate, toDate;
    /**
     * Sent as the page number; nothing in this class changes it, so each request asks for page 1.
     */
    private int pageNo = 1;

    /**
     * Read by the date click listeners: only "direct" lets a tap on a date field open the picker.
     */
    String periodType = "direct";

    public static TicketBuyHistoryFragment newInstance() {
        return new TicketBuyHistoryFragment();
    }

    // 현재 날짜의 2주전 날짜를 가져온다.
    public static String getDefaultFromDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        // 1209600000 ms is 14 × 24 × 60 × 60 × 1000, so the result is 14 days of elapsed time
        // before now, formatted with dots.
        Date today = new Date(System.currentTimeMillis() - 1209600000L);

        return df.format(today);
    }

    private void setUpList() {
        // 목록 설정.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.fragment_ticket_history_header, null);

        historyViews = new HistoryViewHolder(this, headerView);

        ticketListAdapter = new TicketListAdapter(getActivity(), R.layout.item_ticket_list, false);

        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts item positions by one for the click listener.
        buyHistoryViews.listView.addHeaderView(headerView);
        buyHistoryViews.listView.setAdapter(ticketListAdapter);
        buyHistoryViews.listView.setOnItemClickListener(new ReservationItemClickListener(this));
    }

    public static Date getDateBefore14Days(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -14);

        return cal.getTime();
    }

    /**
     * Negative months go back. Calendar clamps the day when the target month is shorter, so the
     * 31st moved one month into a 30-day month lands on the 30th.
     */
    public static Date addMonths(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, month);

        return cal.getTime();
    }

    /*개월수 계산*/
    private boolean isOverThreeMonths(String fromDate, String toDate) {

        // Both arguments must be yyyyMMdd; a string that fails to parse leaves its calendar at the
        // current time.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        Calendar fCal = Calendar.getInstance();
        Calendar tCal = Calendar.getInstance();
        try {
            fCal.setTime(fmt.parse(fromDate));
            tCal.setTime(fmt.parse(toDate));
        } catch (ParseException e) {
        }

        // Moves the end back three months and compares: if that point is still after the start,
        // the span exceeds three months. For example, an end on the 15th minus three months lands
        // on the 15th, which is after a start on the 1st of that month, so the result is true.
        tCal.add(Calendar.MONTH, -3);

        if ((tCal.getTimeInMillis() - fCal.getTimeInMillis()) > 0) {
            return true;
        }

        return false;
    }

    /*
     * 티켓 예매내역 요청
     */
    private void requestTicketList(String fromDate, String toDate) {
        TicketListDao ticketListDao = new TicketListDao();
        // TicketListRequest is an inner class, so it is created through the dao instance.
        TicketListDao.TicketListRequest request = ticketListDao.new TicketListRequest();

        request.setTxtDeviceId(DeviceUtil.getDeviceId(getActivity()));
        // The same "2" is passed to TicketUtils.groupReservations when the response is handled.
        request.setTxtIndex("2");
        request.sethPageNo(String.valueOf(pageNo));
        request.sethAbrdDtFrom(fromDate);
        request.sethAbrdDtTo(toDate);

        UserSession session = KTApplication.get().getSessionState();
        // Non-members are identified by the name, phone number and password held in the session;
        // members send only the Y flag.
        if (session.isNonMember() == true) {
            request.setHiduserYn("N");
            request.setHidName(session.getCustomerName());
            request.setHidTeleNo(session.getPhoneNumber());
            request.setHidPwd(session.getPassword());
        } else {
            request.setHiduserYn("Y");
        }

        ticketListDao.setRequest(request);
        // Hands the dao to the base fragment's task runner; the response is handled in
        // onTaskComplete under R.id.dao_ticket_list.
        executeTask(ticketListDao);
    }

    @Override
    public void onSessionEnd() {
        // Asks the main activity to refresh its view; onActivityCreated also calls this.
        getMainActivity().updateMainView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_ticket_buy_history, container, false);
        // Must exist before initViews, because setUpList attaches the header and the adapter to
        // its list.
        buyHistoryViews = new BuyHistoryViewHolder(this, layoutView);
        return initViews(layoutView);
    }

    protected View initViews(View layoutView) {
        KTApplication.get().getSessionState().setTicketRequested(true);
        setupHeader(getResources().getString(R.string.title_ticket_history), layoutView);


        // setUpList creates historyViews, so the listener wiring below has to follow it.
        setUpList();

        historyViews.directButton.setOnClickListener(this);
        historyViews.period14Button.setOnClickListener(this);
        historyViews.period30Button.setOnClickListener(this);
        historyViews.period90Button.setOnClickListener(this);
        historyViews.inquiryButton.setOnClickListener(this);

        historyViews.directButton.setSelected(true);

        // 오늘날짜 선택되도록
        Date today = new Date(); // 현재 날짜
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(today);
        // The initial range starts 7 days before today and ends today.
        startCal.add(Calendar.DATE, -7);
        Date sdate = startCal.getTime();

        startDate = DateUtil.formatDate(sdate);
        endDate = DateUtil.formatDate(today);

        fromDate = sdate;
        toDate = today;

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);


        historyViews.fromDateText.setText(format.format(fromDate));
        historyViews.toDateText.setText(format.format(toDate));
        historyViews.fromDateText.setOnClickListener(new FromDateClickListener(this));
        historyViews.toDateText.setOnClickListener(new ToDateClickListener(this));

        return layoutView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both date fields are reset to dark gray on any result, a cancel included.
        historyViews.fromDateText.setTextColor(Color.rgb(66, 66, 66));
        historyViews.toDateText.setTextColor(Color.rgb(66, 66, 66));
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 comes from FromDateClickListener and code 2 from ToDateClickListener. Only
            // the strings change here; fromDate and toDate keep their initial values.
            if (requestCode == 1) {
                startDate = data.getStringExtra("selectedDate");
                historyViews.fromDateText.setText(DateUtil.formatDateDots(startDate));
            } else if (requestCode == 2) {
                endDate = data.getStringExtra("selectedDate");
                historyViews.toDateText.setText(DateUtil.formatDateDots(endDate));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refreshes the main activity's view as soon as the host activity exists.
        onSessionEnd();
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_ticket_list:
                // 예메내역.
                TicketListDao ticketListDao = (TicketListDao) task;

                // The raw rsvList is grouped by TicketUtils with the same index "2" the request
                // sent, and the adapter holds the grouped list.
                final List<TicketListDao.ReservationList> ticketLists = TicketUtils.groupReservations("2",
                        ticketListDao.getResponse().getRsvList());

                // Cleared first, so a null or empty result leaves the list empty under the no-data
                // layout.
                ticketListAdapter.clear();

                if (ticketLists != null && ticketLists.size() > 0) {
                    ticketListAdapter.addAll(ticketLists);
                    ticketListAdapter.notifyDataSetChanged();

                    buyHistoryViews.noDataLayout.setVisibility(View.GONE);
                } else {
                    buyHistoryViews.noDataLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    @Override
    public void onTaskError(Task task, AppException cause) {
        super.onTaskError(task, cause);
    }

    public void setDatePreset(String type) {
        Date midate = new Date();
        Date fmdate = midate;
        // midate, fmdate and mpreDdate are the same Date, taken once so both ends of the range use
        // one instant.
        Date mpreDdate = midate;

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        AppLog.debug("date : " + sdf.format(fmdate));

        if (type.equals("days_14")) {
            /*2주전 날짜*/
            historyViews.fromDateText.setText(getDefaultFromDate());
            historyViews.toDateText.setText(sdf.format(midate));
            // The shown from-date subtracts 14 days of milliseconds via getDefaultFromDate, while
            // startDate steps back 14 calendar days with Calendar.
            startDate = DateUtil.formatDate(getDateBefore14Days(mpreDdate));
            endDate = DateUtil.formatDate(midate);
        } else if (type.equals("days_30")) {
            // Goes back one calendar month, so the span depends on the month's length rather than
            // being a fixed 30 days.
            Date date30 = addMonths(midate, -1);
            AppLog.debug("1개월전 : " + sdf.format(date30));
            historyViews.fromDateText.setText(sdf.format(date30));
            historyViews.toDateText.setText(sdf.format(midate));
            startDate = DateUtil.formatDate(date30);
            endDate = DateUtil.formatDate(midate);
        } else if (type.equals("days_90")) {
            /*3개월전 날짜*/
            Date date90 = addMonths(midate, -3);
            AppLog.debug("3개월전 : " + sdf.format(date90));
            historyViews.fromDateText.setText(sdf.format(date90));
            historyViews.toDateText.setText(sdf.format(midate));
            startDate = DateUtil.formatDate(date90);
            endDate = DateUtil.formatDate(midate);
        }
        /*직접조회*/
        else {
            SimpleDateFormat fromformat = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
            // Redisplays the range set in initViews, since fromDate and toDate are assigned
            // nowhere else. A date picked earlier is replaced by it in startDate and endDate.
            historyViews.fromDateText.setText(fromformat.format(fromDate));
            historyViews.toDateText.setText(fromformat.format(toDate));
            startDate = DateUtil.formatDate(fromDate);
            endDate = DateUtil.formatDate(toDate);
        }
    }

    @Override
    public void onClick(View v) {
        // Each period button selects itself, deselects the other three, records periodType and
        // fills in the dates; only the inquiry button sends a request.
        switch (v.getId()) {
            case R.id.ticket_history_btn_direct_input: {
                historyViews.directButton.setSelected(true);
                historyViews.period14Button.setSelected(false);
                historyViews.period30Button.setSelected(false);
                historyViews.period90Button.setSelected(false);

                periodType = "direct";
                setDatePreset(periodType);

                break;
            }

            case R.id.ticket_history_btn_14day_input: {
                historyViews.directButton.setSelected(false);
                historyViews.period14Button.setSelected(true);
                historyViews.period30Button.setSelected(false);
                historyViews.period90Button.setSelected(false);

                periodType = "days_14";
                setDatePreset(periodType);

                break;
            }

            case R.id.ticket_history_btn_month_input: {
                historyViews.directButton.setSelected(false);
                historyViews.period14Button.setSelected(false);
                historyViews.period30Button.setSelected(true);
                historyViews.period90Button.setSelected(false);

                periodType = "days_30";

                setDatePreset(periodType);

                break;
            }

            case R.id.ticket_history_btn_3month_input: {
                historyViews.directButton.setSelected(false);
                historyViews.period14Button.setSelected(false);
                historyViews.period30Button.setSelected(false);
                historyViews.period90Button.setSelected(true);

                periodType = "days_90";

                setDatePreset(periodType);

                break;
            }

            case R.id.ticket_history_btn_inquiry: {
                /*기간 - 개월수 validation*/
                if (isOverThreeMonths(startDate, endDate)) {
                    AlertDialogs.showMessage(getActivity(), "최대 3개월 단위로 조회할 수 있습니다.\n검색일자를 확인하여주세요.");
                } else {
                    requestTicketList(startDate, endDate);
                }

                break;
            }


        }

    }
}
