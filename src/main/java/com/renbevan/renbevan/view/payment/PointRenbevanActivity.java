/*
 * Shows point balances for point code "1" without any card input. The inquiry is sent from
 * onCreate through onSessionEnd. Its reply fills two balance labels and stores both values, and
 * their sum becomes usableTotal, which is shown in the available-point label. Applying parses the
 * typed amount, checks it against usableTotal, the order total and the 100-point rule, then
 * returns the type and amount to the caller and closes.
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
 * 한국철도공사 결제
 */
public class PointRenbevanActivity extends BaseActivity {

    /**
     * Stays 0 when total_amount is absent, and in that case apply refuses every amount.
     */
    private int totalAmount; // 결재 금액
    private int renbevanPoint; // 한국철도공사 포인트
    private int railPlusPoint; // 레일플러스 포인트
    /**
     * This is the sum of renbevanPoint and railPlusPoint. It stays 0 until the inquiry response has
     * been handled, so apply rejects every amount until then.
     */
    private int usableTotal; // 사용가능 포인트 총합

    private PointRenbevanViewHolder binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_renbevan);

        if (getIntent() != null) {
            this.totalAmount = getIntent().getIntExtra("total_amount", 0);
        }

        this.binding = new PointRenbevanViewHolder(this, this);

        this.initHelpers(savedInstanceState);
        // Here onSessionEnd sends the balance inquiry. It runs after binding exists because the
        // reply handler writes into binding's labels.
        this.onSessionEnd();

    }

    protected void initHelpers(Bundle savedInstanceState) {
        this.setTitleWithClose(this.getResources().getString(R.string.title_renbevan_point));

        this.binding.usePointEdit.setOnClickListener(new PointRenbevanScrollListener(this));

        //포커스를 사용가능 포인트 총합 필드로 넘기기
        this.binding.enablePointText.setFocusableInTouchMode(true);
        this.binding.enablePointText.requestFocus();

        this.binding.totalAmountText.setText(NumberFormatUtils.formatWon(String.valueOf(this.totalAmount)));
    }


    /**
     * Recomputes the sum. For example, 1,200 Renbevan points plus 800 Rail+ points gives 2,000
     * usable, and apply rejects anything above that.
     */
    private void updateUsableTotal() {
        //사용가능 포인트 총합 계산
        this.usableTotal = this.renbevanPoint + this.railPlusPoint;

        //사용가능 포인트 총합 UI 업데이트
        this.binding.enablePointText.setText(NumberFormatUtils.formatWithCommas(String.valueOf(this.usableTotal)));
    }

    @Override
    public void onSessionEnd() {
        PointInquiryDao dao = new PointInquiryDao();
        PointInquiryDao.PointInquiryRequest requestVal = dao.new PointInquiryRequest();
        // Only the point code is set. No number, password or expiry is sent for this type.
        requestVal.setPointDvCd("1");
        dao.setRequest(requestVal);
        this.executeTask(dao);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_renbevan_btn_apply: { //포인트 적용

                String pUsePoints = this.binding.usePointEdit.getText().toString();
                int usePoints = 0;
                if (!StringUtil.isEmpty(pUsePoints)) {
                    // Integer.parseInt throws NumberFormatException on text that is not a plain
                    // int.
                    usePoints = Integer.parseInt(pUsePoints);
                }
                // Example: with usableTotal 2,000 and a total of 1,500, an input of 1,800 passes
                // here and then fails the total check below. An input of 0, or anything above
                // 2,000, goes to the else branch.
                if ( usePoints != 0 && usePoints <= this.usableTotal){

                    // 결재금액보다 포인트가 높을 경우
                    if( totalAmount < usePoints ){
                        AlertDialogs.showMessage(PointRenbevanActivity.this, this.getResources().getString(R.string.point_diable_point_message2));
                        return;
                    }

                    // 100포인트 이상만 가능
                    if( usePoints < 100 || (usePoints % 100) > 0 ){
                        AlertDialogs.showMessage(PointRenbevanActivity.this, this.getResources().getString(R.string.point_diable_point_message3));
                        return;
                    }

                } else {
                    AlertDialogs.showMessage(PointRenbevanActivity.this, this.getResources().getString(R.string.point_diable_point_message));
                    return;
                }

                //포인트 결재 선택시 사용포인트 주기
                PointCardInfo pointCardInfo = new PointCardInfo();
                // Only the type and the amount are returned; no card data exists for this type.
                pointCardInfo.setPointType("1");
                pointCardInfo.setUsePoint(usePoints);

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
                //한국철도공사 카드의 총포인트 조회

                PointInquiryDao.PointInquiryResponse response = ((PointInquiryDao) task).getResponse();

                String renbevanPoint = response.getRenbevanPoint();
                // The reply strings are parsed as plain ints before any comma formatting is
                // applied. An empty value counts as 0 and leaves its label unchanged.
                this.renbevanPoint = StringUtil.isEmpty(renbevanPoint) ? 0 : Integer.parseInt(renbevanPoint);

                if (!StringUtil.isEmpty(renbevanPoint)) {
                    this.binding.renbevanPointText.setText(NumberFormatUtils.formatWithCommas(renbevanPoint));
                }

                String railPlus = response.getRailPlusPoint();
                this.railPlusPoint = StringUtil.isEmpty(railPlus) ? 0 : Integer.parseInt(railPlus);

                if (!StringUtil.isEmpty(railPlus)) {
                    this.binding.railplusPointText.setText(NumberFormatUtils.formatWithCommas(railPlus));
                }

                //사용가능 포인트 총합 계산 및 UI 업데이트
                updateUsableTotal();
                break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

}
