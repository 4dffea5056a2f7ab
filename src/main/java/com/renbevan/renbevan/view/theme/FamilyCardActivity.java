/*
 * Collects a family card number and 4-digit password, submits them with the journey start date as
 * a FamilyCertDao certification task, and on success returns both values to the caller. onCreate
 * reads the start date from the launching intent, binds the input fields through FamilyCardViews
 * and pre-fills the card number from the stored, decrypted preference. The submit button checks
 * both lengths before starting the task, and onTaskComplete then reads the fields again and
 * finishes with RESULT_OK.
 */
package com.renbevan.renbevan.view.theme;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.theme.FamilyCertDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseActivity;

/**
 * 가족愛카드 카드번호/비밀번호를 입력받아 인증한 뒤 결과로 돌려준다.
 */
public class FamilyCardActivity extends BaseActivity {

    private FamilyCardViews cardViews;
    /* 여정 정보 */
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_card);

        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
        }
        // Must come after setContentView, because FamilyCardViews looks its fields up in the
        // inflated layout, and before initHelpers, which writes into those fields.
        cardViews = new FamilyCardViews(this, this);
        initHelpers(savedInstanceState);
        onSessionEnd();
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_cert_family:
                // The returned values are read from the fields when the task completes, and the
                // caller gets them as the family_card_num and family_card_pw extras.
                String familyCardNumber = cardViews.cardNumberEdit.getText().toString();
                String familyCardPassword = cardViews.cardPasswordEdit.getText().toString();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("family_card_num", familyCardNumber);
                resultIntent.putExtra("family_card_pw", familyCardPassword);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }


    protected void initHelpers(Bundle state) {
        setTitleWithClose(getResources().getString(R.string.title_family_card));

        // When a card number was stored earlier, it is shown and focus moves straight to the
        // password; an empty decrypted value leaves both fields untouched.
        String familyMembership = CryptoUtil.decrypt(AppPreferences.getFamilyMembership());
        if (!StringUtil.isEmpty(familyMembership)) {
            cardViews.cardNumberEdit.setText(familyMembership);
            cardViews.cardPasswordEdit.requestFocus();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_card_btn_input:
                String cardNumberStr = cardViews.cardNumberEdit.getText().toString();
                String cardPasswordStr = cardViews.cardPasswordEdit.getText().toString();
                // Only exact lengths pass: a 9- or 11-character number, or a password that is not
                // 4 characters, shows a message and returns without starting a request.
                if (cardNumberStr.length() != 10) {
                    AlertDialogs.showMessage(this, "가족愛카드 카드번호는 10자리입니다.");
                    return;
                }
                if (cardPasswordStr.length() != 4) {
                    AlertDialogs.showMessage(this, "가족愛카드 비밀번호는 4자리입니다.");
                    return;
                }

                FamilyCertDao mDao = new FamilyCertDao();
                FamilyCertDao.FamilyCertRequest mRequest = mDao.new FamilyCertRequest();
                // startDate stays null if the launching intent had no start_date extra, and it is
                // passed on as it is.
                mRequest.setH_abrd_dt(startDate);
                mRequest.setH_cert_no(cardNumberStr);
                mRequest.setH_pwd(cardPasswordStr);
                mDao.setRequest(mRequest);
                executeTask(mDao);
                break;
        }
    }
}
