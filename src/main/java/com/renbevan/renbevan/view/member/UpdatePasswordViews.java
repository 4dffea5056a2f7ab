/*
 * Finds the password screen's widgets once through the given activity, which must already have its
 * layout set. It holds them for UpdatePasswordActivity and PasswordFieldClickListener. After
 * certification succeeds, the number layout and certification button are hidden together, and the
 * change layout and change button are shown together.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevan.renbevan.R;

public class UpdatePasswordViews {
  final UpdatePasswordActivity activity;
  /**
   * Holds the member number input; hidden along with certButton after certification.
   */
  LinearLayout memberNumberLayout;
  /**
   * Holds both password inputs; shown along with changeButton after certification.
   */
  LinearLayout changeLayout;
  EditText memberNumberInput;
  EditText pw1Input;
  EditText pw2Input;
  Button certButton;
  Button changeButton;

  public UpdatePasswordViews(UpdatePasswordActivity activity, Activity act) {
    this.activity = activity;
    this.memberNumberLayout = (LinearLayout)act.findViewById(R.id.update_password_linear_member_number);
    this.changeLayout = (LinearLayout)act.findViewById(R.id.update_password_linear_change);
    this.memberNumberInput = (EditText)act.findViewById(R.id.update_password_etx_member_num);
    this.pw1Input = (EditText)act.findViewById(R.id.update_password_etx_pw1);
    this.pw2Input = (EditText)act.findViewById(R.id.update_password_etx_pw2);
    this.certButton = (Button)act.findViewById(R.id.update_password_btn_certification);
    this.changeButton = (Button)act.findViewById(R.id.update_password_btn_change);
  }
}
