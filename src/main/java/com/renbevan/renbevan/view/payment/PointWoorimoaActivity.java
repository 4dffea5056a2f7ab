/*
 * Collects a card number in four parts, an expiry month and year, and a password, checks them, and
 * sends a point inquiry with point code "2". The points in the reply fill the available-point
 * label. The joined card number is kept in cardNumber at inquiry time, while the expiry and
 * password are read from the fields again when applying. Applying checks the amount against the
 * label, the order total and the 100-point rule. It then returns the type, card number, expiry,
 * password and amount to the caller and closes.
 */
package com.renbevan.renbevan.view.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.payment.PointInquiryDao;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseActivity;
import com.renbevan.renbevan.vo.PointCardInfo;
import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;

/**
 * 우리모아카드 결제
 */
public class PointWoorimoaActivity extends BaseActivity {


    /**
     * Set only by the inquiry button and read by apply. It stays null until an inquiry has passed
     * validation.
     */
    private String cardNumber; // 카드번호
    /**
     * Read from total_amount and 0 if absent. Apply refuses any amount above it.
     */
    private int totalAmount;

    PointWoorimoaViewHolder binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_woorimoa);

        if (getIntent() != null) {
            this.totalAmount = getIntent().getIntExtra("total_amount", 0);
        }

        this.binding = new PointWoorimoaViewHolder(this, this);

        this.initHelpers(savedInstanceState);
        // onSessionEnd is empty here, so opening the screen sends nothing.
        this.onSessionEnd();
    }

    protected void initHelpers(Bundle savedInstanceState) {
        this.setTitleWithClose(this.getResources().getString(R.string.title_woorimoa_point));

        //카드 번호 필드에 포커스
        this.binding.cardNum1Edit.requestFocus();

        this.binding.cardNum1Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum2Edit));
        this.binding.cardNum2Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum3Edit));
        this.binding.cardNum3Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum4Edit));
        this.binding.cardNum4Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.monthEdit));
        this.binding.monthEdit.addTextChangedListener(new NextFieldWatcher(2, this.binding.yearEdit));
        // The chain continues from a 4-character year to the password field, which links all seven
        // inputs in entry order.
        this.binding.yearEdit.addTextChangedListener(new NextFieldWatcher(4, this.binding.passwordEdit));
        this.binding.totalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(this.totalAmount)));
    }

    @Override
    public void onSessionEnd() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_woorimoa_btn_inquiry: { //우리모아 카드의 총포인트 조회

                // 필수 데이터 채워 졌는지 확인
                String cityCardCp1 = this.binding.cardNum1Edit.getText().toString();
                String cityCardCp2 = this.binding.cardNum2Edit.getText().toString();
                String cityCardCp3 = this.binding.cardNum3Edit.getText().toString();
                String cityCardCp4 = this.binding.cardNum4Edit.getText().toString();
                String month = this.binding.monthEdit.getText().toString();
                String year = this.binding.yearEdit.getText().toString();
                String password = this.binding.passwordEdit.getText().toString();

                // The card groups are only checked for being non-empty, not for length.
                if (cityCardCp1.length() == 0 || cityCardCp2.length() == 0 ||
                        cityCardCp3.length() == 0 || cityCardCp4.length() == 0) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_card_num_message));
                    return;
                }

                // 유효기간 예외처리
                if (month.length() != 2) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_valid_date_message1));
                    return;
                }

                if (NumberFormatUtils.isInvalidMonth(month)) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_valid_date_message2));
                    return;
                }

                if (year.length() != 4) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_valid_date_message3));
                    return;
                }

                if (NumberFormatUtils.isBeforeThisYear(year)) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_valid_date_message4));
                    return;
                }

                // The password is only required to be non-empty; its length is not checked.
                if (password.length() == 0) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, getResources().getString(R.string.payment_password_message));
                    return;
                }

                // This is stored before the request is sent, so it is kept even if the inquiry
                // fails; the points label is cleared so apply only uses this card's points.
                this.cardNumber = (cityCardCp1 + cityCardCp2 + cityCardCp3 + cityCardCp4); // 우리모아카드 번호
                this.binding.enablePointText.setText("");
                // For example, year "2028" and month "11" give "202811".
                String strValidTerm = year + month;

                PointInquiryDao dao = new PointInquiryDao();
                PointInquiryDao.PointInquiryRequest requestVal = dao.new PointInquiryRequest();

                requestVal.setPointDvCd("2"); // 포인트구분코드(1:한국철도공사 2:우리모아 3:시티카드 4:오케이캐쉬백)
                requestVal.setInpDvCd("2"); // 입력구분
                requestVal.setXpointNo(this.cardNumber);
                // The password typed for the card travels in the request's point-password slot.
                requestVal.setXpointPwd(password);
                requestVal.setStlCrdValidTrm(strValidTerm);
                dao.setRequest(requestVal);

                this.executeTask(dao);
                break;
            }
            case R.id.point_woorimoa_btn_apply: { //포인트 적용

                // 유효기간
                String month = this.binding.monthEdit.getText().toString();
                String year = this.binding.yearEdit.getText().toString();
                // 비밀번호
                String password = this.binding.passwordEdit.getText().toString();
                // 카드사용 가능 포인트 수
                String mValuableVal = this.binding.enablePointText.getText().toString();
                // Parsed back from the comma-formatted label. An empty label gives 0.
                int availablePoint = 0;
                if (!StringUtil.isEmpty(mValuableVal)) {
                    availablePoint = NumberFormatUtils.parseAmount(mValuableVal);
                }
                // 사용할 포인트
                String pUsePoints = this.binding.usePointEdit.getText().toString();
                int usePoints = 0;
                if (!StringUtil.isEmpty(pUsePoints)) {
                    // Integer.parseInt throws NumberFormatException on text that is not a plain
                    // int.
                    usePoints = Integer.parseInt(pUsePoints);
                }

                // Example: with 3,450 available, an input of 3,500 is refused here. With an empty
                // label every amount is refused, including 0.
                if (availablePoint == 0 || usePoints > availablePoint) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, this.getResources().getString(R.string.point_diable_point_message));
                    return;
                }

                // Example: with a total of 2,000 and 3,000 available, an input of 2,500 passes the
                // check above and is refused here.
                if (usePoints > this.totalAmount) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, this.getResources().getString(R.string.point_diable_point_message2));
                    return;
                }

                // Example: 1,250 fails because 1250 % 100 is 50, while 1,200 passes. Any amount
                // under 100 fails.
                if (usePoints < 100 || (usePoints % 100) > 0) {
                    AlertDialogs.showMessage(PointWoorimoaActivity.this, this.getResources().getString(R.string.point_diable_point_message3));
                    return;
                }

                // The month, year and password are read when applying, so edits made after the
                // inquiry are what is returned. The card number is the one captured at inquiry
                // time.
                PointCardInfo pointCardInfo = new PointCardInfo();
                pointCardInfo.setPointType("2");
                pointCardInfo.setPointCardNumber(this.cardNumber); // 포인트 조회할때 입력한 카드번호
                pointCardInfo.setYear(year); // 만료년
                pointCardInfo.setMonth(month); // 만료월
                pointCardInfo.setPassword(password); // 비밀번호
                pointCardInfo.setUsePoint(usePoints); // 사용할 포인트

                Intent intent = new Intent();
                intent.putExtra("point_info", pointCardInfo);

                // setResult comes before finish, so the caller receives RESULT_OK with point_info.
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
            // An empty hPoint leaves the label empty, as cleared when the inquiry was sent, so
            // apply stops at the available-point check.
            case R.id.dao_point_inquiry:
                //우리모아 카드의 총포인트 조회
                String currentPoint = ((PointInquiryDao) task).getResponse().gethPoint();

                if (!StringUtil.isEmpty(currentPoint)) {
                    // The value is shown with comma grouping, and apply parses this text back with
                    // parseAmount.
                    this.binding.enablePointText.setText(NumberFormatUtils.formatWithCommas(currentPoint));
                }

                break;
        }
    }

}
