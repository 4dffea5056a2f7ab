/*
 * Collects a companion's name, birth date and gender and hands them back to the calling screen as
 * an activity result. onCreate sets the layout, binds the widgets through AccompanyInfoViews, and
 * only then runs initHelpers, which sets the title and preselects the first gender button. The
 * input button checks the fields, packs the three values into a Bundle under
 * "pass_accompany_info", sets RESULT_OK and finishes.
 */
package com.renbevan.renbevan.view.pass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.common.BaseActivity;
import app.dialog.AlertDialogs;

public class AccompanyInfoActivity extends BaseActivity {
	
	private AccompanyInfoViews views;
	
	@Override
	public void onSessionEnd() {
	}

	protected void initHelpers(Bundle savedInstanceState) {
		setTitleWithClose(getResources().getString(R.string.title_accompany_info));
		views.genderGroup.check(R.id.accompany_info_radio_btn1);
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.accompany_info_btn_input:
			String name		= views.nameInput.getText().toString();
			String birth	= views.birthInput.getText().toString();
			// This default is always replaced by the radio check below.
			String gender	= "M";
			// name is required and the birth date must have 8 digits
			if (name.length() == 0 || birth.length() != 8) {
				// The message is shown and no result is set, so the screen stays open. The length
				// is counted in characters: "19900101" passes, while "1990011" or an empty field
				// fails.
				AlertDialogs.showMessage(this,
						getResources().getString(R.string.pass_accompany_info_message));
				return;
			}
			// Any other checked id gives "F", including -1 when no button is checked.
			if (views.genderGroup.getCheckedRadioButtonId() == R.id.accompany_info_radio_btn1) {
				gender = "M";
			} else {
				gender = "F";
			}
			Bundle bundle = new Bundle();
			bundle.putString("pass_accompany_name", name);
			bundle.putString("pass_accompany_birth", birth);
			bundle.putString("pass_accompany_gender", gender);
			Intent intent = new Intent();
			intent.putExtra("pass_accompany_info", bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_accompany_info);
		// The views must be bound here, before initHelpers, because initHelpers reads genderGroup.
		views = new AccompanyInfoViews(this, this);
	
		initHelpers(savedInstanceState);
	
		onSessionEnd();
	}

}
