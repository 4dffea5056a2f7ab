/*
 * Requests a cash receipt for a booking. The booking number and total amount come from the
 * launching intent, the user picks a transaction type and an identification method, and the submit
 * button sends a CashReceiptDao task. When the task completes, its message text is shown in a
 * dialog that is given a CashReceiptCloseListener.
 */
package com.renbevan.renbevan.view.ticket;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.ticket.CashReceiptDao;
import com.renbevan.renbevan.view.common.BaseActivity;

/**
 * 현금영수증 신청
 */
public class CashReceiptActivity extends BaseActivity {

    CashReceiptViews views;

    private String pnrNo;
    private int totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cash_receipt);

        if(getIntent() != null) {
            this.pnrNo = getIntent().getStringExtra("pnr_no");
            // A missing total_amount extra leaves the amount at 0, which is then sent as the
            // string "0".
            this.totalAmount = getIntent().getIntExtra("total_amount", 0);
        }

        views = new CashReceiptViews(this, this);

        initHelpers(savedInstanceState);
        onSessionEnd();
    }

    @Override
    public void onSessionEnd() {

    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        // Every completed task is cast to CashReceiptDao, since submitReceipt is the only place
        // here that starts a task.
        CashReceiptDao dao = (CashReceiptDao) task;
        CashReceiptDao.CashReceiptResponse response = dao.getResponse();
        AlertDialogs.showMessage(this, response.gethMsgTxt(), new CashReceiptCloseListener(this));
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_cash_receipt));
        views.dealRadioGroup.setOnCheckedChangeListener(new CashReceiptDealListener(this));
        views.certRadioGroup.setOnCheckedChangeListener(new CashReceiptCertTypeListener(this));
    }

    private void submitReceipt(String pnrNo, String totalTxnAmount) {
        CashReceiptDao dao = new CashReceiptDao();
        CashReceiptDao.CashReceiptRequest request = dao.new CashReceiptRequest();
        // The job id 6104 and self-print flag N are the same in every receipt request.
        request.setTxtJobId("6104");
        request.setTxtSelfPrt("N");
        request.setTxtTxnDv(getTxnType());

        // The same number field goes into a different request field depending on the choice. With
        // the first cert button it is sent as a phone number with method 2. Otherwise, transaction
        // type 00 sends it with method 1 and 01 with method 5. For example, the second deal button
        // plus any other cert button sends the text as the business number with code 5.
        int certTypeId = views.certRadioGroup.getCheckedRadioButtonId();
        String txtBr = views.certNumber.getText().toString();
        if(certTypeId == R.id.cash_receipt_cert_button1) { //휴대전화번호
            request.setTxtAthnMtdCd("2");
            request.setTxtCpNo(txtBr);
        } else { //주민등록번호 or 사업자번호
            if("00".equals(getTxnType())) {
                request.setTxtAthnMtdCd("1"); //주민등록번호
                request.setTxtRrn(txtBr);
            } else {
                request.setTxtAthnMtdCd("5"); //사업자번호
                request.setTxtBzRegNo(txtBr);
            }
        }

        request.setTxtPnrNo(pnrNo);
        request.setTxtTotTxnAmt(totalTxnAmount);

        dao.setRequest(request);
        executeTask(dao);
    }

    // 거래 구분: 두 번째 버튼이 선택되면 "01", 아니면 "00"
    private String getTxnType() {
        return views.dealRadioGroup.getCheckedRadioButtonId() == R.id.cash_receipt_deal_button2 ?
                "01" : "00";
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_receipt_btn_submit :
                // The amount goes as its decimal string, e.g. 15000 becomes "15000".
                submitReceipt(pnrNo, String.valueOf(totalAmount));
                break;
        }
    }
}
