package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.vo.SeatInfoVO;

import java.util.List;

public class ReservationSeatListDao$SeatInfos { 
    @SerializedName("seat_info")
    private List<SeatInfoVO> seatInfoList;
    final ReservationSeatListDao dao;

    public ReservationSeatListDao$SeatInfos(ReservationSeatListDao reservationseatlistdao)
    {
        dao = reservationseatlistdao;
    }

    public List<SeatInfoVO> getSeatInfos()
    {
        return seatInfoList;
    }

    public void setSeatInfos(List<SeatInfoVO> list)
    {
        seatInfoList = list;
    }
}
