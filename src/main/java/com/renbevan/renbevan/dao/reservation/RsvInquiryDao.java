/*
 * Runs a train reservation inquiry through ReservationService and works out the next query date or
 * time from the result, so the caller can page forward. A caller passes an RsvInquiryRequest to
 * setRequest, then executeDao fills mResponse and hands it to processDomain. isMore, isTransfer,
 * setNextStartTime and setTransferNextTime read mResponse, so they need executeDao to have run
 * first. setNextDayStartTime needs only the request and the session date. The three set...Time
 * methods rewrite fields on the same request object, so the next executeDao sends the updated
 * values.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import app.util.AppLog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class RsvInquiryDao extends KTCommonDao implements Serializable {

    /**
     * Value of the response's strJobId that isTransfer treats as a transfer search.
     */
    private static final String JOB_ID_TRANSFER = "2";

    /**
     * Protected so that RsvProductInquiryDao reuses the same request object, and the set...Time
     * methods change it in place.
     */
    protected RsvInquiryRequest mRequest;

    /**
     * Null until the first executeDao, then replaced on each call.
     */
    protected RsvInquiryResponse mResponse;

    public RsvInquiryDao() {

    }

    @Override
    protected void executeDao() {

        // Throws NullPointerException if setRequest was never called.
        mResponse = getRestAdapterBuilder().build().create(ReservationService.class).getRsvInquiry(mRequest.getDevice(), mRequest.getVersion(), mRequest.getTxtSeatAttCd_4(),
            mRequest.getTxtSeatAttCd_3(), mRequest.getTxtSeatAttCd_2(), mRequest.getTxtCardPsgCnt(), mRequest.getTxtPsgFlg_5(),
            mRequest.getTxtPsgFlg_4(), mRequest.getTxtPsgFlg_3(), mRequest.getTxtPsgFlg_2(), mRequest.getTxtPsgFlg_1(), mRequest.getTxtGoHour(),
            mRequest.getSelGoTrain(), mRequest.getTxtGoStart(), mRequest.getTxtGoEnd(), mRequest.getTxtGoAbrdDt(), mRequest.getTxtJobDv(),
            mRequest.getTxtMenuId(), mRequest.getTxtGdNo(), mRequest.getRadJobId(), mRequest.getTxtTrnGpCd(), mRequest.getTxtCertNo(),
            mRequest.getTxtCertNo());

        processDomain(mResponse);
    }

    @Override
    public int getId() {
        return R.id.dao_rsv_inquiry;
    }

    /**
     * method name : getResponse <br />
     * description : getter Response <br />
     */
    public RsvInquiryResponse getResponse() {
        return mResponse;
    }

    /**
     * method name : isMore <br />
     * description : 다음 페이지가 있는지 확인한다. <br />
     */
    public boolean isMore() {
        // Only the exact flag "Y" counts; null or any other value means there is no further page.
        return "Y".equals(mResponse.getStrNextPageFlag());
    }

    /**
     * method name : isTransfer <br />
     * description : 환승조회 여부를 확인한다. <br />
     */
    public boolean isTransfer() {
        return JOB_ID_TRANSFER.equals(mResponse.getStrJobId());
    }

    /**
     * method name : setNextDayStartTime <br />
     * description : 다음날 00시부터 재조회 하기 위해 날짜와 시간을 설정해준다. <br />
     */
    public void setNextDayStartTime() {
        StringBuilder startTimeSB = new StringBuilder();

        // The session date is read as yyyyMMdd: characters 0-4 give the year, 4-6 the month and
        // 6-8 the day. A shorter or non-numeric value throws.
        String serverDate = KTApplication.get().getSessionState().getLastDepartureDate();

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.parseInt(serverDate.substring(0, 4)));
        // Calendar months are zero-based, hence minus one here and plus one when reading the month
        // back.
        cal.set(Calendar.MONTH, Integer.parseInt(serverDate.substring(4, 6)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(serverDate.substring(6, 8)));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        AppLog.debug("Cal date", cal.getTime().toString());
        // add rolls over month and year ends, so the last day of a month becomes day one of the
        // next month.
        cal.add(Calendar.DAY_OF_MONTH, 1);

        String calYear = DateUtil.padTwoDigits(cal.get(Calendar.YEAR));
        String calMonth = DateUtil.padTwoDigits(cal.get(Calendar.MONTH) + 1);
        String calDate = DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH));

        // Hour and minute are both 0 after the reset above, so the next query starts at the
        // beginning of the new day.
        String calHour = DateUtil.padTwoDigits(cal.get(Calendar.HOUR_OF_DAY));
        String calMinute = DateUtil.padTwoDigits(cal.get(Calendar.MINUTE));

        startTimeSB.append(calHour);
        startTimeSB.append(calMinute);
        startTimeSB.append("00");
        // Both the boarding date and the start time are rewritten here; the other two helpers
        // change only txtGoHour.
        mRequest.setTxtGoAbrdDt(calYear + calMonth + calDate);
        mRequest.setTxtGoHour(startTimeSB.toString());
    }

    /**
     * method name : setNextStartTime <br />
     * description : 마지막 열차의 환승순번이 1이면 그 출발시각에 1분을 추가하고, 아니면 끝에서 두번째 열차의 출발시각을 다음 조회 시각으로 설정한다. <br />
     */
    public void setNextStartTime() {
        StringBuffer startTimeSB = new StringBuffer();

        // An empty list throws on the index below, and the else branch needs at least two trains.
        List<TrainInfo> trnInfoList = mResponse.getTrainInfos().getTrainInfoList();
        // Example: when the last train has sequence "1" and starts at 1258, the result is 12:59,
        // giving 125900. Otherwise the second-to-last train's start time is used as is, with no
        // minute added.
        if ("1".equals(trnInfoList.get(trnInfoList.size() - 1).getTrasferSeqNo())) {
            String startTime = trnInfoList.get(trnInfoList.size() - 1).getStartTime();
            int nextOrderHour = Integer.parseInt(startTime.substring(0, 2));
            int nextOrderMin = Integer.parseInt(startTime.substring(2, 4));

            Calendar calen = Calendar.getInstance();
            calen.set(Calendar.HOUR_OF_DAY, nextOrderHour);
            calen.set(Calendar.MINUTE, nextOrderMin);
            // The added minute carries into the hour, and past 23:59 it wraps to hour 0. Only hour
            // and minute are read back, so the date change is dropped.
            calen.add(Calendar.MINUTE, 1);

            startTimeSB.append(DateUtil.padTwoDigits(calen.get(Calendar.HOUR_OF_DAY)));
            startTimeSB.append(DateUtil.padTwoDigits(calen.get(Calendar.MINUTE)));
            startTimeSB.append("00");
        } else {
            String startTime = trnInfoList.get(trnInfoList.size() - 2).getStartTime();
            startTimeSB.append(startTime);
        }

        mRequest.setTxtGoHour(startTimeSB.toString());
    }

    /**
     * method name : setRequest <br />
     * description : setter Request <br />
     */
    public void setRequest(RsvInquiryRequest rsvInquiryRequest) {
        mRequest = rsvInquiryRequest;
    }

    /**
     * method name : setTransferNextTime <br />
     * description : 환승 검색의 다음시간검색. 환승 마지막 열차 또는 환승 첫번째 열차에 1분추가 <br />
     */
    public void setTransferNextTime() {
        String startTime = "";
        StringBuffer startTimeSB = new StringBuffer();

        List<TrainInfo> trnInfoList = mResponse.getTrainInfos().getTrainInfoList();
        // Picks the same train as setNextStartTime but always adds one minute, in the else branch
        // too. Example: a second-to-last start of 1430 gives 143100.
        if ("1".equals(trnInfoList.get(trnInfoList.size() - 1).getTrasferSeqNo())) {
            startTime = trnInfoList.get(trnInfoList.size() - 1).getStartTime();
        } else {
            startTime = trnInfoList.get(trnInfoList.size() - 2).getStartTime();
        }

        // startTime needs at least four leading digits (HHmm). A shorter value throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        int nextOrderHour = Integer.parseInt(startTime.substring(0, 2));
        int nextOrderMin = Integer.parseInt(startTime.substring(2, 4));

        Calendar calen = Calendar.getInstance();
        calen.set(Calendar.HOUR_OF_DAY, nextOrderHour);
        calen.set(Calendar.MINUTE, nextOrderMin);
        calen.add(Calendar.MINUTE, 1);

        startTimeSB.append(DateUtil.padTwoDigits(calen.get(Calendar.HOUR_OF_DAY)));
        startTimeSB.append(DateUtil.padTwoDigits(calen.get(Calendar.MINUTE)));
        startTimeSB.append("00");

        mRequest.setTxtGoHour(startTimeSB.toString());
    }

    /**
     * Gson target for the response's trn_infos object. Its trn_info array becomes trainInfoList,
     * which stays null when the key is absent.
     */
    public class TrainInfos {

        @SerializedName("trn_info")
        private List<TrainInfo> trainInfoList;

        public List<TrainInfo> getTrainInfoList() {
            return trainInfoList;
        }

    }

}
