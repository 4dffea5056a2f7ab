/*
 * Handles a tap on a seat. For a KTX train, an unselected seat and a train number other than
 * "027", it checks the seat against eight fixed seat-number and attribute pairs. For passenger
 * codes "009" or "010" it then shows a notice about a facing family seat, in forward or reverse
 * direction. It then tags the owning SeatView with the seat group number and forwards the
 * selection to that SeatView's listener. The notice comes before the selection callback, not
 * instead of it.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.vo.SeatInfoVO;

import app.dialog.AlertDialogs;

class SeatClickListener implements View.OnClickListener {

    private final String trainNo;
    private final String seatNo;
    private final String seatAttr;
    private final String passengerCode;
    private final String seatSgrNo;
    private final SeatInfoVO seatInfo;
    final SeatView seatView;

    SeatClickListener(SeatView seatView, SeatInfoVO seatInfo, String trn_no, String seat_no, String seat_att_cd, String psg_tp_cd, String seat_sgr_no) {

        this.seatView = seatView;
        this.seatInfo = seatInfo;
        this.trainNo = trn_no;
        this.seatNo = seat_no;
        this.seatAttr = seat_att_cd;
        this.passengerCode = psg_tp_cd;
        this.seatSgrNo = seat_sgr_no;
    }

    @Override
    public void onClick(View v) {
    	String cType = KTApplication.get().getSessionState().getTrainName();
        try {
        	// Any exception in this check, such as from a null train name or a null string field,
        	// is caught and ignored, so the tag and callback below still run.
        	if (cType.equals("KTX") && !seatInfo.isSelected()){
        		if (!trainNo.equals("027")) {
        			// Each pair must match on both values: seat "30" with attribute "8B" matches,
        			// but seat "30" with "8A" does not.
        			if ((seatNo.equals("29") && seatAttr.equals("8A")) 
        					|| (seatNo.equals("30") && seatAttr.equals("8B")) 
        					|| (seatNo.equals("31") && seatAttr.equals("8C")) 
        					|| (seatNo.equals("32") && seatAttr.equals("8D")) 
        					|| (seatNo.equals("33") && seatAttr.equals("9A")) 
        					|| (seatNo.equals("34") && seatAttr.equals("9B")) 
        					|| (seatNo.equals("35") && seatAttr.equals("9C")) 
        					|| (seatNo.equals("36") && seatAttr.equals("9D"))){
        				
                		// A matching seat with any other passenger code gets no notice.
                		if (passengerCode.equals("009")) {
                			AlertDialogs.showMessage(seatView.getContext(), "선택하신 좌석은 맞은편 고객과 마주보고 가는 KTX 가족석 순방향 좌석입니다.");
                		} else if (passengerCode.equals("010")) {
                			AlertDialogs.showMessage(seatView.getContext(), "선택하신 좌석은 맞은편 고객과 마주보고 가는 KTX 가족석 역방향 좌석입니다.");
                		}
                	}
        		}            	
        	}
		} catch (Exception e) {
		}
        
        

        // The tag is set before the callback, so the value is already on the SeatView when the
        // listener runs.
        seatView.setTag(R.id.tagid_seat_sgr_no, seatSgrNo);

        if (seatView.clickListener != null) {
            // The callback passes the SeatView's own self and seatInfo fields, not the seatInfo
            // held by this listener; with no listener registered, a click only sets the tag.
            seatView.clickListener.onSeatSelected(seatView.self, seatView.seatInfo);
        }
    }
}
