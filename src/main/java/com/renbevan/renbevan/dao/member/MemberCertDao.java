/*
 * executeDao builds MemberService from the inherited RestAdapter builder. It sends the name, acept
 * and all three identifier fields in one call, then passes the reply to processDomain. getResponse
 * then gives access to strCustNo, which is null until a call has completed.
 */
package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

/**
 * 회원 확인 (선물 받는 사람): 이름과 회원번호/이메일/휴대폰번호로 회원을 찾아 고객번호를 받는다.
 */
public class MemberCertDao extends KTCommonDao {

	private MemberCertResponse	mResponse;
	private MemberCertRequest	mRequest;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		MemberService service = builder.build().create(MemberService.class);

		// After device, version and key, the order is name, acept, txtCpNo, memNum, then
		// txtEmailNo. All three identifier fields are passed whatever acept holds, and any the
		// caller left unset are passed as null.
		mResponse = service.certMember(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTxtAcptPsNm(), mRequest.getAcept(),
				mRequest.getTxtCpNo(), mRequest.getMemNum(), mRequest.getTxtEmailNo());

		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_cert_member;
	}

	public MemberCertResponse getResponse() {
		return mResponse;
	}

	public void setRequest(MemberCertRequest request) {
		mRequest = request;
	}

	public class MemberCertRequest extends KTCommonRequest {
		// 이름
		private String	txtAcptPsNm;
		// 인증 구분 (1 회원번호, 2 이메일, 3 휴대폰번호)
		private String	acept;
		/**
		 * The DAO never reads acept to choose among these three fields; they are all sent side by
		 * side.
		 */
		private String	txtCpNo;
		private String	memNum;
		private String	txtEmailNo;

		public String getAcept() {
			return acept;
		}

		public String getMemNum() {
			return memNum;
		}

		public String getTxtAcptPsNm() {
			return txtAcptPsNm;
		}

		public String getTxtCpNo() {
			return txtCpNo;
		}

		public String getTxtEmailNo() {
			return txtEmailNo;
		}

		public void setAcept(String acept) {
			this.acept = acept;
		}

		public void setMemNum(String memNum) {
			this.memNum = memNum;
		}

		public void setTxtAcptPsNm(String txtAcptPsNm) {
			this.txtAcptPsNm = txtAcptPsNm;
		}

		public void setTxtCpNo(String txtCpNo) {
			this.txtCpNo = txtCpNo;
		}

		public void setTxtEmailNo(String txtEmailNo) {
			this.txtEmailNo = txtEmailNo;
		}
	}

	public class MemberCertResponse extends KTCommonDomain {
		// 고객번호
		private String	strCustNo;

		public String getStrCustNo() {
			return strCustNo;
		}
	}
}
