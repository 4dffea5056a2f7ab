/*
 * Collects a gift recipient's name, phone number and a 5-digit password, checks them, and asks for
 * consent in a confirmation dialog. What happens after "예" depends on how the fragment was
 * created. With a PNR number, it goes to PaymentMainFragment, first asking once for device-number
 * consent kept in AppPreferences. With a ready TicketPresentRequest, it sends the request straight
 * through TicketPresentDao. buildRequest reads the input fields at the moment a dialog button is
 * tapped and writes them into either a fresh request or the one that was passed in. Choosing one
 * certification radio option replaces this screen with TicketPresentFragment2 and passes the same
 * argument along.
 */
package com.renbevan.renbevan.view.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.member.MemberCertDao;
import com.renbevan.renbevan.dao.ticket.TicketPresentDao;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.InputValidator;
import com.renbevan.renbevan.view.payment.PaymentView;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;

/**-----------------------
 * 승차권 선물 (비회원)
 * -----------------------*/
public class TicketPresentFragment extends PaymentView implements View.OnClickListener {

    /**
     * Read from argument "ARG1" in onCreate; it stays null when the fragment was built from a
     * request.
     */
    private String pnrNo;
    /**
     * Read from argument "ARG2" in onCreate; whether it is null picks the path in onClick,
     * buildRequest and onCertTypeChanged.
     */
    private TicketPresentDao.TicketPresentRequest request;
    /**
     * Filled in only by MemberCertClickListener, when a member-certification response is not null.
     */
    String customerNo;

    /**
     * Set in onCreateView; createFooterView, onClick and buildRequest all dereference it, so it
     * must be set before any of them runs.
     */
    private PresentViewHolder viewHolder;


    /**
     * Only "ARG1" is stored, so request stays null and a confirmed gift goes through the payment
     * screen.
     */
    public static TicketPresentFragment newInstance(String pnrNo) {
        TicketPresentFragment fragment = new TicketPresentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG1", pnrNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only "ARG2" is stored, so pnrNo stays null and a confirmed gift is sent directly with this
     * request object.
     */
    public static TicketPresentFragment newInstance(TicketPresentDao.TicketPresentRequest request) {
        TicketPresentFragment fragment = new TicketPresentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG2", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Has no body, so the call from onActivityCreated does nothing in this class.
     */
    @Override
    public void onSessionEnd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_present_nonmember, container, false);
        // The holder has to exist before createFooterView, which attaches a listener to its
        // certTypeGroup.
        this.viewHolder = new PresentViewHolder(this, view);


        return createFooterView(view);
    }

    @Override
    protected View createFooterView(View view) {
        setupHeader("승차권선물", view);

        viewHolder.certTypeGroup.setOnCheckedChangeListener(new CertTypeChangeListener(this));
        view.findViewById(R.id.ticket_present_btn_submit).setOnClickListener(this);

        return view;
    }

