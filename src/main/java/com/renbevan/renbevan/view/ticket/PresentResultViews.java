/*
 * Binds the text fields of the ticket-present result layout for its fragment. For reservation
 * presents it also reveals the PNR row and clears the session's reservation-present flag.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;

class PresentResultViews {
	
	final TicketPresentResultFragment fragment;
	TextView									name;
	TextView									phone;
	TextView									pnrNumber;
	TextView									resultInfo;
	TextView									resultTitle1;
	TextView									resultMessage1;
	TextView									resultTitle2;
	TextView									resultMessage2;
	/**
	 * Used only inside the constructor, to toggle the PNR row's visibility.
	 */
	private LinearLayout							pnrLayout;

	
	public PresentResultViews(TicketPresentResultFragment ctx, View rootView) {
		fragment = ctx;
		
		name = (TextView)rootView.findViewById(R.id.ticket_present_txt_name);
		phone = (TextView)rootView.findViewById(R.id.ticket_present_txt_phone);
		pnrNumber = (TextView)rootView.findViewById(R.id.ticket_present_txt_pnr_number);
		resultInfo = (TextView)rootView.findViewById(R.id.ticket_present_txt_result_info);
		resultTitle1 = (TextView)rootView.findViewById(R.id.ticket_present_txt_result_title1);
		resultMessage1 = (TextView)rootView.findViewById(R.id.ticket_present_txt_result_message1);
		resultTitle2 = (TextView)rootView.findViewById(R.id.ticket_present_txt_result_title2);
		resultMessage2 = (TextView)rootView.findViewById(R.id.ticket_present_txt_result_message2);
		pnrLayout = (LinearLayout)rootView.findViewById(R.id.ticket_present_pnr_number);
		// isRsv was copied from the session when the fragment was constructed, so clearing the
		// session flag here does not change this screen. If the view is rebuilt, the fragment's
		// copy still holds true and the row is shown again.
		if (ctx.isRsv) {
			// The row is only ever made visible here. Otherwise it keeps the visibility the layout
			// declares.
			pnrLayout.setVisibility(View.VISIBLE);
			KTApplication.get().getSessionState().setRsvPresent(false);
		}
	}

}
