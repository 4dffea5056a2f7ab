/*
 * Shows the cursor in the held activity's member number input whenever the view this listens to is
 * clicked, ignoring which view that was.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class PasswordFieldClickListener implements View.OnClickListener {
  final UpdatePasswordActivity activity;

  PasswordFieldClickListener(UpdatePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.views.memberNumberInput.setCursorVisible(true);
  }
}
