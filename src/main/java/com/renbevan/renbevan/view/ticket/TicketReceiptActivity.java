/*
 * Fetches a ticket receipt and renders it, with a way to send a picture of it to a mobile fax app.
 * onCreate reads a serialized request from the "receipt_req" extra, builds the dashed ticket code
 * from it and calls onSessionEnd, which runs a TicketReceiptDao task. When the task completes,
 * showReceipt fills the header, train, passenger and fee fields from the first receipt record and
 * inflates one row per settlement entry into the payment layout. captureAndFax snapshots
 * mainLayout to a JPEG on external storage and hands it to the fax app by an explicit ACTION_SEND
 * intent, or offers the Play Store page when that app is absent.
 */
package com.renbevan.renbevan.view.ticket;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.ticket.TicketReceiptDao;
import com.renbevan.renbevan.dao.ticket.TicketReceiptDao.ReceiptInfo;
import com.renbevan.renbevan.dao.ticket.TicketReceiptDao.StlInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.ImageUtils;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseActivity;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketReceiptActivity extends BaseActivity {

	private TicketReceiptViews views;
	/**
	 * Stays null when the intent has no "receipt_req" extra, and then no fetch is ever started.
	 */
	private TicketReceiptDao.TicketReceiptRequest request;
	/**
	 * The layout that captureAndFax draws into a bitmap for faxing.
	 */
	LinearLayout mainLayout;
	/**
	 * Empty until a request arrives; showReceipt shows it as the return number.
	 */
	private String ticketNo = "";
	/**
	 * Set to true only by showReceipt, for print types 09 to 12, and never cleared here; it
	 * decides whether fee and return-amount sections are shown.
	 */
	private boolean returnTicket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The content view must be set before the views holder and findViewById look up children,
		// or those lookups would find nothing.
		super.setContentView(R.layout.activity_ticket_receipt);

		views = new TicketReceiptViews(this, this);

		// setTextSize with a bare float uses sp units, so these sizes follow the user's font
		// scale.
		views.subTitle.setTextSize(16);
		views.returnNum.setTextSize(12);
		views.retFee.setTextSize(12);
		views.trainDate.setTextSize(12);
		views.trainInfo.setTextSize(12);
		views.start.setTextSize(12);
		views.arrival.setTextSize(12);
		views.transferStart.setTextSize(12);
		views.transferArrival.setTextSize(12);
		views.adultNum.setTextSize(12);
		views.childNum.setTextSize(12);
		views.discountNum.setTextSize(12);
		views.etcNum.setTextSize(12);
		views.memberNum.setTextSize(12);
		views.receiptDate.setTextSize(12);
		views.receiptTxt.setTextSize(12);

		mainLayout = (LinearLayout) findViewById(R.id.ticket_receipt_layout_main);

		// Empty hook for subclasses; it runs before the request is read.
		initHelpers(savedInstanceState);

		if (getIntent() != null) {
			request = (TicketReceiptDao.TicketReceiptRequest) getIntent().getSerializableExtra("receipt_req");
			if(request != null) {
				// Joins the four original-ticket fields of the request into one dashed code that
				// is shown on the receipt.
				ticketNo = TicketUtils.makeDashedCode(
						request.getH_orgtk_wct_no(),
						request.getH_orgtk_sale_dt(),
						request.getH_orgtk_sale_sqno(),
						request.getH_orgtk_tk_ret_pwd());
			} 
		}

		// Called directly to start the first fetch; without a request the screen stays as
		// inflated.
		onSessionEnd();

		((Button)findViewById(R.id.mobile_fax)).setOnClickListener(new TicketReceiptMoreListener(this));

	}

	protected void initHelpers(Bundle savedInstanceState) {
	}

	@Override
	public void onSessionEnd() {
		// A new DAO is built for each call with the request set before execution; its result
		// arrives in onTaskComplete.
		if(request != null) {
			TicketReceiptDao dao = new TicketReceiptDao();
			dao.setRequest(request);
			executeTask(dao);
		}
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);

		// The cast holds because onSessionEnd is the only place here that executes a task, and it
		// always passes a TicketReceiptDao.
		List<ReceiptInfo> receiptList = ((TicketReceiptDao) task).getResponse().getReceiptInfos().getReceiptInfoList();
		 
		if(receiptList != null && receiptList.size() > 0) {
			showReceipt(receiptList);
		}
		// The layout is made visible even when the list is empty, in which case the fields keep
		// their layout defaults.
		views.mainLayout.setVisibility(View.VISIBLE);
		 
	}

	@Override
	public void onTaskError(Task task, AppException e) {
		super.onTaskError(task, e);

	}

	/**
	 * Element 0 supplies every header, train, fee and settlement value; element 1 is read only for
	 * journey type 14, as the second leg.
	 */
	private void showReceipt(List<ReceiptInfo> receiptList) {
		ReceiptInfo receipt = receiptList.get(0);

		String h_prt_type    = receipt.getH_prt_type();          

		// Print types 09, 10, 11 and 12 make this a return receipt, which changes the title and
		// sub-title and turns on the return sections further down.
		if("09".equals(h_prt_type) || "10".equals(h_prt_type)
				|| "11".equals(h_prt_type) || "12".equals(h_prt_type)) {
			returnTicket = true;
			setTitleWithClose(getResources().getString(R.string.title_return_receipt));
			views.subTitle.setText("반환영수증(고객용)");
		} else { 
			setTitleWithClose(getResources().getString(R.string.title_receipt));
			views.subTitle.setText("영수증(고객용)");
		}
		
		String h_jrny_tp_cd  = receipt.getH_jrny_tp_cd();		

		views.returnNum.setText(ticketNo);

		String h_abrd_dt = receipt.getH_abrd_dt();  
		if(!StringUtil.isEmpty(h_abrd_dt)) {
			// Only a non-empty boarding date is formatted; otherwise the field keeps its layout
			// text.
			views.trainDate.setText(DateUtil.formatDateDots(h_abrd_dt));
		}

		String h_tk_knd_cd = receiptList.get(0).getH_tk_knd_cd();

		//열차정보
		if(h_tk_knd_cd.equals("72") || h_tk_knd_cd.equals("74")
				|| h_tk_knd_cd.equals("75") || h_tk_knd_cd.equals("13")
				|| h_tk_knd_cd.equals("87") || h_tk_knd_cd.equals("89")
				|| h_tk_knd_cd.equals("94") || h_tk_knd_cd.equals("90")
				|| h_tk_knd_cd.equals("92") || h_tk_knd_cd.equals("93")) {

			String h_trn_clsf_nm = receipt.getH_trn_clsf_nm();

			String h_trn_no      = receipt.getH_trn_no();

			String h_psrm_cl_nm  = receipt.getH_psrm_cl_nm();	        

			// With class name "A", number "123" and room "B" the text becomes "A123 B"; for kind
			// 13 it is just "A".
			StringBuilder buffer = new StringBuilder();

			if(!StringUtil.isEmpty(h_trn_clsf_nm) && !StringUtil.isEmpty(h_trn_no)) {
				buffer.append(h_trn_clsf_nm);
				if(!"13".equals(h_tk_knd_cd)) {
					buffer.append(h_trn_no);               
					buffer.append(" ");
				}
			}

			if(!"13".equals(h_tk_knd_cd) && !StringUtil.isEmpty(h_psrm_cl_nm)) {
				buffer.append(h_psrm_cl_nm);
			}

			// Journey type 14 appends " / " and then the second record's train text built by the
			// same rules; with only one record the text ends with the separator.
			if("14".equals(h_jrny_tp_cd)) {
				buffer.append(" / ");
				if(receiptList.size() > 1) {
					ReceiptInfo beginningInfo = receiptList.get(1);
					h_trn_clsf_nm = beginningInfo.getH_trn_clsf_nm();
					h_trn_no = beginningInfo.getH_trn_no();
					h_psrm_cl_nm = beginningInfo.getH_psrm_cl_nm();

					if(!StringUtil.isEmpty(h_trn_clsf_nm) && !StringUtil.isEmpty(h_trn_no)) {
						buffer.append(h_trn_clsf_nm);
						if(!"13".equals(h_tk_knd_cd)) {
							buffer.append(h_trn_no);
							buffer.append(" ");
						}
					}
					if(!"13".equals(h_tk_knd_cd) && !StringUtil.isEmpty(h_psrm_cl_nm)) {
						buffer.append(h_psrm_cl_nm);
					}
				}
			}
			views.trainInfo.setText(buffer);
			String h_dpt_rs_stn_nm = receipt.getH_dpt_rs_stn_nm();

			//출발시간
			String h_dpt_tm = receipt.getH_dpt_tm();
			// Shows station then the formatted time in brackets, but only when both are present;
			// kind 13 shows the station alone.
			if(!StringUtil.isEmpty(h_dpt_rs_stn_nm) && !StringUtil.isEmpty(h_dpt_tm)) {
				StringBuilder dptBuffer = new StringBuilder();
				dptBuffer.append(h_dpt_rs_stn_nm);
				if(!"13".equals(h_tk_knd_cd)) {
					dptBuffer.append("(");
					dptBuffer.append(DateUtil.formatTimeHourMinute(h_dpt_tm));
					dptBuffer.append(")");
				}
				views.start.setText(dptBuffer);
			}

			String h_arv_rs_stn_nm = receipt.getH_arv_rs_stn_nm();

			//도착시간
			String h_arv_tm = receipt.getH_arv_tm();
			if(!StringUtil.isEmpty(h_arv_rs_stn_nm) && !StringUtil.isEmpty(h_arv_tm)) {
				StringBuilder arvBuffer = new StringBuilder();
				arvBuffer.append(h_arv_rs_stn_nm);
				if(!"13".equals(h_tk_knd_cd)) {
					arvBuffer.append("(");
					arvBuffer.append(DateUtil.formatTimeHourMinute(h_arv_tm));
					arvBuffer.append(")");
				}
				views.arrival.setText(arvBuffer);
			}

			// The transfer rows and their layout appear only for journey type 14 with at least two
			// records.
			if("14".equals(h_jrny_tp_cd) && receiptList.size() > 1) {
				ReceiptInfo beginningInfo = receiptList.get(1);
				h_dpt_rs_stn_nm = beginningInfo.getH_dpt_rs_stn_nm();

				h_dpt_tm = beginningInfo.getH_dpt_tm();
				if(!StringUtil.isEmpty(h_dpt_rs_stn_nm) && !StringUtil.isEmpty(h_dpt_tm)) {
					StringBuilder dptBuffer = new StringBuilder();
					dptBuffer.append(h_dpt_rs_stn_nm);
					if(!"13".equals(h_tk_knd_cd)) {
						dptBuffer.append("(");
						dptBuffer.append(DateUtil.formatTimeHourMinute(h_dpt_tm));
						dptBuffer.append(")");
					}
					views.transferStart.setText(dptBuffer);
				}

				h_arv_rs_stn_nm = beginningInfo.getH_arv_rs_stn_nm();

				h_arv_tm = beginningInfo.getH_arv_tm();
				if(!StringUtil.isEmpty(h_arv_rs_stn_nm) && !StringUtil.isEmpty(h_arv_tm)) {
					StringBuilder arvBuffer = new StringBuilder();
					arvBuffer.append(h_arv_rs_stn_nm);
					if(!"13".equals(h_tk_knd_cd)) {
						arvBuffer.append("(");
						arvBuffer.append(DateUtil.formatTimeHourMinute(h_arv_tm));
						arvBuffer.append(")");
					}
					views.transferArrival.setText(arvBuffer);
				}

				views.transferLayout.setVisibility(View.VISIBLE);
			}

			// 어른
			String h_psg_type1_cnt   = receipt.getH_psg_type1_cnt(); 

			if(!StringUtil.isEmpty(h_psg_type1_cnt)) {
				// Counts are passed through normalizeNumber before display; an empty count leaves
				// the layout default.
				views.adultNum.setText(NumberFormatUtils.normalizeNumber(h_psg_type1_cnt));
			}

			// 어린이
			String h_psg_type2_cnt = receipt.getH_psg_type2_cnt(); 
			if(!StringUtil.isEmpty(h_psg_type2_cnt)) {
				views.childNum.setText(NumberFormatUtils.normalizeNumber(h_psg_type2_cnt));
			}

			// DC대상줄
			String h_psg_type3_cnt = receipt.getH_psg_type3_cnt();
			if(!StringUtil.isEmpty(h_psg_type3_cnt)) {
				views.discountNum.setText(NumberFormatUtils.normalizeNumber(h_psg_type3_cnt));
			}

			// 기타
			String h_prt_disc_knd_nm = receipt.getH_prt_disc_knd_nm();
			if(!StringUtil.isEmpty(h_prt_disc_knd_nm)) {
				views.etcNum.setText(h_prt_disc_knd_nm);
			}

			// For kind 13, a non-empty commuter code other than "0001" hides the train section
			// that was just filled.
			if("13".equals(h_tk_knd_cd)) {
				String h_cmtr_knd_cd = receipt.getH_cmtr_knd_cd();
				if(!StringUtil.isEmpty(h_cmtr_knd_cd) && !"0001".equals(h_cmtr_knd_cd)) {
					views.trainInfoLayout.setVisibility(View.GONE);
				}
			}
		} else {
			views.trainInfoLayout.setVisibility(View.GONE);
		}

		String h_stl_mb_crd_no   = receipt.getH_stl_mb_crd_no();
		if(!StringUtil.isEmpty(h_stl_mb_crd_no)) {
			views.memberNum.setText(h_stl_mb_crd_no);
		}

		// The return fee row is shown only on return receipts and only when the fee is non-empty.
		if(returnTicket) {
			String h_ret_fee= receipt.getH_ret_fee();
			if(!StringUtil.isEmpty(h_ret_fee)) {
				StringBuilder retBuffer = new StringBuilder();
				// getSymbol() uses the device's default locale, so the prefix may be a currency
				// sign or a code depending on the device.
				retBuffer.append(Currency.getInstance(Locale.KOREA).getSymbol());
				retBuffer.append(NumberFormatUtils.formatWithCommas(h_ret_fee));
				views.retFee.setText(retBuffer);
				views.retFeeLayout.setVisibility(View.VISIBLE);
			}
		}

		List<StlInfo> stlList = null;

		// Except for journey type 11, integer division keeps the first half of the list: 5 entries
		// leave 2 rows and 1 entry leaves none.
		if(!"11".equals(h_jrny_tp_cd)) {
			// 앞쪽 절반의 결제정보만 사용한다.
			stlList = receipt.getStl_info_list();
			List<StlInfo> tempList = new ArrayList<StlInfo>();

			for(int i = 0; i < stlList.size() / 2; i++) {
				// Inserting at index i appends, since i always equals the list's current size.
				tempList.add(i, stlList.get(i));
			}

			stlList = tempList;
		} else {
			stlList = receipt.getStl_info_list();
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Settlement means 02, 11 and 12 each get their own row layout; any other code adds
		// nothing.
		for(int i = 0; i < stlList.size(); i++) {
			String h_stl_mns_cd = stlList.get(i).getH_stl_mns_cd();     
			View view;
			if("02".equals(h_stl_mns_cd)) { // 신용카드
				// Inflating with a null parent means the row root's layout_ attributes are not
				// applied; addView gives it paymentLayout's default parameters.
				view = inflater.inflate(R.layout.item_ticket_receipt_card, null);

				ViewGroup returnLayout = (ViewGroup) view.findViewById(R.id.item_ticket_receipt_card_layout_return);
				TextView returnAmountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_card_txt_ret_amt);
				TextView amountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_card_txt_amount);
				TextView cardNumTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_card_txt_card_num);
				TextView apvDateTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_card_txt_apv_date);
				TextView apvNumTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_card_txt_apv_num);
				StringBuilder builder = null;

				// 결제금액
				String h_stl_amt= stlList.get(i).getH_stl_amt();  
				if(!StringUtil.isEmpty(h_stl_amt)) {
					builder = new StringBuilder();
					builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
					builder.append(NumberFormatUtils.formatWithCommas(h_stl_amt));
					amountTxt.setText(builder);
					amountTxt.setTextSize(12);
				}

				// The return amount comes from the receipt record, not the settlement entry, so
				// every card row shows the same figure; the return section is shown even when that
				// amount is empty.
				if(returnTicket) {
					String h_crd_ret_amt = receipt.getH_crd_ret_amt(); // 신용카드 반환금액
					if(!StringUtil.isEmpty(h_crd_ret_amt)) {
						builder = new StringBuilder();
						builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
						builder.append(NumberFormatUtils.formatWithCommas(h_crd_ret_amt));
						returnAmountTxt.setText(builder);
						returnAmountTxt.setTextSize(12);
					}
					returnLayout.setVisibility(View.VISIBLE);
				}

				// 카드번호
				String h_stl_crd_no= stlList.get(i).getH_stl_crd_no();
				String h_ismt_mnth_num = stlList.get(i).getH_ismt_mnth_num();

				if(!StringUtil.isEmpty(h_stl_crd_no)) {
					builder = new StringBuilder();
					builder.append(h_stl_crd_no);
					// "03" gives " 3개월" (months) and "0" gives " 일시불" (lump sum); a non-numeric
					// value throws NumberFormatException out of showReceipt.
					if(!StringUtil.isEmpty(h_ismt_mnth_num)) {
						int ismtMnthNum = Integer.parseInt(h_ismt_mnth_num);	                	
						if(ismtMnthNum > 0) {
							builder.append(" ");
							builder.append(ismtMnthNum);
							builder.append("개월");		
						} else {
							builder.append(" ");
							builder.append("일시불");
						}
					}
					cardNumTxt.setText(builder);
					cardNumTxt.setTextSize(12);
				}

				// 승인일자
				String h_apv_dt = stlList.get(i).getH_apv_dt();
				if(!StringUtil.isEmpty(h_apv_dt)) {
					// The approval date is shown as received, without the dot formatting used for
					// the boarding date.
					apvDateTxt.setText(h_apv_dt);
					apvDateTxt.setTextSize(12);
				}

				// 승인번호
				String h_apv_no= stlList.get(i).getH_apv_no();  
				if(!StringUtil.isEmpty(h_apv_no)) {
					apvNumTxt.setText(h_apv_no);
					apvNumTxt.setTextSize(12);
				}		                
			} else if("11".equals(h_stl_mns_cd)) { //계좌
				// An account row is filled like a card row, but with bank name and account number
				// in place of card and installment.
				view = inflater.inflate(R.layout.item_ticket_receipt_account, null);
				ViewGroup returnLayout = (ViewGroup) view.findViewById(R.id.item_ticket_receipt_account_layout_return);
				TextView returnAmountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_ret_amt);
				TextView amountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_amount);
				TextView bankNameTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_bank_name);
				TextView accountNumTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_account_num);
				TextView apvDateTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_apv_date);
				TextView apvNumTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_account_txt_apv_num);
				StringBuilder builder = null;

				// 결제금액 
				String h_stl_amt= stlList.get(i).getH_stl_amt();
				if(!StringUtil.isEmpty(h_stl_amt)) {
					builder = new StringBuilder();
					builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
					builder.append(NumberFormatUtils.formatWithCommas(h_stl_amt));
					amountTxt.setText(builder);
					amountTxt.setTextSize(12);
				}

				if(returnTicket) {
					// Like the card row, the amount is read from the receipt record and repeated
					// on every account row.
					String h_acnt_ret_amt = receipt.getH_acnt_ret_amt(); // 계좌 반환금액
					if(!StringUtil.isEmpty(h_acnt_ret_amt)) {
						builder = new StringBuilder();
						builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
						builder.append(NumberFormatUtils.formatWithCommas(h_acnt_ret_amt));
						returnAmountTxt.setText(builder);
						returnAmountTxt.setTextSize(12);
					}
					returnLayout.setVisibility(View.VISIBLE);
				}

				// 은행명
				String h_stl_bank_nm= stlList.get(i).getH_stl_bank_nm();
				if(!StringUtil.isEmpty(h_stl_bank_nm)) {
					bankNameTxt.setText(h_stl_bank_nm);
					bankNameTxt.setTextSize(12);
				}

				// 계좌번호
				String h_acnt_no= stlList.get(i).getH_acnt_no();
				if(!StringUtil.isEmpty(h_acnt_no)) {
					accountNumTxt.setText(h_acnt_no);
					accountNumTxt.setTextSize(12);
				}

				// 승인일자
				String h_apv_dt = stlList.get(i).getH_apv_dt();
				if(!StringUtil.isEmpty(h_apv_dt)) {
					apvDateTxt.setText(h_apv_dt);
					apvDateTxt.setTextSize(12);
				}

				// 승인번호
				String h_apv_no= stlList.get(i).getH_apv_no();
				if(!StringUtil.isEmpty(h_apv_no)) {
					apvNumTxt.setText(h_apv_no);
					apvNumTxt.setTextSize(12);
				}

			} else if("12".equals(h_stl_mns_cd)) { //포인트
				// A point row has only amount, return amount and approval number.
				view = inflater.inflate(R.layout.item_ticket_receipt_point, null);
				ViewGroup returnLayout = (ViewGroup) view.findViewById(R.id.item_ticket_receipt_point_layout_return);
				TextView returnAmountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_point_txt_ret_amt);
				TextView amountTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_point_txt_amount);
				TextView apvNumTxt = (TextView) view.findViewById(R.id.item_ticket_receipt_point_txt_apv_num);
				StringBuilder builder = null;

				// 결제금액 
				String h_stl_amt= stlList.get(i).getH_stl_amt();
				if(!StringUtil.isEmpty(h_stl_amt)) {
					builder = new StringBuilder();
					builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
					builder.append(NumberFormatUtils.formatWithCommas(h_stl_amt));
					amountTxt.setText(builder);
					amountTxt.setTextSize(12);
				}

				if(returnTicket) {
					String h_xpoint_ret_amt = receipt.getH_xpoint_ret_amt(); // XPoint/포인트 반환금액
					if(!StringUtil.isEmpty(h_xpoint_ret_amt)) {
						builder = new StringBuilder();
						builder.append(Currency.getInstance(Locale.KOREA).getSymbol());
						builder.append(NumberFormatUtils.formatWithCommas(h_xpoint_ret_amt));
						returnAmountTxt.setText(builder);
						returnAmountTxt.setTextSize(12);
					}
					returnLayout.setVisibility(View.VISIBLE);
				}

				// 승인번호
				String h_apv_no= stlList.get(i).getH_apv_no();
				if(!StringUtil.isEmpty(h_apv_no)) {
					apvNumTxt.setText(h_apv_no);
					apvNumTxt.setTextSize(12);
				}					
			} else {
				view = null;
			}
			// Rows are added in list order, below whatever paymentLayout already holds.
			if(view != null) {
				views.paymentLayout.addView(view);
			}

		}

		Date currentDate = new Date();
		// The printed receipt time is the device clock when the receipt is shown, not a value from
		// the response.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String curTime = f.format(currentDate);

		if(!StringUtil.isEmpty(curTime)) {
			views.receiptDate.setText(curTime);
		}	        	        


	}

	/**
	 * Sends the file to the mobile fax app
	 * @param fileUri    uri of the file to be sent
	 * @param recipient  recipient of the fax
	 * @param cCode      customer code
	 * @param cName      cutomer name
	 * @param cIcon      customer icon
	 * @param cSendIcon  customer send icon
	 */
	public void sendFax(Uri fileUri, String recipient, String cCode, String cName, Bitmap cIcon, Bitmap cSendIcon) {

		Intent intent;

		intent = new Intent(Intent.ACTION_SEND);
		// An explicit package limits delivery to the fax app, so no chooser appears.
		intent.setPackage("com.dho.mobilefax");

		// Without a file the intent carries only the wildcard type.
		if(fileUri != null)
			intent.setDataAndType(fileUri, "*/*");
		else 
			intent.setType("*/*");

		// An empty string still counts as a recipient and is sent; the optional customer extras
		// below are skipped when empty or null.
		if(recipient != null) {
			intent.putExtra("toNumber", recipient);
		}
		
		if ( !TextUtils.isEmpty(cCode) ) {
			intent.putExtra("customerCode", cCode);
		}
		if ( !TextUtils.isEmpty(cName) ) {
			intent.putExtra("customerName", cName);
		}
		if ( cIcon != null ) {
			intent.putExtra("customerIcon", cIcon);
		}
		if ( cSendIcon != null ) {
			intent.putExtra("customerSendIcon", cSendIcon);
		}
		
		// The grant lets the fax package read and write this URI even if it could not reach the
		// file on its own.
		if (fileUri != null)
			grantUriPermission("com.dho.mobilefax", fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Throws ActivityNotFoundException if the package has no matching activity; captureAndFax
		// catches it through its broad catch.
		startActivity(intent);
	}

	/**
	 * Sends the file to the mobile fax app
	 * @param filePath   the file path to the file to be sent
	 * @param recipient  recipient of the fax
	 * @param cCode      customer code
	 * @param cName      cutomer name
	 * @param cIcon      customer icon
	 * @param cSendIcon  customer send icon
	 */
	public void sendFaxFile(String filePath, String recipient, String cCode, String cName, Bitmap cIcon, Bitmap cSendIcon) {
		Uri fileUri = null;
		
		// An empty or null path yields a null URI, so sendFax sends a type-only intent.
		if ( !TextUtils.isEmpty(filePath) ) {
			fileUri = Uri.fromFile( new File(filePath) );
		}

		sendFax(fileUri, recipient, cCode, cName, cIcon, cSendIcon);
	}

	/**
	 * Captures the view and sends it over to mobile faxing
	 */
	public void captureAndFax() {
		// Capture happens only when a launch intent exists for the fax package; otherwise the user
		// is told the OS is too old or offered the install page.
		if( isFaxAppInstalled() ) {

			// getDrawingCache returns null when the view is too large to cache, which the catch
			// below reports as a font-size problem.
			mainLayout.buildDrawingCache();
			Bitmap bitmap = mainLayout.getDrawingCache();
			
			// Fixed name in the external storage root, so each capture overwrites the previous
			// file.
			final String fName = Environment.getExternalStorageDirectory().toString() + "/captur.jpg";
			try {
				// Save the screenshot to the local drive
				ImageUtils.scaleAndSave(bitmap, fName, (float)2.2, -1);
				
				// Passes an empty recipient, a literal customer code, no customer name and two app
				// drawables as icons.
				sendFaxFile(fName, "", "YOUR_CUSTOMER_CODE", "", BitmapFactory.decodeResource(getResources(), R.drawable.c_bi_gray), 
						BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)); 
				
				// The receipt screen closes once the fax app has been started.
				finish();
				
			} catch (final Exception e) {
				// The message depends on whether a bitmap was captured: null asks the user to
				// shrink the font, anything else asks for a retry.
				AlertDialogs.showMessage(this, bitmap == null
						? "발송화면이 큽니다. 글자크기를 작게 설정 후 다시 이용해 주십시오."
						: "팩스 발송을 준비하지 못했습니다. 다시 이용해 주십시오.");
			}
		}  else {
			// Devices below API level 16 only get a message; newer ones get a dialog whose OK
			// button goes to TicketReceiptDialogListener and whose Cancel just closes it.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				
				// 안드로이드 4.0 이하 os는 지원안함.
				AlertDialogs.showMessage(this, "안드로이드 os 4.0 이하 버전은 사용하실 수 없습니다.");
				
				
			} else {
				new AlertDialog.Builder(this)
						.setTitle("모바일팩스 설치")
						.setMessage("모바일팩스를 설치하기 위해 'Play스토어'로 이동 합니다.") // 모바일팩스 설치는  PlayStore를 통해서 설치한다.
						.setPositiveButton(android.R.string.ok,
								new TicketReceiptDialogListener(this)).setNegativeButton(android.R.string.cancel, null).show();
			}
		}
	}

	/**
	 * Opens the Play Store page of the mobile fax app
	 */
	public void openPlayStore() {
		// A market: link is handled by the Play Store app; if nothing on the device handles it,
		// startActivity throws ActivityNotFoundException, which is not caught here.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dho.mobilefax"));
		startActivity(intent);
	}

	/**
	 * Checks if the mobile fax app is installed
	 * @return <b>true</b> if installed, <br><b>false</b> if not installed
	 */
	public boolean isFaxAppInstalled() {
		PackageManager pm = getPackageManager();
		// Returns null when the package is absent or has no launcher activity, so either case
		// counts as not installed.
		Intent intent = pm.getLaunchIntentForPackage("com.dho.mobilefax");
		
		return intent != null;
	}
}
