package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class ReservationSeatListDao$SeatInfoDomainForResponse extends KTCommonDomain { 
   @SerializedName("h_up_dn_dv_cd")
    private String h_up_dn_dv_cd;
   @SerializedName("h_max_seat_no")
    private String maxSeatNo;
   @SerializedName("h_peg_seat_flg")
    private String pegSeatFlg;
   @SerializedName("h_psb_seat_cnt")
    private String psbSeatCnt;
   @SerializedName("h_rs_tcls_cd")
    private String rsTclsCd;
   @SerializedName("h_seat_arr_info")
    private String seatArrInfo;
   @SerializedName("h_seat_dir_cd")
    private String seatDirCd;
   @SerializedName("seat_infos")
    private ReservationSeatListDao$SeatInfos seatInfos;
   @SerializedName("h_srcar_no")
    private String srcarNo;
    final ReservationSeatListDao dao;

    public ReservationSeatListDao$SeatInfoDomainForResponse(ReservationSeatListDao reservationseatlistdao)
    {
    	super();
        dao = reservationseatlistdao;
    }

    public String getH_up_dn_dv_cd()
    {
        return h_up_dn_dv_cd;
    }

    public String getMaxSeatNo()
    {
        return maxSeatNo;
    }

    public String getPegSeatFlg()
    {
        return pegSeatFlg;
    }

    public String getPsbSeatCnt()
    {
        return psbSeatCnt;
    }

    public String getRsTclsCd()
    {
        return rsTclsCd;
    }

    public String getSeatArrInfo()
    {
        return seatArrInfo;
    }

    public int getSeatArrInfoToInt()
    {
        return Integer.parseInt(seatArrInfo);
    }

    public String getSeatDirCd()
    {
        return seatDirCd;
    }

    public ReservationSeatListDao$SeatInfos getSeatInfos()
    {
        return seatInfos;
    }

    public String getSrcarNo()
    {
        return srcarNo;
    }
}
