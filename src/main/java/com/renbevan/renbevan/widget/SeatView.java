/*
 * A single seat cell. setSeatInfo inflates a forward or reverse seat layout into this frame, picks
 * the on and off background drawables from the direction and the sale flag, and attaches a click
 * listener only to seats that can be sold. A seat whose getNoOffFreeDv is not "000" gets a plain
 * white button with no number, no listener and no background drawables. setSeatBackgroundResource
 * swaps between the chosen drawables as selection changes. updateSeatState switches the button
 * between the seat number and an attribute icon. setSeatInfo must run before any method that
 * touches seatHolder or seatInfo.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.vo.SeatInfoVO;

public class SeatView extends FrameLayout {

	SeatView self;

	/**
	 * Both stay 0 for seats outside the "000" branch, so setSeatBackgroundResource then passes
	 * resource 0, which clears the background.
	 */
	private int backgroundOn;
	private int backgroundOff;

	private SeatButtonHolder seatHolder;
	SeatInfoVO seatInfo;

	private int seatTextBackground;

	private Context context;

	OnSeatClickListener clickListener;

	public SeatView(Context context) {
		super(context);
		initView();
		this.context = context;
	}

	public SeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		this.context = context;
	}

	public SeatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		this.context = context;
	}

	private void initView() {
		self = this;
		int padding = getResources().getDimensionPixelSize(
				R.dimen.select_seat_layout_seat_padding);
		super.setPadding(padding, padding, padding, padding);
	}

	/**
	 * Maps a seat attribute code to an icon drawable. Any unlisted code yields 0, which
	 * updateSeatState treats as "no icon".
	 */
	private void setSeatTextBackground(int attr) {
		switch (attr) {
		case 18:
			seatTextBackground = R.drawable.r_seatopt_06;
			break;
		case 19:
			seatTextBackground = R.drawable.r_seatopt_01;
			break;
		case 21:
			seatTextBackground = R.drawable.r_seatopt_03;
			break;
		case 28:
			seatTextBackground = R.drawable.r_seatopt_04;
			break;
		case 31:
			seatTextBackground = R.drawable.r_seatopt_02;
			break;
		case 32:
			seatTextBackground = R.drawable.r_seatopt_07;
			break;
		case 29:
			seatTextBackground = R.drawable.r_seatopt_05;
			break;
		default:
			seatTextBackground = 0;
			break;
		}
	}

	/**
	 * State 1 shows the seat number on a transparent background. State 2 clears the text and shows
	 * the attribute icon if one was mapped. Any other value changes nothing.
	 */
	public void updateSeatState(int state) {
		if(state == 1){
			seatHolder.selectButton
			.setBackgroundResource(android.R.color.transparent);
			seatHolder.selectButton.setText(seatInfo.getConSeatNo());
		}else if(state == 2){
			seatHolder.selectButton.setText("");
			if (seatTextBackground > 0) {
				seatHolder.selectButton.setBackgroundResource(seatTextBackground);
			} else {
				seatHolder.selectButton
						.setBackgroundResource(android.R.color.transparent);
			}
		}
	}

	public SeatInfoVO getItem() {
		return seatInfo;
	}

	public String getSeatNumber() {
		return seatInfo.getSeatNo();
	}

	public void setOnSeatViewClickListener(OnSeatClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setSeatBackgroundResource(boolean state) {
		if (state) {
			seatHolder.directionLayout.setBackgroundResource(backgroundOn);
		} else {
			seatHolder.directionLayout.setBackgroundResource(backgroundOff);
		}
	}

	/**
	 * Each call inflates another layout as a child of this frame and replaces seatHolder, so it is
	 * called once per SeatView.
	 */
	public void setSeatInfo(SeatInfoVO seatInfo) {
		this.seatInfo = seatInfo;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		boolean salePsb = "Y".equals(seatInfo.getSalePsbFlg()) ? true : false;
		if (!"000".equals(seatInfo.getNoOffFreeDv())) {
			seatHolder = new SeatButtonHolder(this, inflater.inflate(
					R.layout.layout_seat_forward, SeatView.this, true));
			seatHolder.selectButton.setBackgroundColor(Color.WHITE);
			seatHolder.directionLayout
					.setBackgroundResource(android.R.color.transparent);
		} else {
			// Direction code "009" gets the forward layout and the active drawables. Any other
			// code gets the reverse layout and the inactive drawables. In both cases the selected
			// drawable is fixed, and the off drawable depends on salePsb.
			if ("009".equals(seatInfo.getForRevDirDv())) {
				seatHolder = new SeatButtonHolder(this, inflater.inflate(
						R.layout.layout_seat_forward, SeatView.this, true));
				backgroundOff = salePsb ? R.drawable.c_activeseat_01 : R.drawable.c_activeseat_02;
				backgroundOn = R.drawable.c_activeseat_03;
			} else {
				seatHolder = new SeatButtonHolder(this, inflater.inflate(
						R.layout.layout_seat_reverse, SeatView.this, true));
				backgroundOff = salePsb ? R.drawable.c_inactiveseat_01 : R.drawable.c_inactiveseat_02;
				backgroundOn = R.drawable.c_inactiveseat_03;
			}
			this.setSeatTextBackground(seatInfo.getDmdSeatAttToInt());
			this.setSeatNumber(seatInfo.getConSeatNo());

			// These values are captured for the SeatClickListener attached below.
			final String rsvPsbFlg = seatInfo.getSgrNo();
			final String seatNo = seatInfo.getSeatNo();

			final String seatNumber = seatInfo.getConSeatNo();

			final String attr = seatInfo.getDmdSeatAtt();

			final String dirFlag = seatInfo.getForRevDirDv();
			// Only sellable seats get a click listener. Unsellable seats still show their number
			// but ignore taps.
			if(salePsb){
				seatHolder.selectButton.setOnClickListener(new SeatClickListener(this,seatInfo,attr,seatNo,seatNumber,dirFlag,rsvPsbFlg));
				seatHolder.directionLayout.setContentDescription(seatInfo.getConSeatNo()+"예약가능");
			}else{
				seatHolder.directionLayout.setContentDescription(seatInfo.getConSeatNo()+"예약불가");
			}
			// The initial background mirrors the model's selected flag, so a rebuilt row shows
			// earlier selections.
			if (seatInfo.isSelected()) {
				setSeatBackgroundResource(true);
			} else {
				setSeatBackgroundResource(false);
			}
		}

	}

	/**
	 * Reads the context field, which the constructors set after initView. It is therefore
	 * available by the time setSeatInfo calls this.
	 */
	public void setSeatNumber(String seatNumber) {
		seatHolder.selectButton.setText(seatNumber);
		seatHolder.selectButton.setTypeface(FontUtil.loadTypeface(context));
	}

}
