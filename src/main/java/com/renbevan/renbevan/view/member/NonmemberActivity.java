/*
 * Collects a non-member's name, a phone number in three parts and a 5-character password, checks
 * them, and asks for confirmation in a dialog. The first phone part is picked from a list screen
 * under request 9004 and kept as an enum value. The yes listener receives the checked values. The
 * IS_RESERVATION_DAO extra adds a name pattern check and a consent notice to the dialog.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.util2.InputValidator;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.view.common.EnumListActivity;
import app.dialog.AlertDialogs;
import app.util.AndroidUtils;

public class NonmemberActivity extends BaseActivity implements View.OnClickListener {
  private boolean isReservation;
  /**
   * Stays null until a value returns from the list, and is sent to the list each time it opens.
   */
  private KTCode.FrontPhoneNumber selectedFrontPhone;
  private NonmemberViews views;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_nonmember);

    Intent intent = getIntent();
    this.isReservation = intent.getBooleanExtra("IS_RESERVATION_DAO", false);
    this.views = new NonmemberViews(this, this);
    initHelpers(savedInstanceState);
  }

  protected void initHelpers(Bundle savedInstanceState) {
    setTitleWithClose(this.getResources().getString(R.string.title_non_member));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK != resultCode) {
      return;
    }

    switch (requestCode) {
      case 9004:
        // The chosen enum comes back under the same key it was sent with. Its name is shown as the
        // first phone part, which confirm then reads as text.
        selectedFrontPhone = (KTCode.FrontPhoneNumber) data.getSerializableExtra("front_phone_num");
        views.frontPhoneText.setText(selectedFrontPhone.getName());
        break;
      default: break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    AndroidUtils.hideKeyboard(views.nameEdit);
    AndroidUtils.hideKeyboard(views.frontPhoneText);
    AndroidUtils.hideKeyboard(views.middlePhoneEdit);
    AndroidUtils.hideKeyboard(views.lastPhoneEdit);
    AndroidUtils.hideKeyboard(views.passwordEdit);
  }

  @Override
  public void onSessionEnd() {
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.nonmember_txt_front_phone_num: launchFrontPhoneList(9004, selectedFrontPhone); break;
      case R.id.nonmember_btn_comfirm: confirm(); break;
      default: break;
    }
  }

  /**
   * The checks run in order, and the first failure shows its message and stops. The name is
   * trimmed; the other fields are not.
   */
  private void confirm() {
    String name = views.nameEdit.getText().toString().trim();
    String frontPhone = views.frontPhoneText.getText().toString();
    String middlePhone = views.middlePhoneEdit.getText().toString();
    String lastPhone = views.lastPhoneEdit.getText().toString();
    String pswd = views.passwordEdit.getText().toString();

    if (name.length() == 0) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_name_message1));
      return;
    } else if (!InputValidator.isValidName(name) && this.isReservation) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_name_message2));
      return;
    } else if (frontPhone.length() == 0 || middlePhone.length() == 0 || lastPhone.length() == 0) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_phone_message1));
      return;
    } else if (middlePhone.length() < 3 || lastPhone.length() < 4) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_phone_message2));
      return;
    } else if (pswd.length() == 0) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_password_message1));
      return;
    } else if (pswd.length() != 5) {
      AlertDialogs.showMessage(this, this.getResources().getString(R.string.nonmember_check_password_message2));
      return;
    }

    // The summary repeats the name and the phone number joined with dashes; reservations append
    // the data collection consent text.
    StringBuilder buffer = new StringBuilder();
    buffer.append(String.format("이름 : %s", name)).append("\n");
    buffer.append("전화번호 : ").append(frontPhone).append("-").append(middlePhone).append("-").append(lastPhone);
    if (isReservation) {
      buffer.append("\n\n")
              .append(" * 승차권 구입, 원활한 고객상담, 각종 서비스의 제공을 위해 아래와 같은 최소한의 개인정보를 필수항목으로 수집하고 있습니다.\n")
              .append(" - 수집정보 : 이름, 연락처, 비밀번호\n\n")
              .append("개인정보 수집 및 이용에 대한 안내에" + " 동의하십니까? ");
    }

    // Yes hands all five values to NonmemberConfirmListener; No uses NonmemberNoopListener.
    AlertDialogs.showDialog(this, "안내", "고객님께서 입력하신 정보를 다시 한 번 확인하여 주시기 바랍니다.\n\n" + buffer.toString(), "예", new NonmemberConfirmListener(this, name, frontPhone, middlePhone, lastPhone, pswd), "아니오", new NonmemberNoopListener(this));
  }

  private void launchFrontPhoneList(int tag, KTCode.FrontPhoneNumber number) {
    Intent intent = new Intent(this, EnumListActivity.class);
    // The current choice goes out under the same key that onActivityResult reads back.
    intent.putExtra("front_phone_num", number);
    startActivityForResult(intent, tag);
  }
}
