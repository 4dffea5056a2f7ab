/*
 * Runs a two-step check for a phone-number point account with point code "4". One button sends the
 * phone number to request a certification code. A second button sends the phone number together
 * with the 4-character code as a point inquiry. The certification reply makes the code field
 * editable, and the inquiry reply fills the available-point label. Applying checks the typed
 * amount against that label, the code length, the order total and the 100-point rule, then returns
 * the type, amount, phone number and code to the caller and closes.
 */
package com.renbevan.renbevan.view.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.payment.OKCashbagCertDao;
import com.renbevan.renbevan.dao.payment.PointInquiryDao;
import com.renbevan.renbevan.util2.DeviceUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.vo.PointCardInfo;
import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

/**
 *  오케이캐쉬백 포인트 사용
 */
public class PointOKcashActivity extends BaseActivity {

    /**
     * Read from the total_amount extra and 0 if absent. Apply refuses any amount above it, so with
     * 0 every positive amount fails that check.
     */
    private int totalAmount;

    private PointOKcashViewHolder binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_okcash);

        if( getIntent() != null ){
            this.totalAmount = getIntent().getIntExtra("total_amount", 0);
        }

        this.binding = new PointOKcashViewHolder(this, this);

        this.initHelpers(savedInstanceState);
        // onSessionEnd is empty here, so nothing is requested when the screen opens.
        this.onSessionEnd();
    }

    protected void initHelpers(Bundle savedInstanceState) {
        this.setTitleWithClose(this.getResources().getString(R.string.title_okcash_point));

        // Prefills the phone field from DeviceUtil. The user can still edit it before either
        // request is sent.
        this.binding.phoneNumEdit.setText(DeviceUtil.getPhoneNumber(this));
        this.binding.totalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(this.totalAmount)));
    }

    @Override
    public void onSessionEnd() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_cashbag_btn_phone_num: { //포인트 확인용 인증번호 요청
                String cashbagCp = this.binding.phoneNumEdit.getText().toString();
                // The number is only checked for being non-empty and is sent exactly as typed.
                if( cashbagCp.length() > 0 ) {
                    OKCashbagCertDao dao = new OKCashbagCertDao();
                    // The request is an inner class, so it is created through this dao instance
                    // and attached with setRequest before executeTask.
                    OKCashbagCertDao.OKCashbagCertRequest requestVal = dao.new OKCashbagCertRequest();
                    requestVal.setCpNo(cashbagCp);
                    dao.setRequest(requestVal);
                    this.executeTask(dao);
                } else {
                    // 휴대폰 번호를 입력해주세요
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message5));
                }

                break;
            }
            case R.id.point_cashbag_btn_cerify_num: { //포인트 확인
                String cashbagCp = this.binding.phoneNumEdit.getText().toString(); // 핸드폰번호
                String cashbagAuthNo = this.binding.certifyNumEdit.getText().toString(); // 인증번호
                // The request needs both a phone number and a code of exactly 4 characters. Any
                // other code length shows the same message as a missing phone number.
                if( cashbagCp.length() > 0 && cashbagAuthNo.length()==4 ) {
                    PointInquiryDao dao = new PointInquiryDao();
                    PointInquiryDao.PointInquiryRequest requestVal = dao.new PointInquiryRequest();

                    requestVal.setPointDvCd("4"); // 포인트구분코드(1:한국철도공사 2:우리모아 3:시티카드 4:오케이캐쉬백)
                    requestVal.setInpDvCd("4"); // 입력구분
                    requestVal.setXpointNo(cashbagCp);
                    // The certification code travels in the password slot of the inquiry request.
                    requestVal.setXpointPwd(cashbagAuthNo);
                    requestVal.setStlCrdValidTrm("");  // 유효기간 없음

                    dao.setRequest(requestVal);
                    // The label is cleared first, so a failed inquiry cannot leave an earlier
                    // balance for apply.
                    this.binding.enablePointText.setText("");
                    this.executeTask(dao);
                } else {
                    // 정확한 정보를 입력해주세요
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message4));
                }

                break;
            }

            case R.id.point_cashbag_btn_apply: { // 포인트 적용

                // 필수값 검증
                // 핸드폰번호
                String cashbagCp = this.binding.phoneNumEdit.getText().toString();
                // okcashBag 포인트
                String okCashbagPoint = this.binding.enablePointText.getText().toString();
                // Stays 0 when the label is empty, which is the case until an inquiry reply with
                // points has been shown.
                int okCashbagPointInt = 0;
                if (!StringUtil.isEmpty(okCashbagPoint)) {
                    okCashbagPointInt = NumberFormatUtils.parseAmount(okCashbagPoint);
                }

                // 사용할 포인트
                String usePoints = this.binding.usePointEdit.getText().toString();
                int usePointsInt = 0;
                if (!StringUtil.isEmpty(usePoints)) {
                    // Integer.parseInt throws NumberFormatException on text that is not a plain
                    // int, such as text containing commas.
                    usePointsInt = Integer.parseInt(usePoints);
                }
                // 인증번호
                String cashbagAuthNo = this.binding.certifyNumEdit.getText().toString();

                // 사용할 포인트 체크
                if( usePoints.length() > 0 ) {

                    if(usePointsInt > okCashbagPointInt) {
                        AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message));
                        return;
                    }

                } else {
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message));
                    return;
                }

                // 인증번호 체크
                if(cashbagAuthNo.length() != 4) {
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message4));
                    return;
                }

                // 결재금액보다 포인트가 높을 경우
                if( totalAmount < usePointsInt ){
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message2));
                    return;
                }

                // 100포인트 이상만 가능
                if( usePointsInt < 100 || (usePointsInt % 100) > 0 ){
                    AlertDialogs.showMessage(PointOKcashActivity.this, this.getResources().getString(R.string.point_diable_point_message3));
                    return;
                }

                //포인트 결재 선택시 사용포인트 주기
                PointCardInfo pointCardInfo = new PointCardInfo();
                pointCardInfo.setPointType("4");
                pointCardInfo.setUsePoint(usePointsInt);
                pointCardInfo.setPointCardNumber(cashbagCp);
                pointCardInfo.setPassword(cashbagAuthNo);

                Intent intent = new Intent();
                intent.putExtra("point_info", pointCardInfo);

                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
            }
        }
    }


    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_point_inquiry:
                //오케이캐쉬백 결제정보 조회
                String cashbagCp = ((PointInquiryDao) task).getResponse().getAvailablePoint();
                if (!StringUtil.isEmpty(cashbagCp)) {
                    this.binding.enablePointText.setText(NumberFormatUtils.formatWithCommas(cashbagCp));
                }
                break;

            case R.id.dao_certify_okcashbag: // 포인트 확인용 인증번호 요청
                // redraw edit field
                this.binding.certifyNumEdit.setBackgroundResource(R.drawable.c_textfield01);
                int _PADDING = (int) getResources().getDimension(R.dimen.common_edittext_padding);
                this.binding.certifyNumEdit.setFocusable(true);
                this.binding.certifyNumEdit.setFocusableInTouchMode(true); // user touches widget on phone with touch screen
                this.binding.certifyNumEdit.requestFocus();
                // Padding is applied after the background because setting a background drawable
                // can replace the view's padding.
                this.binding.certifyNumEdit.setPadding(_PADDING, 0, _PADDING, 0);
                this.binding.certifyNumEdit.setEnabled(true);
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

}
