package com.renbevan.renbevan.dao.reservation;

import com.a.a.a.b;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class ReservationSeatListDao$SeatInfoDomainForResponse extends KTCommonDomain { 
   @b(a = "h_up_dn_dv_cd")
    private String h_up_dn_dv_cd;
   @b(a = "h_max_seat_no")
    private String maxSeatNo;
   @b(a = "h_peg_seat_flg")
    private String pegSeatFlg;
   @b(a = "h_psb_seat_cnt")
    private String psbSeatCnt;
   @b(a = "h_rs_tcls_cd")
    private String rsTclsCd;
   @b(a = "h_seat_arr_info")
    private String seatArrInfo;
   @b(a = "h_seat_dir_cd")
    private String seatDirCd;
   @b(a = "seat_infos")
    private ReservationSeatListDao$SeatInfos seatInfos;
   @b(a = "h_srcar_no")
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
