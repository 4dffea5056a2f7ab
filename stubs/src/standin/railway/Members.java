/*
 * Stand-in railway server: members (join, login session, logout, member check, password update,
 * member search) kept in memory. Members exist only after joining through memberJoinProc.
 */
package standin.railway;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.railway.RailwayServer.Req;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.ok;

final class Members {

    static final class Member {
        String no;
        String name;
        String phone;
        String email;
        String birth;
        String encCi;
        String encDi;
        String gender;
        String password;
        int points;
    }

    final Map<String, Member> byNo = new LinkedHashMap<>();
    private int lastNo = 1000000000;
    private int serviceNo;

    Members(RailwayServer s) {
        s.route("join.memberJoinCheck", this::joinCheck);
        s.route("join.memberJoinProc", this::join);
        s.route("login.Login", r -> login(s, r));
        s.route("login.Logout", this::logout);
        s.route("login.userCheck", this::userCheck);
        s.route("member.memberCheck", this::memberCheck);
        s.route("member.memberPwUpdate", this::updatePassword);
        s.route("certification.SelfCertify", r -> RailwayServer.obj("strResult", "SUCC", "h_msg_cd", "", "h_msg_txt", "",
                "strServiceNo", String.format("%08d", ++serviceNo), "srtServiceCode", r.p("Device")));
    }

    private Member byCi(String encCi) {
        for (Member m : byNo.values()) {
            if (!encCi.isEmpty() && encCi.equals(m.encCi)) {
                return m;
            }
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private Map<String, Object> joinCheck(Req r) {
        if (byCi(r.p("encCi")) != null) {
            return ok("J001", r.p("cust_nm") + " 고객님은 이미 가입된 회원입니다.");
        }
        return ok("J004", "회원가입이 가능합니다.");
    }

    /** txtPwd is the 4-digit counter password, txtPwd2 the app password that logs in. */
    private Map<String, Object> join(Req r) {
        if (r.p("cust_nm").isEmpty() || r.p("txtPwd2").isEmpty()) {
            return fail("J002", "이름과 비밀번호를 입력해 주십시오.");
        }
        if (byCi(r.p("encCi")) != null) {
            return fail("J001", "이미 가입된 회원입니다.");
        }
        Member m = new Member();
        m.no = String.valueOf(++lastNo);
        m.name = r.p("cust_nm");
        m.phone = digits(r.p("CTN1"));
        m.birth = r.p("birth");
        m.encCi = r.p("encCi");
        m.encDi = r.p("encDi");
        m.gender = r.p("gender");
        m.password = r.p("txtPwd2");
        byNo.put(m.no, m);
        Map<String, Object> a = ok("J000", "회원가입이 완료되었습니다.");
        a.put("h_mb_crd_no", m.no);
        return a;
    }

    /** txtInputFlg: 2 member number, 4 phone number, 5 e-mail. */
    private Member find(String flag, String id) {
        for (Member m : byNo.values()) {
            if ("4".equals(flag) ? !digits(id).isEmpty() && digits(id).equals(m.phone)
                    : "5".equals(flag) ? id.equalsIgnoreCase(m.email) : id.equals(m.no)) {
                return m;
            }
        }
        return null;
    }

    /** A refused login is not FAIL: the app's login branches read its own h_msg_cd and h_msg_txt. */
    private Map<String, Object> login(RailwayServer s, Req r) {
        Member m = find(r.p("txtInputFlg"), r.p("txtMemberNo"));
        if (m == null) {
            return ok("WRZ000001", "등록되지 않은 회원입니다.<br>입력하신 정보를 확인해 주십시오.");
        }
        if (!m.password.equals(r.p("txtPwd"))) {
            return ok("WRZ000002", "비밀번호가 일치하지 않습니다.");
        }
        s.newSession(r).member = m;
        Map<String, Object> a = ok("IRZ000001", "로그인 되었습니다.");
        a.put("strCustNm", m.name);
        a.put("strMbCrdNo", m.no);
        a.put("strCpNo", m.phone);
        a.put("strYouthAgrFlg", "N");
        a.put("strCustDvCd", "B");
        a.put("strCustSrtCd", "100");
        a.put("strCustMgSrtCd", "B");
        return a;
    }

    private Map<String, Object> logout(Req r) {
        if (r.session != null) {
            r.session.member = null;
            r.session.nonMember = null;
        }
        return ok("IRZ000002", "로그아웃 되었습니다.");
    }

    /** acept: 1 by member number, 2 by e-mail, 3 by phone; the name must match too. */
    private Map<String, Object> userCheck(Req r) {
        String acept = r.p("acept");
        Member m = find("3".equals(acept) ? "4" : "2".equals(acept) ? "5" : "2",
                "3".equals(acept) ? r.p("txtCpNo") : "2".equals(acept) ? r.p("txtEmailNo") : r.p("memNum"));
        if (m == null || !m.name.equals(r.p("txtAcptPsNm"))) {
            return fail("WRZ000003", "일치하는 회원 정보가 없습니다.");
        }
        Map<String, Object> a = ok();
        a.put("strCustNo", m.no);
        return a;
    }

    private Map<String, Object> memberCheck(Req r) {
        for (Member m : byNo.values()) {
            if (m.name.equals(r.p("cust_nm")) && (r.p("encCi").equals(m.encCi) || r.p("birth").equals(m.birth))) {
                Map<String, Object> a = ok();
                a.put("h_mb_crd_no", m.no);
                return a;
            }
        }
        return fail("WRZ000003", "일치하는 회원 정보가 없습니다.");
    }

    private Map<String, Object> updatePassword(Req r) {
        Member m = byNo.get(r.p("mb_crd_no"));
        if (m == null || !m.name.equals(r.p("cust_nm")) || !r.p("encCi").equals(m.encCi)) {
            return fail("WRZ000003", "일치하는 회원 정보가 없습니다.");
        }
        if (r.p("web_pwd").isEmpty()) {
            return fail("WRZ000004", "새 비밀번호를 입력해 주십시오.");
        }
        m.password = r.p("web_pwd");
        return ok("IRZ000003", "비밀번호가 변경되었습니다.");
    }
}
