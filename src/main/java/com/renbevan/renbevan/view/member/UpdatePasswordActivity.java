/*
 * Resets a member's password in two stages. First a 10-character member number is checked and
 * CertWebViewActivity is opened under request 9005. Its OK result carries the certified name and
 * CI, and swaps the number section and certification button for the password section and change
 * button. Then the two password entries are checked and sent, with the number, name and CI, in a
 * PasswordUpdateDao task. Its completion shows a message whose click closes the screen.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.member.PasswordUpdateDao;
import com.renbevan.renbevan.util2.InputValidator;
import com.renbevan.renbevan.view.common.BaseActivity;
import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.AndroidUtils;
import app.util.StringUtil;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Prefilled from the caller's user_number extra, then overwritten from the field when
   * certification starts; that value is the one the update sends.
   */
  private String memberNumber;
  private String userName;
  private String userCi;
  UpdatePasswordViews views;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_update_password);
    if (getIntent() != null) {
      this.memberNumber = getIntent().getStringExtra("user_number");
    }

    this.views = new UpdatePasswordViews(this, this);
    initHelpers(savedInstanceState);
  }

  protected void initHelpers(Bundle savedInstanceState) {
    setTitleWithClose(this.getResources().getString(R.string.title_update_password));
    if (!StringUtil.isEmpty(this.memberNumber)) {
      views.memberNumberInput.setText(this.memberNumber);
      // A prefilled number hides the cursor until PasswordFieldClickListener shows it again on
      // tap.
      views.memberNumberInput.setCursorVisible(false);
    }

    views.memberNumberInput.setOnClickListener(new PasswordFieldClickListener(this));
    this.findViewById(R.id.update_password_btn_certification).setOnClickListener(this);
    this.findViewById(R.id.update_password_btn_change).setOnClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK != resultCode) {
      return;
    }

    switch (requestCode) {
      case 9005:
        // Name and CI are kept for the update request. Once the number section is hidden, the
        // number can no longer be edited.
        this.userName = data.getStringExtra("user_name");
        this.userCi = data.getStringExtra("user_ci");
        this.views.memberNumberLayout.setVisibility(View.GONE);
        this.views.changeLayout.setVisibility(View.VISIBLE);
        this.views.certButton.setVisibility(View.GONE);
        this.views.changeButton.setVisibility(View.VISIBLE);
        break;
      default: break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    AndroidUtils.hideKeyboard(views.memberNumberInput);
  }

  @Override
  public void onSessionEnd() {}

  @Override
  public void onTaskComplete(Task task) {
    super.onTaskComplete(task);
    int id = task.getId();
    // Only the update task shows the success message, and its click finishes the screen.
    if (id == R.id.dao_update_password) {
      AlertDialogs.showMessage(this, "비밀번호가 변경되었습니다.", new FinishClickListener(this));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.update_password_btn_certification:
        // Reads the field again so an edited number replaces the prefilled one; 9 characters, for
        // example, get the 10-digit message.
        this.memberNumber = this.views.memberNumberInput.getText().toString();
        if (this.memberNumber.length() == 0) {
          AlertDialogs.showMessage(this, "회원번호를 입력해주세요.");
          return;
        } else if (this.memberNumber.length() != 10) {
          AlertDialogs.showMessage(this, "회원번호는 10자리입니다.");
          return;
        }
        Intent intent = new Intent(this, CertWebViewActivity.class);
        startActivityForResult(intent, 9005);
        break;
      case R.id.update_password_btn_change: {
        String pw1 = this.views.pw1Input.getText().toString();
        String pw2 = this.views.pw2Input.getText().toString();
        // The checks run in order: first entry, second entry, equality, then the rule check in
        // InputValidator. The first failure stops the change.
        if (pw1.length() == 0) {
          AlertDialogs.showMessage(this, "비밀번호를 입력해주세요.");
          return;
        }

        if (pw2.length() == 0) {
          AlertDialogs.showMessage(this, "비밀번호 확인을 해주세요.");
          return;
        }

        if (!pw1.equals(pw2)) {
          AlertDialogs.showMessage(this, "비밀번호 확인이 일치하지 않습니다.");
          return;
        }

        if (InputValidator.isInvalidPassword(pw2)) {
          AlertDialogs.showMessage(this, "비밀번호는 영문자, 숫자, 특수문자를 포함한 8~20자리입니다.");
          return;
        }

        // The name and CI here are the ones stored from the certification result.
        requestPasswordUpdate(this.userName, this.memberNumber, this.userCi, pw2);
        break;
      }
    }
  }

  private void requestPasswordUpdate(String userName, String memberNumber, String userCi, String password) {
    // The response is handled in onTaskComplete under dao_update_password.
    PasswordUpdateDao dao = new PasswordUpdateDao();
    PasswordUpdateDao.PasswordUpdateRequest request = dao.new PasswordUpdateRequest();
    request.setCustNm(userName);
    request.setMemberNumber(memberNumber);
    request.setEncCi(userCi);
    request.setPassword(password);

    dao.setRequest(request);
    executeTask(dao);
  }
}
