/*
 * Builds a ticket card from a TicketDetailResponse. buildView inflates item_ticket_view and fills
 * the views found by TicketViewHolder: departure date, a fare info child view, one seat info view
 * per ticket, amounts, sale time and return number. It then picks a status stamp. setSecurity and
 * setBisang must be called before buildView, because their flags are read only there. Security
 * mode shows an animated image started 300 ms later by TicketSecurityAnimator and hides the status
 * stamp. The bisang stamp, applied last, replaces any earlier stamp.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.vo.TicketInfo;
import app.util.StringUtil;

import java.util.List;

public class TicketView extends LinearLayout {

	/**
	 * Null until buildView runs. TicketSecurityAnimator reads it.
	 */
	TicketViewHolder holder;
	private boolean security;
	private boolean bisang;
	private boolean ticketTopVisible;
	private TicketDetailResponse ticketDetail;

	/**
	 * Only stores its arguments. Nothing is shown until buildView is called.
	 */
	public TicketView(Context context, boolean ticketTopVisible,
			TicketDetailResponse ticketDetail) {
		super(context);
		this.ticketTopVisible = ticketTopVisible;
		this.ticketDetail = ticketDetail;
	}

	public void setSecurity() {
		this.security = true;
	}

	public void setBisang() {
		bisang = true;
	}

	/**
	 * Each call inflates another copy of the ticket layout into this view and replaces holder.
	 */
	public void buildView() {

		this.setGravity(android.view.Gravity.CENTER_VERTICAL);
		this.holder = new TicketViewHolder(this, LayoutInflater.from(
				getContext()).inflate(R.layout.item_ticket_view, this));
		List<TicketInfo> ticketInfoList = ticketDetail.getTicketInfos()
				.getTicketInfoList();
		// 티켓 상단 이미지
		if (ticketTopVisible) {
			holder.ticketTopImage.setVisibility(View.VISIBLE);
		} else {
			holder.ticketTopImage.setVisibility(View.GONE);
		}

		// 차량정보 출력 시작

		// 날짜 출력 부분
		String dptDt = ticketInfoList.get(0).getH_dpt_dt();
		if (!StringUtil.isEmpty(dptDt)) {
			holder.dateText.setText(DateUtil.formatDateKoreanWeekday(dptDt));
			holder.dateText.setTypeface(FontUtil.loadTypeface(getContext()));
		}
		TicketView2 fareInfoView = new TicketView2(
				getContext(), ticketDetail);
		holder.trainInfoLayout.addView(fareInfoView);

		for (int ticketInfoNo = 0; ticketInfoNo < ticketInfoList.size(); ticketInfoNo++) {
			// A lone ticket passes true to TicketSeatInfoView, and every ticket of a multi-ticket
			// list passes false.
			if (ticketInfoList.size() == 1) {
				TicketSeatInfoView seatInfoView_SingleTicket = new TicketSeatInfoView(
						getContext(), true, ticketInfoNo,
						ticketInfoList.get(ticketInfoNo));
				holder.seatInfoLayout.addView(seatInfoView_SingleTicket);
			} else {
				TicketSeatInfoView seatInfoView_MultiTicket = new TicketSeatInfoView(
						getContext(), false, ticketInfoNo,
						ticketInfoList.get(ticketInfoNo));
				holder.seatInfoLayout.addView(seatInfoView_MultiTicket);
			}
		}

		// 차량정보 출력 끝

		// 티켓 금액 출력 시작

		// 운임
		String h_tot_fare_amt = ticketDetail.getH_tot_fare_amt();
		// An empty amount leaves that text view as the layout defines it.
		if (!StringUtil.isEmpty(h_tot_fare_amt)) {
			holder.fareText.setText(NumberFormatUtils.formatWon(h_tot_fare_amt));
			holder.fareText.setTypeface(FontUtil.loadTypeface(getContext()));
		}
		// 할인
		String h_tot_disc_amt = ticketDetail.getH_tot_disc_amt();
		if (!StringUtil.isEmpty(h_tot_disc_amt)) {
			holder.discountText.setText(NumberFormatUtils.formatWon(h_tot_disc_amt));
			holder.discountText.setTypeface(FontUtil.loadTypeface(getContext()));
		}
		// 실구매금액
		String h_tot_rcvd_amt = ticketDetail.getH_tot_rcvd_amt();
		if (!StringUtil.isEmpty(h_tot_rcvd_amt)) {
			holder.amountText.setText(NumberFormatUtils.formatWon(h_tot_rcvd_amt));
			holder.amountText.setTypeface(FontUtil.loadTypeface(getContext()));
		}

		// 티켓 금액 종료

		StringBuilder _saleTime = new StringBuilder();
		// Expects at least 8 characters of date and 6 of time. It shows date characters 4–5 and
		// 6–7 as "xx/xx", then the time as hh:mm:ss, so a time "093015" becomes "09:30:15".
		// Shorter strings throw StringIndexOutOfBoundsException.
		String h_sale_dt = ticketDetail.getH_sale_dt();
		String h_sale_tm = ticketDetail.getH_sale_tm();
		if (!StringUtil.isEmpty(h_sale_dt) && !StringUtil.isEmpty(h_sale_tm)) {
			_saleTime.append(h_sale_dt.substring(4, 6));
			_saleTime.append("/");
			_saleTime.append(h_sale_dt.substring(6, 8));
			_saleTime.append(" ");
			_saleTime.append(h_sale_tm.substring(0, 2));
			_saleTime.append(":");
			_saleTime.append(h_sale_tm.substring(2, 4));
			_saleTime.append(":");
			_saleTime.append(h_sale_tm.substring(4, 6));
		}
		// Set even when empty, which clears the sale time text.
		holder.saleTimeText.setText(_saleTime);
		holder.saleTimeText.setTextSize(18);
		holder.saleTimeText.setTypeface(FontUtil.loadTypeface(getContext()));


		String h_orgtk_wct_no = ticketDetail.getH_orgtk_wct_no();
		String h_orgtk_ret_sale_dt = ticketDetail.getH_orgtk_ret_sale_dt();
		String h_orgtk_sale_sqno = ticketDetail
				.getH_orgtk_sale_sqno();
		String h_orgtk_ret_pwd = ticketDetail.getH_orgtk_ret_pwd();

		// The return number is shown only when all four parts are present.
		if (!StringUtil.isEmpty(h_orgtk_wct_no)
				&& !StringUtil.isEmpty(h_orgtk_ret_sale_dt)
				&& !StringUtil.isEmpty(h_orgtk_sale_sqno)
				&& !StringUtil.isEmpty(h_orgtk_ret_pwd)) {
			holder.retNumText.setText(TicketUtils
					.makeDashedCode(h_orgtk_wct_no, h_orgtk_ret_sale_dt,
							h_orgtk_sale_sqno, h_orgtk_ret_pwd));
			holder.retNumText.setTypeface(FontUtil.loadTypeface(getContext()));
		}

		// 보안
		if (security) {
			holder.securityImage
					.setBackgroundResource(R.drawable.anim_ticket_security);
			new Handler().postDelayed(new TicketSecurityAnimator(this), 300);
			holder.securityImage.setVisibility(View.VISIBLE);
		}

		// Stamp precedence: the pbp flag wins, then the return flag, then the delay flag. With
		// none set, the stamp is hidden.
		if (!security) {
			String pbpFlg = this.ticketDetail
					.getH_pbp_acep_tgt_flg();
			String delayFlg = this.ticketDetail.getH_dlay_flg();
			String backFlg = this.ticketDetail.getH_ret_flg();
			String ticketState = ticketDetail.getH_tk_stt_cd();

			if ("Y".equals(pbpFlg)) {
				// 스탬프 추가
				holder.statusImage.setImageResource(R.drawable.c_ticket_stamp01);
				holder.statusImage.setVisibility(View.VISIBLE);
			} else if ("Y".equals(backFlg)) {
				// Anything thrown inside falls back to stamp03, the same stamp as a return in any
				// other state.
				try {
					if ("07".equals(ticketState) || "08".equals(ticketState)) {
						// 스탬프 추가
						holder.statusImage
								.setImageResource(R.drawable.c_ticket_stamp05);
						holder.statusImage.setVisibility(View.VISIBLE);
					} else {
						// 스탬프 추가
						holder.statusImage.setImageResource(R.drawable.c_ticket_stamp03);
						holder.statusImage.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
					// 스탬프 추가
					holder.statusImage.setImageResource(R.drawable.c_ticket_stamp03);
					holder.statusImage.setVisibility(View.VISIBLE);
				}

				
			} else if ("Y".equals(delayFlg)) {
				// 스탬프 추가
				holder.statusImage.setImageResource(R.drawable.c_ticket_stamp02);
				holder.statusImage.setVisibility(View.VISIBLE);
			} else {
				holder.statusImage.setVisibility(View.GONE);
			}
		} else {
			holder.statusImage.setVisibility(View.GONE);
		}

		// Runs after the stamp choice, including in security mode, so it overrides whatever was
		// set above.
		if (bisang) {
			// 스탬프 추가
			holder.statusImage.setImageResource(R.drawable.c_ticket_stamp04);
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.bisangText.setVisibility(View.VISIBLE);
		}

		holder.titleFareText.setTypeface(FontUtil.loadTypeface(this.getContext()));
		holder.titleDcText.setTypeface(FontUtil.loadTypeface(this.getContext()));
		holder.titleAmountText.setTypeface(FontUtil.loadTypeface(this.getContext()));
	}

}
