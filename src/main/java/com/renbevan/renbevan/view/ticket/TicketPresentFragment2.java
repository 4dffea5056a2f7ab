/*
 * Screen for gifting a ticket to a member. The user enters the recipient's name and one
 * certification value (member number, mobile or email), certifies it through MemberCertDao, then
 * submits with the recipient's phone. Acknowledging the success dialog sets custNo, and submit
 * refuses while custNo is null. The arguments carry either a reservation number or an existing
 * present request: with no request, submit goes to payment with a freshly built request; with one,
 * the request is sent directly through TicketPresentDao. binding must be created in onCreateView
 * before any listener or request builder runs.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.member.MemberCertDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import com.renbevan.renbevan.view.payment.PaymentView;

public class TicketPresentFragment2 extends PaymentView implements View.OnClickListener {

    /**
     * Reservation number from ARG1; it is used only when a fresh present request is built.
     */
    private String pnrNo;
    /**
     * Existing request from ARG2. Null selects the payment path on submit and the pnrNo variant in
     * goToPayment.
     */
    private TicketPresentDao.TicketPresentRequest presentRequest;
    /**
     * Package-private so MemberCertClickListener2 can set it. It is null until certification is
     * acknowledged, and nothing in this class clears it when the name or type changes.
     */
    String custNo;
    private TicketPresentViews binding;

    /**
     * Maps the checked type to an acceptance code and field: radio_1 gives "1" with the member
     * number, radio_2 gives "3" with the mobile number, and radio_3 gives "2" with the email. If
     * no button is checked, both stay unset. The result returns in onTaskComplete under
     * dao_cert_member.
     */
    private void requestMemberCert() {
        String name = binding.nameEdit.getText().toString().trim();
        String certNumber = binding.certNumberEdit.getText().toString();
        int checkedId = binding.certTypeRadioGroup.getCheckedRadioButtonId();

        MemberCertDao memberCertDao = new MemberCertDao();
        MemberCertDao.MemberCertRequest request = memberCertDao.new MemberCertRequest();

        request.setTxtAcptPsNm(name);

        if (checkedId == R.id.ticket_present_cert_radio_1) {
            request.setAcept("1");
            request.setMemNum(certNumber);
        } else if (checkedId == R.id.ticket_present_cert_radio_2) {
            request.setAcept("3");
            request.setTxtCpNo(certNumber);
        } else if (checkedId == R.id.ticket_present_cert_radio_3) {
            request.setAcept("2");
            request.setTxtEmailNo(certNumber);
        }

        memberCertDao.setRequest(request);

        executeTask(memberCertDao);
    }

    /**
     * Reuses and mutates the request passed in as an argument, or builds a new one with defaults
     * P, 0 and 1 plus pnrNo. In either case it then overwrites the recipient name, phone, member
     * flag "Y" and custNo, so the values come from the fields as they are at the moment of the
     * call.
     */
    final TicketPresentDao.TicketPresentRequest buildPresentRequest() {
        TicketPresentDao.TicketPresentRequest r;

        if (presentRequest == null) {
            TicketPresentDao presentDao = new TicketPresentDao();
            r = presentDao.new TicketPresentRequest();
            r.setHidInfoInpDvCd("P");
            r.setHidRsvChgNo("0");
            r.setHidSaleCnt("1");
            /// 예약번호
            r.setHidPnrNo(pnrNo);
        } else {
            r = presentRequest;
        }

        r.setHidAcepPsNm(binding.nameEdit.getText().toString().trim());
        r.setHidAcepPsTeln(binding.phoneEdit.getText().toString());
        r.setHidPbpAcepPsMbFlg("Y");
        r.setHidPbpAcepPsCustMgNo(custNo);

        return r;
    }

    /**
     * Sets only ARG2, so onCreate reads pnrNo as null for this variant.
     */
    public static TicketPresentFragment2 newInstance(TicketPresentDao.TicketPresentRequest request) {
        TicketPresentFragment2 fragment = new TicketPresentFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG2", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only ARG1, so presentRequest stays null and submit takes the payment path.
     */
    public static TicketPresentFragment2 newInstance(String pnrNo) {
        TicketPresentFragment2 fragment = new TicketPresentFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("ARG1", pnrNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSessionEnd() {

    }

    /**
     * The label and keyboard type follow the selected certification type. Clearing the number
     * stops a value typed for one type from being sent as another; an unknown id only clears the
     * field.
     */
    void onCertTypeChanged(int checkedId) {
        switch (checkedId) {
            case R.id.ticket_present_cert_radio_1: // 회원번호
                binding.certMethodText.setText("회원번호");
                binding.certNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.ticket_present_cert_radio_2: // 휴대폰번호
                binding.certMethodText.setText("휴대폰번호");
                binding.certNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.ticket_present_cert_radio_3: // E-Mail
                binding.certMethodText.setText("이메일주소");
                binding.certNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
        binding.certNumberEdit.setText("");
    }

    /**
     * The outcome reaches onTaskComplete or onTaskError; neither handles this task by id here.
     */
    private void requestPresent(TicketPresentDao.TicketPresentRequest request) {
        TicketPresentDao presentDao = new TicketPresentDao();
        presentDao.setRequest(request);
        executeTask(presentDao);
    }

    /**
     * Only radio_21 acts. It pushes TicketPresentFragment with the same source this screen
     * received, either the request or pnrNo; other ids are ignored.
     */
    void goToPayment(int checkedId) {
        switch (checkedId) {
            case R.id.ticket_present_cert_radio_21: {
                if (presentRequest == null) {
                    pushScreen(TicketPresentFragment.newInstance(pnrNo));
                } else {
                    pushScreen(TicketPresentFragment.newInstance(presentRequest));
                }
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before createFooterView, which registers listeners on its radio
        // groups.
        View view = inflater.inflate(R.layout.fragment_ticket_present, container, false);
        binding = new TicketPresentViews(this, view);
        return createFooterView(view);
    }

    @Override
    protected View createFooterView(View view) {
        // Both buttons report to this fragment's onClick, which dispatches on the view id.
        setupHeader("승차권선물", view);

        binding.certTypeRadioGroup.setOnCheckedChangeListener(new CertTypeListener(this));
        binding.certTypeRadioGroup2.setOnCheckedChangeListener(new CertMethodListener(this));

        view.findViewById(R.id.ticket_present_btn_member_number).setOnClickListener(this);
        view.findViewById(R.id.ticket_present_btn_submit).setOnClickListener(this);

        return view;
    }

    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        // Only the certification task is handled. Its response goes to the dialog listener, so
        // custNo is set only after the user acknowledges the message.
        switch (task.getId()) {
            case R.id.dao_cert_member: {
                MemberCertDao dao = (MemberCertDao) task;
                MemberCertDao.MemberCertResponse response = dao.getResponse();
                AlertDialogs.showMessage(getContext(), "인증되었습니다.", new MemberCertClickListener2(this,   response));
            }
            break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // Both keys are read; the one the factory did not set stays null.
        if (getArguments() != null) {
            pnrNo = getArguments().getString("ARG1");
            presentRequest = (TicketPresentDao.TicketPresentRequest) getArguments().getSerializable("ARG2");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        onSessionEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The name is trimmed before checking, so whitespace alone counts as empty. An empty
            // number shows a prompt for the checked type, and if no type is checked it returns
            // with no message.
            case R.id.ticket_present_btn_member_number: //인증번호
                String name = binding.nameEdit.getText().toString().trim();
                String certNumber = binding.certNumberEdit.getText().toString();
                int checkedId = binding.certTypeRadioGroup.getCheckedRadioButtonId();

                if (name.length() == 0) {
                    AlertDialogs.showMessage(getContext(), "이름을 입력해주세요");
                    return;
                }

                if (certNumber.length() == 0) {

                    if (checkedId == R.id.ticket_present_cert_radio_1) {
                        AlertDialogs.showMessage(getContext(), "회원번호를 입력해주세요");
                    } else if (checkedId == R.id.ticket_present_cert_radio_2) {
                        AlertDialogs.showMessage(getContext(), "휴대폰번호를 입력해주세요");
                    } else if (checkedId == R.id.ticket_present_cert_radio_3) {
                        AlertDialogs.showMessage(getContext(), "이메일주소를 입력해주세요");
                    }

                    return;
                }

                requestMemberCert();
                break;
            // Requires certification first, then a non-empty recipient phone; the bundle is built
            // only on the payment path.
            case R.id.ticket_present_btn_submit:

                if (custNo == null) {
                    AlertDialogs.showMessage(getContext(), "선물 받으실 분의 정보를 확인하셔야 선물하실 수 있습니다.");
                    return;
                }

                Bundle bundle = null;

                if (binding.phoneEdit.getText().toString().length() <= 0) {
                    AlertDialogs.showMessage(getContext(), "선물 받을 분 휴대폰 번호가 입력되지 않았습니다.");
                    return;
                }

                presentName = binding.nameEdit.getText().toString().trim();
                presentPhone = binding.phoneEdit.getText().toString();

                {
                    final UserSession session = KTApplication.get().getSessionState();

                    // Marks the gift as going to a member; the reservation-present flag is set
                    // only when a new booking goes through payment.
                    session.setPresentToNonMember(false);

                    if (presentRequest == null) {
                        bundle = new Bundle();

                        bundle.putString("present_name", presentName);
                        bundle.putString("present_phone", presentPhone);
                        session.setRsvPresent(true);

                        // The first submit without stored consent shows a dialog. Accepting stores
                        // consent and opens payment, declining does nothing, and later submits
                        // open payment directly.
                        if (!AppPreferences.isKeepAgree()) {
                            AlertDialogs.showConfirm(getContext(), "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n"
                                            + "단말기 고유 번호 수집에 동의하시겠습니까?\n\n"
                                            + "* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.", new PaymentClickListener(this, bundle),
                                    new EmptyClickListener(this));
                        } else {
                            pushScreen(PaymentMainFragment.newInstance(buildPresentRequest(), bundle));
                        }

                    } else {
                        // With an existing request there is no payment step; the updated request
                        // is sent immediately.
                        requestPresent(buildPresentRequest());
                        return;
                    }
                }
                break;
        }
    }

}
