/*
 * Sends a password change as a form POST through MemberService.updatePassword and keeps the parsed
 * reply. The caller supplies a PasswordUpdateRequest through setRequest before executeDao runs.
 * The reply adds no fields to KTCommonDomain; it is passed to processDomain and read with
 * getResponse.
 */
package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class PasswordUpdateDao extends KTCommonDao {

	private PasswordUpdateResponse	mResponse;
	private PasswordUpdateRequest mRequest;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		
		MemberService service = builder.build().create(MemberService.class);
		// memberNumber is sent as mb_crd_no, custNm as cust_nm, encCi as encCi and password as
		// web_pwd. The arguments are positional, so their order must match updatePassword. A null
		// mRequest throws NullPointerException.
		mResponse = service.updatePassword(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getMemberNumber(), mRequest.getCustNm(), mRequest.getEncCi(), mRequest.getPassword());

		processDomain(mResponse);

	}

	@Override
	public int getId() {
		return R.id.dao_update_password;
	}

	public PasswordUpdateResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(PasswordUpdateRequest request){
		mRequest= request;
	}

	/**
	 * Inner class, so create it as dao.new PasswordUpdateRequest(); device, version and key come
	 * from KTCommonRequest.
	 */
	public class PasswordUpdateRequest extends KTCommonRequest {
		private String memberNumber;
		private String custNm;
		private String encCi;
		private String password;

		public String getCustNm() {
			return custNm;
		}

		public String getEncCi() {
			return encCi;
		}

		public String getMemberNumber() {
			return memberNumber;
		}

		public String getPassword() {
			return password;
		}

		public void setCustNm(String custNm) {
			this.custNm = custNm;
		}

		public void setEncCi(String encCi) {
			this.encCi = encCi;
		}

		public void setMemberNumber(String memberNumber) {
			this.memberNumber = memberNumber;
		}

		public void setPassword(String password) {
			this.password = password;
		}

	}

	/**
	 * Adds no fields, so only the common KTCommonDomain values can be read from the reply.
	 */
	public class PasswordUpdateResponse extends KTCommonDomain {
	}
}
