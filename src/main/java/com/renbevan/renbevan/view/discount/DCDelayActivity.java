/*
 * Screen that obtains a delay discount number, either from a typed four-part return number or, for
 * members, from one of their listed delay tickets. onCreate binds the views, initHelpers hides the
 * list for non-members, and onSessionEnd fetches the list for members. Each listed ticket becomes
 * an inflated row. The row's click listener receives the row's checkbox and a code built from the
 * ticket's four fields. Adding a typed number calls the add DAO. On success, the code built from
 * the first returned entry goes back to the caller as 'dc_number' with RESULT_OK.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.ticket.TicketUtils;
import com.renbevan.renbevan.dao.discount.DelayTicketAddDao;
import com.renbevan.renbevan.dao.discount.DelayTicketAddDao.DelayTicketAddRequest;
import com.renbevan.renbevan.dao.discount.DelayTicketListDao;
import com.renbevan.renbevan.dao.discount.DelayTicketListDao.DelayTicketListResponse;
import com.renbevan.renbevan.domain.discount.DiscInfo;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseActivity;

import java.util.List;

public class DCDelayActivity extends BaseActivity {

	private DCDelayViews binding;
	
	/**
	 * 지연승차 리스트 View를 생성하여 delayList에 추가하는 함수
	 */
	private void addDelayItems(List<DiscInfo> pInfoList) {
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int ii = 0;
		
		// Appends one row per entry, in list order, after any rows already in delayList.
		for(ii=0; ii<pInfoList.size(); ii++) {
			View root = inflater.inflate(R.layout.item_dc_delay, null);
			LinearLayout bgLayout = (LinearLayout)root.findViewById(R.id.item_dc_delay_layout_bg);
			TextView returnNumberText = (TextView)root.findViewById(R.id.item_dc_delay_txt_return_number);
			TextView delayPriceText = (TextView)root.findViewById(R.id.item_dc_delay_txt_delay_price);
			CheckBox checkBox = (CheckBox)root.findViewById(R.id.item_dc_delay_chk);
			DiscInfo info = pInfoList.get(ii);
			
			String wctNo = info.getH_orgtk_wct_no();
			String retSaleDate = info.getH_orgtk_ret_sale_dt();
			String saleSeqNo = info.getH_orgtk_sale_sqno();
			String retPwd = info.getH_orgtk_ret_pwd();
			String price = info.getH_dlay_fare();

			// The return number is shown only when all four parts are non-empty, and the price
			// only when present; otherwise the row keeps the layout's own text.
			if(!StringUtil.isEmpty(wctNo) && !StringUtil.isEmpty(saleSeqNo) && !StringUtil.isEmpty(retSaleDate) && !StringUtil.isEmpty(retPwd) )
				returnNumberText.setText("반환번호 : "+TicketUtils.makeDashedCode(wctNo, retSaleDate, saleSeqNo, retPwd));
			if(!StringUtil.isEmpty(price))
				delayPriceText.setText("지연금액 : "+NumberFormatUtils.formatWithCommas(price)+"원");

 			// The code is built from the same four fields even when the label above was skipped,
 			// and the row's click listener receives it together with the checkbox.
 			final String inputCode = TicketUtils.makeCode(wctNo, retSaleDate, saleSeqNo, retPwd);
 			bgLayout.setOnClickListener(new ApplyCouponClickListener(this, checkBox, inputCode));
			 			
			binding.delayList.addView(root);
		}
	}
	
	@Override
	public void onSessionEnd() {
	    // Non-members get no list request, which matches the list section that initHelpers hides
	    // for them.
	    if(!KTApplication.get().getSessionState().isNonMember()) {
            DelayTicketListDao dao = new DelayTicketListDao();
            dao.setRequest(dao.new DelayTicketListRequest());

            executeTask(dao);
        }
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
		
			switch(task.getId()) {
				case R.id.dao_delay_ticket_list:

					DelayTicketListResponse res = ((DelayTicketListDao)task).getResponse();
					// With a response present, an empty or null list shows the 'no list' text
					// instead of rows.
					if(res!=null) {
						List<DiscInfo> list = res.getDiscInfos().getDiscInfoList();
						
						//browse data
						if(list!=null && list.size() > 0) {
							addDelayItems(list);							
						}
						else {
							binding.noListText.setVisibility(View.VISIBLE);
						}
					}
					
					break;
				case R.id.dao_delay_ticket_add:
					// Only the first entry of the add response is used, and its date and password
					// come from differently named fields than the list entries.
					com.renbevan.renbevan.dao.discount.DelayTicketAddDao.DelayTicketAddResponse.DiscInfos.DiscInfo discInfo = ((DelayTicketAddDao)task).getResponse().getDiscInfos().getDcInfoList().get(0);
					
					String wctNo = discInfo.getH_orgtk_wct_no();
					String retSaleDate = discInfo.getH_orgtk_sale_dt();
					String saleSeqNo = discInfo.getH_orgtk_sale_sqno();
					String retPwd = discInfo.getH_orgtk_tk_ret_pwd();
					
					final String inputCode = TicketUtils.makeCode(wctNo, retSaleDate, saleSeqNo, retPwd);
						
					//intent
					Intent data = new Intent();
					data.putExtra("dc_number", inputCode);
					setResult(RESULT_OK, data);
					finish();
					
					break;
			}
	}

    @Override
    public void onTaskError(Task task, AppException e) {
        // When the base class handles the error, the task is cancelled and nothing else runs.
        if(handleDaoResult(task, e)) {
            super.cancelTask(task);
            return;
        }
        // A list failure cancels the task and shows the server message with a FinishClickListener
        // on its button; other errors go to the base handler.
        if(task.getId() == R.id.dao_delay_ticket_list) {
            super.cancelTask(task);
            AlertDialogs.showMessage(this, e.getMessage(), new FinishClickListener(this));
        }
        else {
            super.onTaskError(task, e);
        }
    }

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_delay));
        if(KTApplication.get().getSessionState().isNonMember()) {
            binding.listMain.setVisibility(View.GONE);
        }
    }

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.dc_delay_btn_add:
			
			String wctNo = binding.retNum1.getText().toString();
            String retSaleDate = binding.retNum2.getText().toString();

            String saleSeqNo = binding.retNum3.getText().toString();
            String retPwd = binding.retNum4.getText().toString();

			// All four parts must be non-empty; a single blank field shows a message and sends
			// nothing.
			if(wctNo.length() <=0 || retSaleDate.length() <= 0 || saleSeqNo.length() <=0 || retPwd.length() <=0) {
			    AlertDialogs.showMessage(this, getResources().getString(R.string.dc_delay_ret_num_message));
				break;
			}
			
			DelayTicketAddDao dao = new DelayTicketAddDao();
			
			DelayTicketAddRequest request = dao.new DelayTicketAddRequest();
			request.setH_dlay_disc_cnt("1"); //디폴트로 1장
			request.setH_orgtk_wct_no(wctNo);
			request.setH_orgtk_ret_sale_dt(retSaleDate);
			request.setH_orgtk_sale_sqno(saleSeqNo);
			request.setH_orgtk_ret_pwd(retPwd);
			
			dao.setRequest(request);
			
			executeTask(dao);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_delay);
        binding = new DCDelayViews(this, this);
		//initialize
		this.initHelpers(savedInstanceState);
        // Runs after initHelpers, so the list request goes out only once the views are bound.
        onSessionEnd();
    }

}
