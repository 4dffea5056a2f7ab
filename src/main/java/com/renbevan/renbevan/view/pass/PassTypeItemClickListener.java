/*
 * Opens the booking screen for the pass kind tapped in PassListFragment's list. It reads the entry
 * at the tapped position, packs its name, code, age list and period list into a Bundle, then
 * pushes CommRsvMainFragment for code "0001" or PassRsvMainFragment for any other code.
 */
package com.renbevan.renbevan.view.pass;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.domain.pass.PassAgeInfo;
import com.renbevan.renbevan.domain.pass.PassMainInfo;
import com.renbevan.renbevan.domain.pass.PassPeriodInfo;

import java.util.ArrayList;
import java.util.List;

class PassTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	final PassListFragment fragment;
	
	private final List<PassMainInfo> passList;

	PassTypeItemClickListener(PassListFragment _fragment, List<PassMainInfo> _passList) {
		fragment = _fragment;
		passList = _passList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String cmtrKndNm = passList.get(position).getCmtrKndNm();
		String cmtrKndCd = passList.get(position).getCmtrKndCd();
		// Both casts need the entry's lists to be ArrayList instances, because
		// putParcelableArrayList takes an ArrayList. Any other List type throws ClassCastException
		// here.
		ArrayList<PassAgeInfo> passAgeInfoList = (ArrayList<PassAgeInfo>) passList.get(position).getPassAgeInfoList();
		ArrayList<PassPeriodInfo> passPeriodInfoList = (ArrayList<PassPeriodInfo>) passList.get(position).getPassPeriodInfoList();

		Bundle bundle = new Bundle();
		bundle.putString("pass_type_name", cmtrKndNm);
		bundle.putString("pass_type_code", cmtrKndCd);
		bundle.putParcelableArrayList("pass_age_info", passAgeInfoList);
		bundle.putParcelableArrayList("pass_period_info", passPeriodInfoList);
		
		/* 일반철도 승차권예매 Fragment */
		if(cmtrKndCd.equals("0001")) {
			// equals is called on the code itself, so a null code throws NullPointerException
			// before either screen opens.
			fragment.pushScreen(CommRsvMainFragment.newInstance(bundle));
		}
		/* 패스 상품 예매 Fragment */
		else {
			fragment.pushScreen(PassRsvMainFragment.newInstance(bundle));
		}
	}
}
