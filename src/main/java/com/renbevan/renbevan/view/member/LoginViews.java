/*
 * Looks up the login screen's views once from the parent activity's layout and holds them for
 * LoginActivity, LoginIdTextWatcher and LoginTypeChangeListener. The parent's content view must
 * already be set, or each lookup returns null.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevan.renbevan.R;

public class LoginViews {
    final LoginActivity activity;

    public LoginViews(LoginActivity activity, Activity parent) {
        this.activity = activity;
        // radioGroup selects the login type, and LoginTypeChangeListener responds to its changes.
        this.radioGroup = (RadioGroup) parent.findViewById(R.id.login_rdogrp_login_type);
        // idText is the label above idEdit, and it is rewritten for each login type.
        this.idText = (TextView) parent.findViewById(R.id.login_txtv_id);
        this.idEdit = (EditText) parent.findViewById(R.id.login_edtxt_id);
        this.pwEdit = (EditText) parent.findViewById(R.id.login_edtxt_pw);
        this.autoLoginCheck = (CheckBox) parent.findViewById(R.id.login_chkbox_auto_login);
        // saveMemNumCheck's text and checked state are reset on every type change.
        this.saveMemNumCheck = (CheckBox) parent.findViewById(R.id.login_chkbox_save_memnum);
        this.loginButton = (Button) parent.findViewById(R.id.login_btn_login);
        this.joinButton = (Button) parent.findViewById(R.id.login_btn_Join);
        this.nonmemberButton = (Button) parent.findViewById(R.id.login_btn_nonmember);
        // Both find buttons are shown only for the member-number login type.
        this.findMemberNumButton = (Button) parent.findViewById(R.id.login_btn_find_membernum);
        this.findPasswordButton = (Button) parent.findViewById(R.id.login_btn_find_password);
    }

    protected RadioGroup radioGroup;
    protected TextView idText;
    protected EditText idEdit;
    protected EditText pwEdit;
    protected CheckBox autoLoginCheck;
    protected CheckBox saveMemNumCheck;
    protected Button loginButton;
    protected Button joinButton;
    protected Button nonmemberButton;
    protected Button findMemberNumButton;
    protected Button findPasswordButton;
}
