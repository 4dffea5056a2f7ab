/*
 * Reconfigures the login form each time the login-type radio button changes. It reads the saved-id
 * preferences, resets the save checkbox and sets the id field's label, length filter and input
 * type. It also sets the visibility of the find buttons, then either restores the saved id or
 * clears the field.
 */
package com.renbevan.renbevan.view.member;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import app.util.AndroidUtils;

class LoginTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginTypeChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    // Switches the id field to the selected login type and restores the saved id when it belongs to that type.
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // These defaults are kept if checkedId matches no case, which leaves an empty label and
        // TYPE_NULL input.
        String idText = "";
        int inputType = InputType.TYPE_NULL;
        // Both preferences are read once before any branch runs.
        boolean isSaveMemNum = AppPreferences.isMemberNum();
        String loginType = AppPreferences.getLoginType();
        // The checkbox is cleared first, so only the branch whose saved type matches turns it back
        // on.
        this.activity.views.saveMemNumCheck.setChecked(false);
        AndroidUtils.hideKeyboard(this.activity.views.idEdit);
        switch (checkedId) {
            case R.id.login_rdobtn_login_type_id:
                idText = "회원번호";
                inputType = InputType.TYPE_CLASS_NUMBER;
                // setFilters replaces the whole filter array, so switching types never stacks
                // length limits; 10 matches the focus jump in LoginIdTextWatcher for type "2".
                InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(10)};
                this.activity.views.idEdit.setFilters(filterArray);
                // The find buttons are visible only for the member-number type and hidden by the
                // other two cases.
                this.activity.views.findMemberNumButton.setVisibility(View.VISIBLE);
                this.activity.views.findPasswordButton.setVisibility(View.VISIBLE);
                this.activity.views.saveMemNumCheck.setText("회원번호저장");
                // A saved id is restored only if saving is on and it was saved under type "2". For
                // example, a saved phone number (type "4") is not shown here.
                if (isSaveMemNum && loginType.equals("2")) {
                    String savedId = CryptoUtil.decrypt(AppPreferences.getLoginId());
                    this.activity.views.idEdit.setText(savedId);
                    this.activity.views.saveMemNumCheck.setChecked(true);
                    // The id is already filled in, so the keyboard opens on the password field
                    // instead.
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.pwEdit);
                    break;
                } else {
                    // Without a matching saved id, any text from the previous type is cleared.
                    this.activity.views.idEdit.setText("");
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.idEdit);
                    break;
                }
            case R.id.login_rdobtn_login_type_email:
                idText = "이메일주소";
                // The limit below is 30 characters.
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                InputFilter[] filterArray2 = new InputFilter[]{new InputFilter.LengthFilter(30)};
                this.activity.views.idEdit.setFilters(filterArray2);
                this.activity.views.findMemberNumButton.setVisibility(View.INVISIBLE);
                this.activity.views.findPasswordButton.setVisibility(View.INVISIBLE);
                this.activity.views.saveMemNumCheck.setText("이메일저장");
                // Only an id saved under type "5" counts as a saved email.
                if (isSaveMemNum && loginType.equals("5")) {
                    String savedId = CryptoUtil.decrypt(AppPreferences.getLoginId());
                    this.activity.views.idEdit.setText(savedId);
                    this.activity.views.saveMemNumCheck.setChecked(true);
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.pwEdit);
                    break;
                } else {
                    this.activity.views.idEdit.setText("");
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.idEdit);
                    break;
                }
            case R.id.login_rdobtn_login_type_phone:
                idText = "휴대폰번호";
                // The limit below is 11 digits.
                inputType = InputType.TYPE_CLASS_PHONE;
                InputFilter[] filterArray3 = new InputFilter[]{new InputFilter.LengthFilter(11)};
                this.activity.views.idEdit.setFilters(filterArray3);
                this.activity.views.findMemberNumButton.setVisibility(View.INVISIBLE);
                this.activity.views.findPasswordButton.setVisibility(View.INVISIBLE);
                this.activity.views.saveMemNumCheck.setText("휴대전화저장");
                // Only an id saved under type "4" counts as a saved phone number.
                if (isSaveMemNum && loginType.equals("4")) {
                    String savedId = CryptoUtil.decrypt(AppPreferences.getLoginId());
                    this.activity.views.idEdit.setText(savedId);
                    this.activity.views.saveMemNumCheck.setChecked(true);
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.pwEdit);
                    break;
                } else {
                    this.activity.views.idEdit.setText("");
                    AndroidUtils.showKeyboard(this.activity.getApplicationContext(), this.activity.views.idEdit);
                    break;
                }
        }
        // These run after every case, so the password field is always cleared on a type change.
        this.activity.views.idText.setText(idText);
        this.activity.views.pwEdit.setText("");
        // The input type is applied after the text is set and only when the switch finishes.
        this.activity.views.idEdit.setInputType(inputType);
    }
}
