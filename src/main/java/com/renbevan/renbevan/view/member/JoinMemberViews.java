/*
 * Looks up every view of the join screen once, in the constructor, from the parent activity's
 * layout and holds them for the join activity and its listeners. The parent must already have its
 * content view set, or each lookup returns null. If a view in the layout has a different type, the
 * matching cast throws ClassCastException when this object is built.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;

public class JoinMemberViews {
    final JoinMemberActivity activity;

    public JoinMemberViews(JoinMemberActivity activity, Activity parent) {
        this.activity = activity;
        // linearCheck and linearJoin are the two layout sections of the screen.
        this.linearCheck = (LinearLayout) parent.findViewById(R.id.join_linear_check);
        this.linearJoin = (LinearLayout) parent.findViewById(R.id.member_linear_join);
        this.chkbox1 = (CheckBox) parent.findViewById(R.id.Join_chkbox1);
        this.chkbox2 = (CheckBox) parent.findViewById(R.id.Join_chkbox2);
        this.chkbox22 = (CheckBox) parent.findViewById(R.id.Join_chkbox22);
        this.chkbox222 = (CheckBox) parent.findViewById(R.id.Join_chkbox222);
        // chkbox3 is set or cleared by JoinCheckListener from isAllAgreed().
        this.chkbox3 = (CheckBox) parent.findViewById(R.id.Join_chkbox3);
        this.button1 = (Button) parent.findViewById(R.id.Join_button1);
        this.button2 = (Button) parent.findViewById(R.id.Join_button2);
        // These four text views are display-only, unlike the edit fields below.
        this.nameText = (TextView) parent.findViewById(R.id.join_txt_nm);
        this.ctnText = (TextView) parent.findViewById(R.id.join_txt_ctn);
        this.birthText = (TextView) parent.findViewById(R.id.join_txt_birth);
        this.genderText = (TextView) parent.findViewById(R.id.join_txt_gender);
        // The screen has two separate password entries, each with its own confirmation field.
        this.passwdEdit = (EditText) parent.findViewById(R.id.join_ext_passwd);
        this.passwdConfirmEdit = (EditText) parent.findViewById(R.id.join_ext_passwd_com);
        this.passwd2Edit = (EditText) parent.findViewById(R.id.join_ext_passwd2);
        this.passwd2ConfirmEdit = (EditText) parent.findViewById(R.id.join_etx_passwd2_com);
        // These two buttons are held for the activity to attach its handlers to.
        this.certButton = (Button) parent.findViewById(R.id.member_btn_certification);
        this.joinButton = (Button) parent.findViewById(R.id.member_btn_join);
    }

    private Button button1;
    private Button button2;
    CheckBox chkbox1;
    CheckBox chkbox2;
    CheckBox chkbox22;
    CheckBox chkbox222;
    CheckBox chkbox3;
    TextView nameText;
    TextView ctnText;
    TextView birthText;
    TextView genderText;
    EditText passwdEdit;
    EditText passwdConfirmEdit;
    EditText passwd2Edit;
    EditText passwd2ConfirmEdit;
    Button certButton;
    Button joinButton;
    LinearLayout linearCheck;
    LinearLayout linearJoin;
}
