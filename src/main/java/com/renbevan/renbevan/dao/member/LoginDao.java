/*
 * Sends a member login as a form POST through MemberService and keeps the parsed reply for the
 * caller. A caller fills a LoginRequest and passes it to setRequest. When executeDao runs, it
 * reads the raw HTTP body into a string, turns it into a LoginResponse with JsonUtil and hands it
 * to processDomain. On devices below Gingerbread it also copies the Set-Cookie header into the
 * application's session state. getResponse returns the parsed reply, and isPending returns a flag
 * that setPending sets.
 */
package com.renbevan.renbevan.dao.member;

import android.os.Build;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.util2.JsonUtil;
import app.exception.ErrorResult;
import app.util.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Header;
import retrofit.client.Response;

public class LoginDao extends KTCommonDao {

	private LoginResponse	mResponse;
	private LoginRequest	mRequest;
	/**
	 * Starts as true and changes only through setPending; isPending returns it instead of the base
	 * class answer.
	 */
	private boolean			isPending	= true;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();

		MemberService service = builder.build().create(MemberService.class);
		// login returns the raw Retrofit Response rather than a parsed domain, so the headers stay
		// available for the cookie step below. mRequest must be set first or this line throws
		// NullPointerException. loginId, loginPw and loginType are sent as the form fields
		// txtMemberNo, txtPwd and txtInputFlg.
		Response helloHttpResponse = service.login(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getLoginId(), mRequest.getLoginPw(),
				mRequest.getLoginType());

		StringBuilder textBuilder = new StringBuilder();
		BufferedReader reader;
		try {
			reader = new BufferedReader(new InputStreamReader(helloHttpResponse.getBody().in()));
			String line = null;
			// readLine drops line terminators, so the body is joined into one line, which does not
			// change the meaning of JSON text.
			while ((line = reader.readLine()) != null) {
				textBuilder.append(line);
			}
		} catch (IOException e) {
			// If the read fails, ErrorResult is thrown, mResponse keeps its previous value, and
			// the cookie step does not run.
			throw new ErrorResult(e);
		}

		mResponse = JsonUtil.fromJson(textBuilder.toString(), LoginResponse.class);

		processDomain(mResponse);

		// Gingerbread 미만에서는 응답 헤더의 Set-Cookie 값을 직접 저장
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			String sSetCookie = null;
			List<Header> headers = helloHttpResponse.getHeaders();
			Iterator<Header> it = headers.iterator();
			while (it.hasNext()) {
				Header header = it.next();
				// Header names are compared without regard to case, and only the first Set-Cookie
				// header is kept; if there is none, null is stored below.
				if (header.getName() != null && header.getName().equalsIgnoreCase("Set-Cookie")) {
					sSetCookie = header.getValue();
					break;
				}
			}
			KTApplication.get().getSessionState().setCookie(sSetCookie);
			AppLog.debug(sSetCookie);
		}

	}

	@Override
	public int getId() {
		return R.id.dao_login;
	}

	public LoginResponse getResponse() {
		return mResponse;
	}

	public void setPending(boolean bPending) {
		isPending = bPending;
	}

	@Override
	public boolean isPending() {
		return isPending;
	}

	public void setRequest(LoginRequest request) {
		mRequest = request;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing LoginDao, for example dao.new
	 * LoginRequest(); device, version and key come from KTCommonRequest.
	 */
	public class LoginRequest extends KTCommonRequest {

		// 로그인 아이디(회원번호)
		private String loginId;
		// 로그인 비밀번호
		private String loginPw;
		// 로그인 입력 타입
		private String loginType;

		public String getLoginId() {
			return loginId;
		}

		public String getLoginPw() {
			return loginPw;
		}

		public String getLoginType() {
			return loginType;
		}

		public void setLoginId(String loginId) {
			this.loginId = loginId;
		}

		public void setLoginPw(String loginPw) {
			this.loginPw = loginPw;
		}

		public void setLoginType(String loginType) {
			this.loginType = loginType;
		}
	}

	/**
	 * Target type for JsonUtil.fromJson in executeDao; it has no setters, so its fields are filled
	 * only by that parse.
	 */
	public class LoginResponse extends KTCommonDomain {
		// 전화번호
		private String strCpNo;
		// 회원 구분 코드
		private String strCustDvCd;
		// 회원관리구분부호
		private String strCustMgSrtCd;
		// 고객이름
		private String strCustNm;
		// 고객구분부호
		private String strCustSrtCd;
		// 회원번호
		private String strMbCrdNo;
		// 청소년여부
		private String strYouthAgrFlg;

		public String getStrCpNo() {
			return strCpNo;
		}

		public String getStrCustDvCd() {
			return strCustDvCd;
		}

		public String getStrCustMgSrtCd() {
			return strCustMgSrtCd;
		}

		public String getStrCustNm() {
			return strCustNm;
		}

		public String getStrCustSrtCd() {
			return strCustSrtCd;
		}

		public String getStrMbCrdNo() {
			return strMbCrdNo;
		}

		public String getStrYouthAgrFlg() {
			return strYouthAgrFlg;
		}

	}

}
