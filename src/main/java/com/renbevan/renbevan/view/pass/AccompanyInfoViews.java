/*
 * Looks up the name field, the birth field and the gender radio group of the companion form once,
 * so AccompanyInfoActivity can read them. The activity's layout must already be set, because the
 * lookups go through findViewById on it.
 */
package com.renbevan.renbevan.view.pass;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;

class AccompanyInfoViews {

	final AccompanyInfoActivity activity;
	
	EditText	nameInput;
	EditText	birthInput;
	RadioGroup  genderGroup;
	
	public AccompanyInfoViews(AccompanyInfoActivity _activity, Activity view) {
		activity	= _activity;
		nameInput	= (EditText)view.findViewById(R.id.accompany_info_etx_name);
		birthInput	= (EditText)view.findViewById(R.id.accompany_info_etx_birth);
		genderGroup	= (RadioGroup)view.findViewById(R.id.accompany_info_radio_group);
	}

}
