/*
 * Looks up a member number through identity certification. The certification button opens
 * CertWebViewActivity for a result under request code 9005. The returned name, CI and birth extras
 * become a MemberCheckDao request, which runs through executeTask. When the task finishes,
 * onTaskComplete matches it by R.id.dao_check_member and shows the member number in a dialog
 * confirmed through FindMemberConfirmListener.
 */
package com.renbevan.renbevan.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.member.MemberCheckDao;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;

/**
 * 회원번호조회
 *
 */
public class FindMemberActivity extends BaseActivity implements View.OnClickListener {
    private FindMemberViews binding;
    /**
     * Holds the last number returned by the lookup and starts empty.
     */
    String memberNo = "";

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        if(task.getId() == R.id.dao_check_member) {
            MemberCheckDao dao = (MemberCheckDao) task;

            // Overwritten on every completed lookup, even when the response carries no number.
            memberNo = dao.getResponse().getH_mb_crd_no();

            // No dialog appears when StringUtil.isEmpty reports the number empty.
            if(StringUtil.isEmpty(memberNo) == false) {
                AlertDialogs.showMessage(this, String.format("고객님의 회원번호는 %s 입니다.",memberNo), new FindMemberConfirmListener(this));
            }
        }
    }

    private void requestMemberCheck(String name, String ci, String birth) {

        MemberCheckDao dao = new MemberCheckDao();
        // The request type is an inner class of the dao, so it is created through the dao
        // instance.
        MemberCheckDao.MemberCheckRequest req = dao.new MemberCheckRequest();
        req.setCustNm(name);
        req.setBirth(birth);
        req.setEncCi(ci);
        dao.setRequest(req);

        // Runs asynchronously, and the result comes back through onTaskComplete rather than here.
        executeTask(dao);
    }

    /**
     * Session 종료시 처리
     */
    @Override
    public void onSessionEnd() {
    }

    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_find_member_number));
        findViewById(R.id.find_member_btn_certification).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed certification starts no lookup.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9005: // 본인인증 결과로 회원번호 조회
                    String userName = data.getStringExtra("user_name");
                    String userCI = data.getStringExtra("user_ci");
                    String userBirth = data.getStringExtra("user_birth");

                    requestMemberCheck(userName, userCI, userBirth);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_member_btn_certification:
                // The code 9005 must match the case in onActivityResult, or the result is dropped.
                startActivityForResult( new Intent(this, CertWebViewActivity.class), 9005);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_find_member);
        this.binding = new FindMemberViews(this, this);
        initHelpers(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
