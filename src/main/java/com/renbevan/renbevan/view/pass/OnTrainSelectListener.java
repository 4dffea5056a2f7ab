/*
 * Callback that CommRsvInquiryAdapter reaches through TrainItemClickListener, with the position of
 * the row whose reserve button was clicked.
 */
package com.renbevan.renbevan.view.pass;

public interface OnTrainSelectListener {

	public void onItemSelected(int position);
	
}