    /** * [Call Back] task가 끝나면 callback으로 전달받는 부분 */
    @Override
    public void onTaskComplete(Task task) {
        // Super runs first for every task; after that, only the member-certification result gets a
        // message here, and its button stores the customer number.
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_cert_member:
                MemberCertDao.MemberCertResponse response = ((MemberCertDao) task).getResponse();
                AlertDialogs.showMessage(getContext(), "인증되었습니다.",
                        new MemberCertClickListener(this, response));
                break;
            default:
                break;
        }
    }


    @Override
    public void onTaskError(Task task, AppException error) {
        super.onTaskError(task, error);
    }

    /**
     * [Call Back] 전달받은 argument를 읽는다.
     */
    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Only one of the two factories was used, so one of pnrNo and request is left null here.
        if (getArguments() != null) {
            this.pnrNo = getArguments().getString("ARG1");
            this.request = (TicketPresentDao.TicketPresentRequest) getArguments().getSerializable("ARG2");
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
            case R.id.ticket_present_btn_submit:
                // The name is trimmed and the phone is not. The checks run in order and stop at
                // the first one that fails. For example, password "1234" with confirmation "1234"
                // gets past both empty checks and stops at the 5-digit rule. Only a minimum phone
                // length of 10 is enforced here.
                presentName = viewHolder.nameInput.getText().toString().trim();
                presentPhone = viewHolder.phoneInput.getText().toString();

                String pw = viewHolder.passwordInput.getText().toString();
                String pwCheck = viewHolder.passwordCheckInput.getText().toString();


                if (this.presentName.length() == 0) {
                    AlertDialogs.showMessage(getContext(), "이름을 입력 해주세요");
                } else if (!InputValidator.isValidName(this.presentName)) {
                    AlertDialogs.showMessage(getContext(), getResources().getString(R.string.nonmember_check_name_message2));
                } else if (this.presentPhone.length() == 0) {
                    AlertDialogs.showMessage(getContext(), "받는분 휴대폰 번호를 입력 해주세요");
                } else if (this.presentPhone.length() < 10) {
                    AlertDialogs.showMessage(getContext(), "받는분 휴대폰번호는 10~11자리 입니다.");
                } else if (pw.length() == 0) {
                    AlertDialogs.showMessage(getContext(), "비밀번호를 입력 해주세요");
                } else if (pwCheck.length() == 0) {
                    AlertDialogs.showMessage(getContext(), "비밀번호를 확인을 입력 해주세요");
                } else if (pw.length() != 5) {
                    AlertDialogs.showMessage(getContext(), "비밀번호는 5자리 입니다.");
                } else if (pwCheck.length() != 5) {
                    AlertDialogs.showMessage(getContext(), "비밀번호 확인은 5자리 입니다.");
                } else if (!pw.equals(pwCheck)) {
                    AlertDialogs.showMessage(getContext(), "비밀번호와 비밀번호 확인이 일치하지 않습니다.");
                }

                else {
                    presentName = viewHolder.nameInput.getText().toString().trim();
                    presentPhone = viewHolder.phoneInput.getText().toString();
                    UserSession userSession = KTApplication.get().getSessionState();
                    // The session flag is set before the consent dialog appears, so it stays set
                    // even if the user then taps "아니오".
                    userSession.setPresentToNonMember(true);

                    // PNR 번호로 진입한 경우: 동의 후 결제 화면으로 이동
                    if (this.request == null) {
                        // The bundle carries the recipient to PaymentMainFragment under
                        // "present_name" and "present_phone".
                        Bundle bundle = new Bundle();
                        bundle.putString("present_name", presentName);
                        bundle.putString("present_phone", presentPhone);
                        userSession.setRsvPresent(true);

                        StringBuilder verificationBuilder = new StringBuilder();
                        verificationBuilder.append(String.format("이름 : %s", presentName));
                        verificationBuilder.append("\n");
                        verificationBuilder.append("휴대폰번호 : ");

                        // The number is shown with hyphens. For example, "0101234567" (10 digits)
                        // becomes 010-123-4567 and "01012345678" (11 digits) becomes
                        // 010-1234-5678. A longer number passes validation, but nothing is added
                        // after the label.
                        if (presentPhone.length() == 10) {
                            verificationBuilder.append(presentPhone.substring(0, 3));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(3, 6));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(6));

                        } else if (presentPhone.length() == 11) {
                            verificationBuilder.append(presentPhone.substring(0, 3));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(3, 7));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(7));
                        }

                        // "예" goes to the payment flow through PresentPaymentClickListener. The
                        // "아니오" listener has an empty body.
                        AlertDialogs.showDialog(getContext(), "안내", "고객님께서 입력하신 정보를 다시 한 번 확인하여 주시기 바랍니다.\n\n" + verificationBuilder.toString() + "\n\n * 승차권 구입, 원활한 고객상담, 각종 서비스의 제공을 위해 아래와 같은 최소한의 개인정보를 필수항목으로 수집하고 있습니다.\n" +
                                " - 수집정보 : 이름, 연락처, 비밀번호\n\n개인정보 수집 및 이용에 대한 안내에 동의하십니까? ", "예", new PresentPaymentClickListener(this, bundle), "아니오", new PresentFragmentCancelListener(this));
                    }

                    // 요청 정보로 진입한 경우: 동의 후 바로 선물 요청
                    else {
                        // The summary is built the same way as in the PNR branch, with the same
                        // hyphen layout for 10 and 11 digits.
                        StringBuilder verificationBuilder = new StringBuilder();
                        verificationBuilder.append(String.format("이름 : %s", presentName));
                        verificationBuilder.append("\n");
                        verificationBuilder.append("휴대폰번호 : ");

                        if (presentPhone.length() == 10) {
                            verificationBuilder.append(presentPhone.substring(0, 3));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(3, 6));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(6));

                        } else if (presentPhone.length() == 11) {
                            verificationBuilder.append(presentPhone.substring(0, 3));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(3, 7));
                            verificationBuilder.append("-");
                            verificationBuilder.append(presentPhone.substring(7));
                        }

                        // "예" builds the request and submits it at once. The "아니오" listener does
                        // nothing.
                        AlertDialogs.showDialog(getContext(), "안내", "고객님께서 입력하신 정보를 다시 한 번 확인하여 주시기 바랍니다.\n\n" + verificationBuilder.toString() + "\n\n * 승차권 구입, 원활한 고객상담, 각종 서비스의 제공을 위해 아래와 같은 최소한의 개인정보를 필수항목으로 수집하고 있습니다.\n" +
                                " - 수집정보 : 이름, 연락처, 비밀번호\n\n개인정보 수집 및 이용에 대한 안내에 동의하십니까? ", "예", new PresentRequestClickListener(this), "아니오", new PresentDialogCancelListener(this));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * On the PNR path a new request is created as an inner instance of a throwaway DAO. It gets
     * fixed values "P", "0" and "1" plus the PNR number, and then the recipient fields. On the
     * other path the recipient fields are written into the object held in this.request. Either
     * way, the values come from the inputs as they are now, not from the copies checked in
     * onClick.
     */
    final TicketPresentDao.TicketPresentRequest buildRequest() {
        TicketPresentDao.TicketPresentRequest request;
        if (this.request == null) {
            TicketPresentDao dao = new TicketPresentDao();
            request = dao.new TicketPresentRequest();
            request.setHidInfoInpDvCd("P");
            request.setHidRsvChgNo("0");
            request.setHidSaleCnt("1");
            request.setHidPnrNo(pnrNo);
        } else
            request = this.request;

        request.setHidAcepPsNm(viewHolder.nameInput.getText().toString().trim());
        request.setHidAcepPsTeln(viewHolder.phoneInput.getText().toString());
        // The member flag is always "N", because this screen serves only the non-member case.
        request.setHidPbpAcepPsMbFlg("N");
        request.setHidAcepPwd(viewHolder.passwordInput.getText().toString());

        return request;
    }


    /**
     * 신분확인 유형을 변경했을때 TicketPresentFragment2 화면으로 이동
     */
    private void onCertTypeChanged(int selectId) {
        // Only the radio id ticket_present_cert_radio_111 has an effect. It opens
        // TicketPresentFragment2 with whichever argument this fragment was given, so the
        // PNR-or-request choice is kept.
        switch (selectId) {
            case R.id.ticket_present_cert_radio_111:
                if (request == null)
                    pushScreen(TicketPresentFragment2.newInstance(pnrNo));
                else
                    pushScreen(TicketPresentFragment2.newInstance(request));
                break;
            default:
                break;
        }
    }

    /**
     * [Request] 선물하기
     */
    private void submitRequest(TicketPresentDao.TicketPresentRequest request) {
        // A new DAO is made on every call. Its completion comes back through onTaskComplete, where
        // only super handles it, because that switch covers just R.id.dao_cert_member.
        TicketPresentDao dao = new TicketPresentDao();
        dao.setRequest(request);
        executeTask(dao);

    }





    /**--------------------------------------------------------------------------------------------------------------------------------------------------------
     * *****************     listener Class     *****************
     * ------------------------------------------------------------------------------------------------------------------------------------------------------**/
    class PresentPaymentClickListener implements View.OnClickListener {
        /**
         * Handles "예" on the PNR path. The bundle it holds is the one built in onClick and is
         * passed on unchanged to the payment screen.
         */
        private final Bundle args;
        final TicketPresentFragment fragment;

        PresentPaymentClickListener(TicketPresentFragment fragment, Bundle args) {
            this.fragment = fragment;
            this.args = args;
        }

        public void onClick(View v) {
            // If the stored agreement is missing, the device-number consent is asked first.
            // Confirming stores it and continues, and declining does nothing, so the user stays on
            // this screen.
            if (!AppPreferences.isKeepAgree()) {
                AlertDialogs.showConfirm(fragment.getContext(), "스마트폰 승차권의 예매를 위해서는 고객님의 스마트폰 고유기기 번호 수집 및 확인이 필요합니다.\n단말기 고유 번호 수집에 동의하시겠습니까?\n\n* 동의하지 않는 경우 승차권 발권이 불가능하며 홈페이지 및 역창구를 이용해 발매하여야 합니다.", new PresentPaymentConfirmListener(this, this.args), new PresentPaymentCancelListener(this));
                return;
            }
            // When consent was already stored, the request is built and the payment screen opens
            // with no extra prompt.
            fragment.pushScreen(PaymentMainFragment.newInstance(fragment.buildRequest(), this.args));
        }
    }

    class PresentPaymentConfirmListener implements View.OnClickListener {
        private final Bundle args;
        final PresentPaymentClickListener parentListener;

        PresentPaymentConfirmListener(PresentPaymentClickListener parentListener, Bundle args) {
            this.parentListener = parentListener;
            this.args = args;
        }

        public void onClick(View v) {
            // The agreement is saved before moving on, so later gifts skip the consent prompt.
            AppPreferences.setKeepAgree(true);
            parentListener.fragment.pushScreen(PaymentMainFragment.newInstance(parentListener.fragment.buildRequest(), this.args));
        }
    }

    class PresentPaymentCancelListener implements View.OnClickListener {
        final PresentPaymentClickListener parentListener;

        PresentPaymentCancelListener(PresentPaymentClickListener parentListener) {
            this.parentListener = parentListener;
        }

        /**
         * The body is empty; declining consent stops the payment flow.
         */
        public void onClick(View v) {

        }
    }


    /**** CertTypeChangeListener ****/
    class CertTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
        final TicketPresentFragment fragment;

        CertTypeChangeListener(TicketPresentFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The checked id is passed to the fragment, which decides whether to change screens.
         */
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            fragment.onCertTypeChanged(checkedId);
        }
    }

    class PresentFragmentCancelListener implements View.OnClickListener {
        final TicketPresentFragment fragment;

        PresentFragmentCancelListener(TicketPresentFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The body is empty; declining the privacy notice sends nothing and keeps the entered
         * values.
         */
        public void onClick(View v) {

        }
    }


    /**** 다이얼로그에서 '예' 버튼 ****/
    class PresentRequestClickListener implements View.OnClickListener {
        final TicketPresentFragment fragment;
        PresentRequestClickListener(TicketPresentFragment fragment) {this.fragment = fragment;}
        @Override
        public void onClick(View v) {
            // buildRequest runs only when the button is tapped, so edits made while the dialog was
            // open are included.
            fragment.submitRequest(fragment.buildRequest());
        }
    }


    class PresentDialogCancelListener implements View.OnClickListener {
        final TicketPresentFragment fragment;
        PresentDialogCancelListener(TicketPresentFragment fragment) {this.fragment=fragment;}
        /**
         * The body is empty; declining leaves the request unsent.
         */
        @Override
        public void onClick(View v) {

        }
    }


    /**** MemberCertClickListener ****/
    class MemberCertClickListener implements View.OnClickListener {
        private final MemberCertDao.MemberCertResponse response;
        final TicketPresentFragment fragment;

        MemberCertClickListener(TicketPresentFragment fragment, MemberCertDao.MemberCertResponse response) {
            this.fragment = fragment;
            this.response = response;
        }
        @Override
        public void onClick(View v) {
            // A null response leaves customerNo as it was.
            if (response != null) {
                fragment.customerNo = response.getStrCustNo();
            }
        }
    }




    /** ---------------------------------------------------------------------------------------------------------------------------------------------------------
     * *****************     View Component Setting Class - findViewById     *****************
     * -----------------------------------------------------------------------------------------------------------------------------------------------------------**/
    class PresentViewHolder {
        EditText nameInput; // 받는 분 이름
        EditText phoneInput; // 받는 분 휴대폰
        EditText passwordInput; // 비밀번호
        EditText passwordCheckInput; // 비밀번호 확인
        /**
         * Its checked-change listener is attached in createFooterView.
         */
        RadioGroup certTypeGroup;
        final TicketPresentFragment fragment;
        public PresentViewHolder(TicketPresentFragment fragment, View view) {
            this.fragment = fragment;
            // Every view is looked up in the inflated layout passed in, so the ids must exist in
            // fragment_ticket_present_nonmember.
            certTypeGroup = (RadioGroup) view.findViewById(R.id.ticket_present_cert_type_radio_group211);
            nameInput = (EditText) view.findViewById(R.id.ticket_present_etx_name);
            phoneInput = (EditText) view.findViewById(R.id.ticket_present_etx_phone_number);
            passwordInput = (EditText) view.findViewById(R.id.ticket_present_etx_password_number);
            passwordCheckInput = (EditText) view.findViewById(R.id.ticket_present_etx_password_number_check);
        }
    }
}
