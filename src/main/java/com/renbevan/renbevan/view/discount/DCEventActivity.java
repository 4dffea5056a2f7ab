/*
 * Screen for certifying an event ticket number. The user picks an event from a list and types the
 * ticket number. A successful certification returns the issued number as 'dc_number' with
 * RESULT_OK. The event choice goes through CommonListActivity and comes back as an index into the
 * two static arrays.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.task.Task;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.discount.DCEventCertDao;
import com.renbevan.renbevan.dao.discount.DCEventCertDao.DCEventCertRequest;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class DCEventActivity extends BaseActivity {

	private DCEventViews binding;
	
	/**
	 * Index into both eventNames and eventCodes; it stays 0, the first event, until a selection
	 * comes back.
	 */
	private int selectedIndex;

	private List<String> eventNameList;
	
	private static final String[] eventNames = new String[] {
		"스페셜올림픽입장권",
	};
	
	/**
	 * Parallel to eventNames: the code at each index belongs to the name at the same index, so
	 * both arrays must keep the same length and order.
	 */
	private static final String[] eventCodes = new String[] {
		"1004",
	};
	
	@Override
	public void onSessionEnd() {
	}

	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);
			switch(task.getId()) {
				case R.id.dao_cert_event:
					
					String number = ((DCEventCertDao)task).getResponse().getH_free_disc_cert_no();

		            Intent data = new Intent();
		            data.putExtra("dc_number", number);
		            setResult(RESULT_OK, data);
		            finish();
					
					break;
			}
	}

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_event));
        
        eventNameList = new ArrayList<>();
        
        for (int i = 0; i < eventNames.length; i++) {
			eventNameList.add(eventNames[i]);
		}
        
        // Shows the first name in gray as the default choice; the color is not changed when a
        // selection is made later.
        binding.eventList.setText(eventNameList.get(0));
    	binding.eventList.setTextColor(Color.GRAY);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if(resultCode != RESULT_OK)
    		return;

    	switch (requestCode) {
		// A missing 'selected_position' extra falls back to 0, the first event.
		case 6006:
			//선택값 세팅
			selectedIndex = data.getIntExtra("selected_position", 0);
			
			binding.eventList.setText(eventNameList.get(selectedIndex));
			
			break;
		}
    	
	}
	
	public void onClick(View v) {
		String number;
		
		switch(v.getId()) {
		case R.id.dc_event_txt_event_list:
			Intent intent = new Intent(this, CommonListActivity.class);
			intent.putStringArrayListExtra("dc_event_list", new ArrayList<String>(eventNameList));
			intent.putExtra("selected_position", selectedIndex);
			// Request code 6006 ties the answer to the matching case in onActivityResult.
			startActivityForResult(intent, 6006);
			break;
		case R.id.dc_event_btn_submit:
			
			// The number is sent as typed, with no length or empty check here.
			number = binding.dcNumber.getText().toString();
			
			DCEventCertDao dao = new DCEventCertDao();
			
			DCEventCertRequest request = dao.new DCEventCertRequest();
			
			request.setTxtCoEvntCd(eventCodes[selectedIndex]); // 스페셜올림픽
			request.setTxtEvntTkNo(number);
		
			dao.setRequest(request);
			
			executeTask(dao);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dc_event);
		binding = new DCEventViews(this, this);
		//initialize
		this.initHelpers(savedInstanceState);
		onSessionEnd();
	}

}
