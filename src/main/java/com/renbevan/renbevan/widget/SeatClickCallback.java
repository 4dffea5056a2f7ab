/*
 * Toggles a tapped seat's selection. A seat whose tagid_seat_sgr_no tag is "000" is flipped here,
 * gated by changeCountListener; any other non-empty tag goes to updateSeatSelection with the new
 * state.
 */
package com.renbevan.renbevan.widget;

import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.vo.SeatInfoVO;

import app.util.StringUtil;

class SeatClickCallback implements OnSeatClickListener {

	final RsvSelectSeatScrollView rsvSelectSeatScrollView;

	SeatClickCallback(RsvSelectSeatScrollView rssScrollView) {
		rsvSelectSeatScrollView = rssScrollView;
	}

	@Override
	public void onSeatSelected(View v, SeatInfoVO seatInfo) {
		// Nothing happens without a changeCountListener or with an empty tag.
		if (rsvSelectSeatScrollView.changeCountListener != null) {
			SeatView SeatView = (SeatView) v;
			final String sgr_nO = (String) SeatView.getTag(R.id.tagid_seat_sgr_no);

			if (!StringUtil.isEmpty(sgr_nO)) {
				if (SeatView.getItem().isSelected()) {
					if ("000".equals(sgr_nO)) {
						// The seat flips only when the listener's check returns false. When it
						// returns true, the seat keeps its state here, and the select branch below
						// works the same way.
						if (!rsvSelectSeatScrollView.changeCountListener.canDeselect()) {
							SeatView.getItem().setSelected(false);
							SeatView.setSeatBackgroundResource(false);
						}
					} else {
						rsvSelectSeatScrollView.updateSeatSelection(sgr_nO, false);
					}
				} else {
					if ("000".equals(sgr_nO)) {
						if (!rsvSelectSeatScrollView.changeCountListener.canSelect()) {
							SeatView.getItem().setSelected(true);
							SeatView.setSeatBackgroundResource(true);
						}
					} else {
						rsvSelectSeatScrollView.updateSeatSelection(sgr_nO, true);
					}
				}
			}
		}
	}
}
