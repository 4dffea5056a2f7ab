/*
 * Screen where the user enters a discount coupon number and password, and where members also see a
 * paged list of their coupons; a successful certification hands the number back to the caller.
 * onCreate binds the views, initHelpers then picks the layout variant and adapter, and
 * onSessionEnd then loads the first page. Both server calls run as DAO tasks through executeTask.
 * Their outcomes come back through onTaskComplete or onTaskError, which switch on the task id. The
 * number reaches the caller as the 'dc_number' extra with RESULT_OK.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.discount.DCCouponCertDao;
import com.renbevan.renbevan.dao.discount.DCCouponCertDao.DCCouponCertRequest;
import com.renbevan.renbevan.dao.discount.DCCouponListDao;
import com.renbevan.renbevan.dao.discount.DCCouponListDao.DCCouponListRequest;
import com.renbevan.renbevan.dao.discount.DCCouponListDao.DCCouponListResponse;
import com.renbevan.renbevan.domain.DiscountCoupon;
import com.renbevan.renbevan.view.common.BaseActivity;

import java.util.List;

public class DCCouponActivity extends BaseActivity {

	private CouponViews binding;
	
	DiscountCouponAdapter adapter;
	/**
	 * Page number sent as txtSelPage; it starts at 1 and is read each time requestCouponList
	 * builds a request.
	 */
	int page = 1;
	/**
	 * Set true when the launching intent has no 'view_name' extra; it selects the full layout with
	 * the registration form.
	 */
	boolean useDefaultLayout = false;
	/**
	 * Becomes true when a non-empty page's DAO reports more results.
	 */
	boolean hasMore = false;
	
	private void requestCertification(String certNo, String certPass) {
	    DCCouponCertDao dao = new DCCouponCertDao();
	    
		DCCouponCertRequest request = dao.new DCCouponCertRequest();
		
		request.setTxtCertNo(certNo);
		request.setTxtCertPwd(certPass);
		
		dao.setRequest(request);
		
		executeTask(dao);
	}
	
	final void requestCouponList() {
	    DCCouponListDao dao = new DCCouponListDao();

		DCCouponListRequest request = dao.new DCCouponListRequest();
		
		request.setTxtSelPage(String.valueOf(page));
		
		dao.setRequest(request);
		
		executeTask(dao);
	}
	
	@Override
	public void onSessionEnd() {
	    // Non-members have no coupon list to fetch, so the main layout is shown at once. Members
	    // see it only after the list call returns, or after it fails with the empty-list code.
	    if(!KTApplication.get().getSessionState().isNonMember())
	        requestCouponList();
	    else
	        binding.mainLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
			switch(task.getId()) {
				case R.id.dao_coupon_list:
					
					List<DiscountCoupon> list = ((DCCouponListDao)task).getResponse().getCouponInfos().getDiscountCouponList();
					// An empty page adds nothing and leaves hasMore as it was, but the main layout
					// is still shown.
					if(list.size() > 0) {
						adapter.addAll(list);
						adapter.notifyDataSetChanged();
						if(((DCCouponListDao)task).isMore())
							hasMore = true;
					}
					binding.mainLayout.setVisibility(View.VISIBLE);
					
					break;
					
				case R.id.dao_cert_coupon:
					
					// The number returned is read from the field at completion time, not taken
					// from the request that was sent.
					String couponNumber = binding.numberEdit.getText().toString();

		            Intent data = new Intent();
		            data.putExtra("dc_number", couponNumber);
		            setResult(RESULT_OK, data);
		            finish();
					
					break;
			}
	}

    @Override
    public void onTaskError(Task task, AppException e) {
        // When the base class handles the error itself, the task is cancelled and no other
        // handling runs.
        if(handleDaoResult(task, e)) {
            super.cancelTask(task);
            return;
        }
        if(task.getId() == R.id.dao_coupon_list) {
            DCCouponListResponse res = ((DCCouponListDao)task).getResponse();
            if(res!=null) {
                // This message code is treated as an empty coupon list: the error is cancelled and
                // the 'none' layout is shown instead of an error.
                if("WRG000000".equals(res.gethMsgCd())) {
                    super.cancelTask(task);
                    binding.mainLayout.setVisibility(View.VISIBLE);
                    binding.noneLayout.setVisibility(View.VISIBLE);
                } else {
                    super.onTaskError(task, e);
                }
            }
        }
        else {
            super.onTaskError(task, e);
        }
    }

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_coupon));
        
        String viewName = getIntent().getStringExtra("view_name");
        
        // Any non-null 'view_name' value selects the list-only variant, which uses the
        // item_dc_coupon2 row layout.
        if(viewName==null){
        	useDefaultLayout = true;
        }
        
        if(useDefaultLayout) {
        	binding.registerLayout.setVisibility(View.VISIBLE);
        	if(KTApplication.get().getSessionState().isNonMember()) {
                binding.listLayout.setVisibility(View.GONE);
            } else {
                binding.listLayout.setVisibility(View.VISIBLE);
            }
        	
    		//리스트상세 설정
    		adapter = new DiscountCouponAdapter(this, R.layout.item_dc_coupon);
    		binding.listView.setAdapter(adapter);
        }
        else {
        	binding.selectMessage.setVisibility(View.GONE);
        	binding.registerLayout.setVisibility(View.GONE);
        	binding.listLayout.setVisibility(View.VISIBLE);
        	
        	//리스트상세 설정
    		adapter = new DiscountCouponAdapter(this, R.layout.item_dc_coupon2);
    		binding.listView.setAdapter(adapter);
        }
        
        //리스트 클릭 이벤트
      	binding.listView.setOnItemClickListener(new CouponItemClickListener(this));
      	
      	//리스트 스크롤 이벤트
      	binding.listView.setOnScrollListener(new CouponScrollListener(this));

    }
    
	public void onClick(View v) {
	    String couponNumber;
	    String couponPass;

		switch(v.getId()) {
		case R.id.dc_coupon_btn_use:
			couponNumber = binding.numberEdit.getText().toString();
			couponPass = binding.passwordEdit.getText().toString();
			// Both fields must be non-empty; otherwise a message is shown and no request is sent.
			if(couponNumber.length() <=0 || couponPass.length() <= 0) {
			    AlertDialogs.showMessage(this, getResources().getString(R.string.dc_coupon_message));
				break;
			}
			requestCertification(couponNumber, couponPass);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_coupon);
        binding = new CouponViews(this, this);
		//initialize
		this.initHelpers(savedInstanceState);
        // Runs after initHelpers, since the list response fills the adapter created there.
        onSessionEnd();
    }

}
