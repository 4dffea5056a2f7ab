/*
 * Builds the favorite card form: it finds the list, inflates the form as a list header plus a
 * footer, and exposes the nickname, card number, expiry and save views to the fragment.
 * getCardNumber and clearInputs act on those fields during the save path.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renbevan.renbevan.R;

import java.util.ArrayList;
import java.util.List;

class FavoriteCardViews {
	
	final FavoriteCardFragment fragment;

	ListView listView;

	EditText nicknameEdit;
	/**
	 * Holds the four number groups in screen order; the fragment's focus chain and getCardNumber
	 * rely on indexes 0 to 3 matching num1 to num4.
	 */
	List<EditText> numberEdits;
	EditText validateMonthEdit;
	EditText validateYearEdit;

	Button saveButton;
	
	public FavoriteCardViews(FavoriteCardFragment parent, View view) {
		this.fragment = parent;

		listView = (ListView) view.findViewById(R.id.listView);
		setupHeader();
		setupFooter();
	}

	private void setupHeader() {
        // Needs the fragment to be attached, because the inflater comes from its activity; the
        // header is inflated without a parent and then added to the list.
        View headerView = fragment.getActivity().getLayoutInflater().inflate(R.layout.header_setting_favorite_card, null, false);
        numberEdits = new ArrayList<EditText>(4);

        nicknameEdit = (EditText) headerView.findViewById(R.id.setting_card_edtxt_nickname);
        numberEdits.add((EditText) headerView.findViewById(R.id.setting_card_edtxt_num1));
        numberEdits.add((EditText) headerView.findViewById(R.id.setting_card_edtxt_num2));
        numberEdits.add((EditText) headerView.findViewById(R.id.setting_card_edtxt_num3));
        numberEdits.add((EditText) headerView.findViewById(R.id.setting_card_edtxt_num4));

        validateMonthEdit = (EditText) headerView.findViewById(R.id.setting_card_edtxt_validate_month);
        validateYearEdit = (EditText) headerView.findViewById(R.id.setting_card_edtxt_validate_year);

        saveButton = (Button) headerView.findViewById(R.id.setting_btn_save);

        listView.addHeaderView(headerView);
	}
	
	private void setupFooter() {
        View footerView = fragment.getActivity().getLayoutInflater().inflate(R.layout.footer_setting_favorite_card, null, false);
        listView.addFooterView(footerView);
	}
	
	/**
	 * Joins the groups in order with no separators: 1234, 5678, 9012 and 3456 give
	 * 1234567890123456, and empty groups add nothing.
	 */
	public String getCardNumber() {
		String cardNumber = "";
		for(int i=0; i<numberEdits.size(); i++) {
			cardNumber = cardNumber.concat(numberEdits.get(i).getText().toString());
		}
		return cardNumber;
	}
	
	/**
	 * Resets every form field after a successful save, so the next card starts from an empty form.
	 */
	public void clearInputs() {
		nicknameEdit.setText("");
		for(EditText edit: numberEdits) {
			edit.setText("");
		}
		validateMonthEdit.setText("");
		validateYearEdit.setText("");
	}

}
