/*
 * Screen for certifying a typed ticket number. On success, the number in the response goes back to
 * the caller as 'dc_number' with RESULT_OK and the screen closes. Submitting sends the field
 * exactly as typed, with no local check.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.task.Task;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.discount.DCPublicCertDao;
import com.renbevan.renbevan.dao.discount.DCPublicCertDao.DCPublicCertRequest;
import com.renbevan.renbevan.view.common.BaseActivity;

public class DCPublicActivity extends BaseActivity {

	private DCPublicViews binding;

	@Override
	public void onSessionEnd() {
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
			switch(task.getId()) {
				case R.id.dao_cert_public:
					
					// The result is the certification number the server returns, not the number
					// the user typed.
					String number = ((DCPublicCertDao)task).getResponse().getH_free_disc_cert_no();

		            Intent data = new Intent();
		            data.putExtra("dc_number", number);
		            setResult(RESULT_OK, data);
		            finish();
					
					break;
			}
	}

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_public));
    }
	
    /**
     * Only defers to the base class; this screen starts no activity for a result itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	public void onClick(View v) {
		String number;
		
		switch(v.getId()) {
		case R.id.dc_public_btn_submit:
			
			number = binding.dcNumber.getText().toString();
			
			DCPublicCertDao dao = new DCPublicCertDao();
			
			DCPublicCertRequest request = dao.new DCPublicCertRequest();
			
			request.setTxtEvntTkNo(number);
			
			dao.setRequest(request);
			
			executeTask(dao);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dc_public);
		binding = new DCPublicViews(this, this);
		//initialize
		this.initHelpers(savedInstanceState);
		// Does nothing here, but follows the same initHelpers-then-onSessionEnd order as the other
		// discount screens.
		onSessionEnd();
	}
}
