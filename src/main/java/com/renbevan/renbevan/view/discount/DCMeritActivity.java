/*
 * Screen for certifying a discount number from an 8-character ID, a 4-character password and a
 * 6-character certification number. It returns the issued number and whether the first radio
 * option was chosen. The boarding date comes in as the 'start_date' extra and is sent with the
 * request.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.discount.MeritCertDao;
import com.renbevan.renbevan.dao.discount.MeritCertDao.MeritCertRequest;
import com.renbevan.renbevan.dao.discount.MeritCertDao.MeritCertResponse;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseActivity;

public class DCMeritActivity extends BaseActivity {

	private DCMeritViews binding;
	/**
	 * Replaced in onCreate by the 'start_date' extra. getStringExtra returns null when that extra
	 * is absent, and the request then carries null.
	 */
	private String startDate = "";

	@Override
	public void onSessionEnd() {
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
			switch(task.getId()) {
				case R.id.dao_cert_merit:
					
					MeritCertResponse response = ((MeritCertDao)task).getResponse();
					
					Intent intent = new Intent();
					String meritNumber = response.getH_free_disc_cert_no();
					int radioSelected = binding.radioGroup.getCheckedRadioButtonId();
					
					intent.putExtra("dc_number", meritNumber);
					
					// Any other choice, including no checked button (id -1), sends dc_merit_free
					// as false.
					if(radioSelected == R.id.dc_merit_radio_button1){
						intent.putExtra("dc_merit_free", true);
					}else{
						intent.putExtra("dc_merit_free", false);
					}
					
					setResult(RESULT_OK, intent);
					finish();
					
					break;
			}
	}
	
	@Override
	public void onTaskError(Task task, AppException e) {
		super.onTaskError(task, e);
	}

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_merit));
        
        String veteranNo = AppPreferences.getVeteransNumber();
        String str = "";
        
        // A failed decrypt leaves str empty, so the field stays blank and focus does not move.
        try {
        	str = CryptoUtil.decrypt(veteranNo);
		} catch (Exception e) {
		}
        
        // With a stored number filled in, focus goes to the password as the next field to type.
        if(!StringUtil.isEmpty(str)){
        	binding.meritNumber.setText(str);
        	binding.password.requestFocus();
        }
    }
    
	public void onClick(View v) {
		String meritNumber;
		String password;
		String certNumber;
		
		switch(v.getId()) {
		case R.id.dc_merit_btn_submit:
			
			meritNumber = binding.meritNumber.getText().toString();
			password = binding.password.getText().toString();
			certNumber = binding.certNumber.getText().toString();
			
			// Lengths must match exactly: for example, a 7-character number or a 5-character
			// password shows the message and sends nothing.
			if((meritNumber.length() != 8) || (password.length() != 4)) {
			    AlertDialogs.showMessage(this, getResources().getString(R.string.dc_merit_info_num_message));
				break;
			}
			
			// Checked only after the first two pass, so at most one message is shown per tap.
			if((certNumber.length() != 6)) {
			    AlertDialogs.showMessage(this, getResources().getString(R.string.dc_merit_cert_num_message));
				break;
			}
			
			MeritCertDao dao = new MeritCertDao();
			
			MeritCertRequest request = dao.new MeritCertRequest();
			
			request.setTxtFreeDiscCertNo(meritNumber); // 보훈처번호
			request.setTxtAcptPwd(password);
			request.setTxtJuminNo7(certNumber); // 주민번호 앞자리 6자리
			request.setTxtAbrdDt(startDate);
			
			dao.setRequest(request);
			
			executeTask(dao);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dc_merit);
		binding = new DCMeritViews(this, this);
		//initialize
		this.initHelpers(savedInstanceState);
		onSessionEnd();
		
		// Read after initHelpers but before any submit can happen, so the request sees this value.
		if(getIntent()!=null){
			startDate = getIntent().getStringExtra("start_date"); //승차일자
		}
	}
}
