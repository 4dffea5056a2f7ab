/*
 * Runs sign-up in two stages. First the user ticks consent boxes and presses certification, which
 * opens CertWebViewActivity2 under request code 9006. The returned identity extras are stored in
 * fields, shown formatted, and sent unchanged in a MemberJoinCheckDao request. Next the layout
 * switches to the join section, where the user enters a counter password and an app password, each
 * twice. After the local checks, a MemberJoinDao request sends these passwords together with the
 * stored identity and marketingFlag. onTaskComplete tells the two results apart by task id.
 */
package com.renbevan.renbevan.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.member.MemberJoinCheckDao;
import com.renbevan.renbevan.dao.member.MemberJoinDao;
import com.renbevan.renbevan.util2.InputValidator;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;

/**
 * 회원가입
 */
public class JoinMemberActivity extends BaseActivity
        implements View.OnClickListener {
    JoinMemberViews binding;
    String memberNo;
    private String joinMsgCode;
    private String joinMsgText;
    private String checkMsgCode;
    private String checkMsgText;
    /**
     * Set to "Y" or "N" from chkbox22 when certification is pressed. Later changes to that box are
     * not seen by requestJoin.
     */
    private String marketingFlag;
    /**
     * This and the following identity fields are filled only by the 9006 result, and requestJoin
     * sends them exactly as received.
     */
    private String userName;
    private String phoneNo;
    private String birth;
    private String ci;
    private String di;
    private String gender;
    private String priInfo;

    private boolean isNonMember = false;

    /**
     * One shared listener instance serves all four individual consent boxes.
     */
    private View.OnClickListener chkboxListener = new JoinCheckListener(this);


    /**
     * The result comes back in onTaskComplete under R.id.dao_check_member.
     */
    private void requestCheck(String name, String encCi, String encDi) {
        MemberJoinCheckDao dao = new MemberJoinCheckDao();
        MemberJoinCheckDao.MemberJoinCheckRequest req = dao.new MemberJoinCheckRequest();

        req.setCustNm(name);
        req.setEncCi(encCi);
        req.setEncDi(encDi);

        dao.setRequest(req);

        executeTask(dao);
    }

    /**
     * Only the first entry of each password is sent. The confirmation entries are compared locally
     * in onClick and never leave the device.
     */
    private void requestJoin(String custName, String ctn, String birthDate, String encCi, String encDi, String genderCode,
            String mrkAgrFlg, String txtPwd, String txtPwd2, String privacyInfo) {
        MemberJoinDao dao = new MemberJoinDao();
        MemberJoinDao.MemberJoinRequest req = dao.new MemberJoinRequest();

        req.setCustNm(custName);
        req.setCTN1(ctn);
        req.setBirth(birthDate);
        req.setEncCi(encCi);
        req.setEncDi(encDi);
        req.setGender(genderCode);
        req.setMrkAgrFlg(mrkAgrFlg);
        req.setTxtPwd(txtPwd);
        req.setTxtPwd2(txtPwd2);
        req.setPriInfo(privacyInfo);

        dao.setRequest(req);

        executeTask(dao);
    }

    /**
     * True only when all four individual boxes are checked. The all-consent box chkbox3 is not
     * consulted.
     */
    final boolean isAllAgreed() {
        return this.binding.chkbox1.isChecked() && this.binding.chkbox2.isChecked() && this.binding.chkbox22.isChecked() && this.binding.chkbox222.isChecked();
    }

    /**
     * Session 종료시 처리
     */
    @Override
    public void onSessionEnd() {
    }

    /**
     * Task 처리가 종료되었을때 처리
     */
    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        // Each branch casts the task to the dao it expects for its id, so each id must only be
        // used for that dao type.
        if(task.getId() == R.id.dao_check_member) {
            MemberJoinCheckDao dao = (MemberJoinCheckDao) task;
            MemberJoinCheckDao.MemberJoinCheckResponse res = dao.getResponse();

            checkMsgCode = res.gethMsgCd();
            checkMsgText = res.gethMsgTxt();

            if(StringUtil.isEmpty(checkMsgCode) == false) {
                // For a non-empty code, J004 gets a JoinNoopListener and every other code gets a
                // JoinCloseListener. Both show the server's text.
                if (checkMsgCode.equals("J004")) {
                    AlertDialogs.showMessage(this, checkMsgText, new JoinNoopListener(this));
                } else {
                    AlertDialogs.showMessage(this, checkMsgText, new JoinCloseListener(this));
                }
            }
        } else if(task.getId() == R.id.dao_update_password) {
            MemberJoinDao dao = (MemberJoinDao) task;
            MemberJoinDao.MemberJoinResponse res = dao.getResponse();

            joinMsgCode = res.gethMsgCd();
            joinMsgText = res.gethMsgTxt();

            memberNo = res.getH_mb_crd_no();

            // Success is judged only by a non-empty member number, and no dialog appears
            // otherwise.
            if(StringUtil.isEmpty(memberNo) == false) {
                AlertDialogs.showMessage(this, "정상적으로 회원가입 되었습니다.\n고객님의 회원번호는 " + memberNo + " 입니다." , new JoinConfirmListener(this));
            }
        }
    }

    /**
     * The all-consent box goes to onClick, while the four individual boxes go to chkboxListener.
     */
    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose("회원가입");
        this.findViewById(R.id.Join_button1).setOnClickListener(this);
        this.findViewById(R.id.Join_button2).setOnClickListener(this);
        this.findViewById(R.id.member_btn_certification).setOnClickListener(this);
        this.findViewById(R.id.member_btn_join).setOnClickListener(this);
        this.findViewById(R.id.Join_chkbox3).setOnClickListener(this);
        this.findViewById(R.id.Join_chkbox1).setOnClickListener(this.chkboxListener);
        this.findViewById(R.id.Join_chkbox2).setOnClickListener(this.chkboxListener);
        this.findViewById(R.id.Join_chkbox22).setOnClickListener(this.chkboxListener);
        this.findViewById(R.id.Join_chkbox222).setOnClickListener(this.chkboxListener);

        // The all-consent box is cleared unless all four individual boxes are already checked.
        if (!this.binding.chkbox1.isChecked() || !this.binding.chkbox2.isChecked() || !this.binding.chkbox22.isChecked() || !this.binding.chkbox222.isChecked()) {
            this.binding.chkbox3.setChecked(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // Certification result: store the identity, switch from the consent section to the
                // join section, then ask the server to check the person.
                case 9006:
                    this.userName = data.getStringExtra("user_name");
                    this.phoneNo = data.getStringExtra("user_phoneno");
                    this.birth = data.getStringExtra("user_birth");
                    this.ci = data.getStringExtra("user_ci");
                    this.di = data.getStringExtra("user_di");
                    this.gender = data.getStringExtra("user_gender");
                    this.priInfo = data.getStringExtra("user_priInfo");
                    this.binding.linearCheck.setVisibility(View.GONE);
                    this.binding.linearJoin.setVisibility(View.VISIBLE);
                    this.binding.certButton.setVisibility(View.GONE);
                    this.binding.joinButton.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    // Formats the phone number for display only. For example, 10 digits
                    // "0311234567" becomes "031-123-4567", 11 digits "01012345678" becomes
                    // "010-1234-5678", and any other length is shown unchanged.
                    if (this.phoneNo.length() == 10) {
                        builder.append(this.phoneNo.substring(0, 3));
                        builder.append("-");
                        builder.append(this.phoneNo.substring(3, 6));
                        builder.append("-");
                        builder.append(this.phoneNo.substring(6));
                    } else if (this.phoneNo.length() == 11) {
                        builder.append(this.phoneNo.substring(0, 3));
                        builder.append("-");
                        builder.append(this.phoneNo.substring(3, 7));
                        builder.append("-");
                        builder.append(this.phoneNo.substring(7));
                    } else {
                        builder = builder.append(this.phoneNo);
                    }

                    StringBuilder strbuilder = new StringBuilder();
                    // Expects birth as YYYYMMDD, so "19900102" becomes "1990-01-02". It needs at
                    // least 6 characters, or substring throws.
                    strbuilder.append(this.birth.substring(0, 4)).append("-").append(this.birth.substring(4, 6)).append("-").append(this.birth.substring(6));
                    this.binding.nameText.setText(this.userName);
                    this.binding.ctnText.setText(builder);
                    this.binding.birthText.setText(strbuilder);
                    // "M" shows 남, and any other code shows 여.
                    if (this.gender.equals("M")) {
                        this.binding.genderText.setText("남");
                    } else {
                        this.binding.genderText.setText("여");
                    }

                    // Sends the raw values, not the formatted display strings.
                    this.requestCheck(this.userName, this.ci, this.di);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent myIntent;

        switch (view.getId()) {
            // 약관보기
            case R.id.Join_button1:
                myIntent = new Intent(JoinMemberActivity.this, CertWebViewActivity3.class);
                myIntent.putExtra("user_order", "1");
                startActivity(myIntent);
                break;

            case R.id.Join_button2:

                myIntent = new Intent(JoinMemberActivity.this, CertWebViewActivity3.class);
                myIntent.putExtra("user_order", "2");
                startActivity(myIntent);
            break;

            // Copies the all-consent box's new state to all four boxes, then attaches the shared
            // listener to them again.
            case R.id.Join_chkbox3:
                if (this.binding.chkbox3.isChecked()) {
                    this.binding.chkbox1.setChecked(true);
                    this.binding.chkbox2.setChecked(true);
                    this.binding.chkbox22.setChecked(true);
                    this.binding.chkbox222.setChecked(true);
                } else {
                    this.binding.chkbox1.setChecked(false);
                    this.binding.chkbox2.setChecked(false);
                    this.binding.chkbox22.setChecked(false);
                    this.binding.chkbox222.setChecked(false);
                }

                findViewById(R.id.Join_chkbox1).setOnClickListener(this.chkboxListener);
                findViewById(R.id.Join_chkbox2).setOnClickListener(this.chkboxListener);
                findViewById(R.id.Join_chkbox22).setOnClickListener(this.chkboxListener);
                findViewById(R.id.Join_chkbox222).setOnClickListener(this.chkboxListener);
                break;

            case R.id.member_btn_certification:
                // chkbox1, chkbox2 and chkbox222 are required and checked in that order, so the
                // first missing one sets the message. chkbox22 is optional and only sets
                // marketingFlag.
                if (!binding.chkbox1.isChecked()) {
                AlertDialogs.showMessage(this, "코레일톡 회원약관에 동의해주세요.");
                return;
            }
                if (!binding.chkbox2.isChecked()) {
                AlertDialogs.showMessage(this, "개인정보 수집 및 이용에 대한 안내에 동의해주세요.");
                return;
            }
                if (!binding.chkbox222.isChecked()) {
                AlertDialogs.showMessage(this, "개인정보 수집 및 이용에 대한 안내에 동의해주세요.");
                return;
            }

                if ( this.binding.chkbox22.isChecked()) {
                    this.marketingFlag = "Y";
                } else {
                    this.marketingFlag = "N";
                }

                startActivityForResult(new Intent(this, CertWebViewActivity2.class), 9006);
                break;

            case R.id.member_btn_join:

                // s is the counter password and s1 its confirmation. s2 is the app password and s3
                // its confirmation.
                String s = this.binding.passwdEdit.getText().toString();
                String s1 = this.binding.passwdConfirmEdit.getText().toString();
                String s2 = this.binding.passwd2Edit.getText().toString();
                String s3 = this.binding.passwd2ConfirmEdit.getText().toString();
                // Only lengths under 4 are rejected here, so any entry of 4 or more characters
                // passes this step.
                if (s.length() < 4) {
                    AlertDialogs.showMessage(this, "창구 비밀번호는 4자리입니다.");
                    return;
                }

                if (s1.length() < 4) {
                    AlertDialogs.showMessage(this, "창구 비밀번호 확인은 4자리입니다.");
                    return;
                }

                if (!s.equals(s1)) {
                    AlertDialogs.showMessage(this, "창구 비밀번호 확인이 일치하지 않습니다.");
                    return;
                }

                // Each app password entry is validated on its own before the two are compared.
                if (InputValidator.isInvalidPassword(s2)) {
                    AlertDialogs.showMessage(this, "코레일톡 비밀번호는 영문자, 숫자, 특수문자를 포함한 8~20자리입니다.");
                    return;
                }

                if (InputValidator.isInvalidPassword(s3)) {
                    AlertDialogs.showMessage(this, "코레일톡 비밀번호 확인은 영문자, 숫자, 특수문자를 포함한 8~20자리입니다.");
                    return;
                }

                if (!s2.equals(s3)) {
                    AlertDialogs.showMessage(this, "코레일톡 비밀번호 확인이 일치하지 않습니다.");
                    return;
                }

                // Runs only after every check above has passed, since each failed check returns
                // early.
                this.requestJoin(this.userName, this.phoneNo, this.birth, this.ci, this.di, this.gender, this.marketingFlag, s, s2, this.priInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_join_member);
        // The binding must exist before initHelpers, which reads the checkboxes through it.
        this.binding = new JoinMemberViews(this, this);

        Intent intent = getIntent();
        isNonMember = intent.getBooleanExtra("IS_NONMEMBER", false);

        // The age notice is shown every time the activity is created, before the listeners are
        // attached.
        AlertDialogs.showMessage(JoinMemberActivity.this, "코레일톡에서는 만 14세 이상 고객만 가입 가능합니다. 만 14세 미만 고객은 홈페이지를 이용해 주시기 바랍니다.");
        initHelpers(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
