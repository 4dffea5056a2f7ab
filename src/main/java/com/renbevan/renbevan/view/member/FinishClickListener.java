/*
 * Closes the password screen when clicked; it serves as the dismiss action of the success message.
 */
package com.renbevan.renbevan.view.member;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final UpdatePasswordActivity activity;

  FinishClickListener(UpdatePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
