/*
 * Collects a card number in four parts plus an expiry month and year, checks them, and sends a
 * point inquiry with point code "3". The points returned are shown in the available-point label.
 * Applying reads that label back and, if it holds a non-zero amount, returns the card number and
 * expiry to the calling activity through the result intent and closes. The label is the only state
 * carried from the inquiry to the apply step. The card and expiry fields are read again when
 * applying, so edits made after the inquiry are what get returned.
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
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

/**
 * 시티카드 결제
 */
public class PointCityActivity extends BaseActivity {

    /**
     * Read once in onCreate from the total_amount extra. It stays 0 when the extra is absent,
     * because getIntExtra returns the given default. On this screen it is only displayed and is
     * never compared with points.
     */
    private int totalAmount; // 결제 금액

    PointCityViews binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_city);

        if (getIntent() != null) {
            this.totalAmount = getIntent().getIntExtra("total_amount", 0);
        }

        // The holder is built after setContentView and before initHelpers, because initHelpers
        // uses its fields straight away.
        this.binding = new PointCityViews(this, this);
        this.initHelpers(savedInstanceState);
        // onSessionEnd has an empty body in this class, so opening the screen sends no request;
        // the inquiry runs only from the inquiry button.
        this.onSessionEnd();
    }

    protected void initHelpers(Bundle savedInstanceState) {
        this.setTitleWithClose(this.getResources().getString(R.string.title_city_point));

        //카드 번호 필드에 포커스
        this.binding.cardNum1Edit.requestFocus();

        // Each watcher is given a length and the next field. The four card groups take 4 each, and
        // the month takes 2 and leads to the year, which forms one chain in entry order.
        this.binding.cardNum1Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum2Edit));
        this.binding.cardNum2Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum3Edit));
        this.binding.cardNum3Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.cardNum4Edit));
        this.binding.cardNum4Edit.addTextChangedListener(new NextFieldWatcher(4, this.binding.monthEdit));
        this.binding.monthEdit.addTextChangedListener(new NextFieldWatcher(2, this.binding.yearEdit));
        // The amount goes through String.valueOf before formatWon, so a missing total_amount is
        // shown as 0.
        this.binding.totalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(this.totalAmount)));
    }

    @Override
    public void onSessionEnd() {

    }

    /**
     * Both buttons are handled by view id. Each failed check shows one message and returns before
     * any request or result is built.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_city_btn_inquiry: { //시티카드 결제정보 조회
                // 필수 데이터 채워 졌는지 확인
                String cityCardCp1 = this.binding.cardNum1Edit.getText().toString();
                String cityCardCp2 = this.binding.cardNum2Edit.getText().toString();
                String cityCardCp3 = this.binding.cardNum3Edit.getText().toString();
                String cityCardCp4 = this.binding.cardNum4Edit.getText().toString();
                String month = this.binding.monthEdit.getText().toString();
                String year = this.binding.yearEdit.getText().toString();

                // The four card groups are only checked for being non-empty, not for length, so
                // shorter groups are joined exactly as typed.
                if (cityCardCp1.length() == 0 || cityCardCp2.length() == 0 ||
                        cityCardCp3.length() == 0 || cityCardCp4.length() == 0) {
                    AlertDialogs.showMessage(PointCityActivity.this, getResources().getString(R.string.payment_card_num_message));
                    return;
                }
                // 유효기간 예외처리
                if (month.length() != 2) {
                    AlertDialogs.showMessage(PointCityActivity.this, getResources().getString(R.string.payment_valid_date_message1));
                    return;
                }

                // The checks run in a fixed order, length before value and month before year. A
                // one-character month therefore gets the length message rather than the range
                // message.
                if (NumberFormatUtils.isInvalidMonth(month)) {
                    AlertDialogs.showMessage(PointCityActivity.this, getResources().getString(R.string.payment_valid_date_message2));
                    return;
                }

                if (year.length() != 4) {
                    AlertDialogs.showMessage(PointCityActivity.this, getResources().getString(R.string.payment_valid_date_message3));
                    return;
                }

                if (NumberFormatUtils.isBeforeThisYear(year)) {
                    AlertDialogs.showMessage(PointCityActivity.this, getResources().getString(R.string.payment_valid_date_message4));
                    return;
                }

                // The year comes first: year "2027" and month "05" give "202705".
                String strValidTerm = year + month;
                PointInquiryDao dao = new PointInquiryDao();
                PointInquiryDao.PointInquiryRequest requestVal = dao.new PointInquiryRequest();

                requestVal.setPointDvCd("3"); // 포인트구분코드(1:한국철도공사 2:우리모아 3:시티카드 4:오케이캐쉬백)
                // For example, the groups "1111", "2222", "3333" and "4444" are sent as the single
                // point number "1111222233334444".
                requestVal.setXpointNo(cityCardCp1 + cityCardCp2 + cityCardCp3 + cityCardCp4);
                requestVal.setXpointPwd("");  // 비밀번호 없음
                requestVal.setStlCrdValidTrm(strValidTerm);
                dao.setRequest(requestVal);

                // The label is cleared before the request, so a failed or empty reply cannot leave
                // an earlier card's points for apply to use.
                this.binding.enablePointText.setText("");
                this.executeTask(dao);
                break;
            }
            case R.id.point_city_btn_apply: { // 포인트 적용
                // The amount is read back from the label that the inquiry reply filled. Before any
                // successful inquiry the label is empty, and the amount counts as 0.
                String applied_point_str = this.binding.enablePointText.getText().toString();
                int applied_point;
                if (!StringUtil.isEmpty(applied_point_str)) {
                    applied_point = NumberFormatUtils.parseAmount(applied_point_str);
                } else {
                    applied_point = 0;
                }

                // Zero covers both an empty label and a reply of zero points. In either case the
                // message is shown and the screen stays open.
                if (applied_point == 0) {
                    AlertDialogs.showMessage(PointCityActivity.this, this.getResources().getString(R.string.point_diable_point_message));
                    return;
                }

                // 카드번호
                String cityCardCp1 = this.binding.cardNum1Edit.getText().toString();
                String cityCardCp2 = this.binding.cardNum2Edit.getText().toString();
                String cityCardCp3 = this.binding.cardNum3Edit.getText().toString();
                String cityCardCp4 = this.binding.cardNum4Edit.getText().toString();
                String month = this.binding.monthEdit.getText().toString();
                String year = this.binding.yearEdit.getText().toString();


                //포인트 결제 정보 전달
                PointCardInfo pointCardInfo = new PointCardInfo();
                pointCardInfo.setPointType("3");
                pointCardInfo.setPointCardNumber(cityCardCp1 + cityCardCp2 + cityCardCp3 + cityCardCp4);
                pointCardInfo.setYear(year);
                pointCardInfo.setMonth(month);

                Intent intent = new Intent();
                intent.putExtra("point_info", pointCardInfo);

                // setResult comes before finish, so the caller receives RESULT_OK with the info
                // under the point_info key.
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
            }
        }
    }


    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        // Only the point inquiry task updates the screen. An empty hPoint leaves the
        // available-point text empty, as cleared when the inquiry was sent.
        switch (task.getId()) {
            case R.id.dao_point_inquiry:
                //시티카드 결제정보 조회
                String currentPoint = ((PointInquiryDao) task).getResponse().gethPoint();

                if (!StringUtil.isEmpty(currentPoint)) {
                    this.binding.enablePointText.setText(NumberFormatUtils.formatWithCommas(currentPoint));
                }

                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }


}
