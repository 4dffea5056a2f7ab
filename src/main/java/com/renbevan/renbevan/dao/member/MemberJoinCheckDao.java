/*
 * Sends the sign-up member check as a GET through MemberService.joincheckMember, carrying the
 * name, encCi and encDi, and keeps the reply. setRequest must be called before executeDao.
 * getResponse returns null until the call has returned.
 */
package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class MemberJoinCheckDao extends KTCommonDao {

	private MemberJoinCheckResponse	mResponse;
	private MemberJoinCheckRequest mRequest;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		
		MemberService service = builder.build().create(MemberService.class);

		// encCi and encDi are sent as separate query parameters in that order; unlike
		// MemberCheckDao, no birth value is sent.
		mResponse = service.joincheckMember(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getCustNm(), mRequest.getEncCi(),
				mRequest.getEncDi());

		processDomain(mResponse);

	}

	@Override
	public int getId() {
		return R.id.dao_check_member;
	}

	public MemberJoinCheckResponse getResponse() {
		return mResponse;
	}

	public void setRequest(MemberJoinCheckRequest request) {
		mRequest = request;
	}

	/**
	 * Inner class, so create it through an enclosing instance, as dao.new
	 * MemberJoinCheckRequest().
	 */
	public class MemberJoinCheckRequest extends KTCommonRequest {
		private String	custNm;
		private String	encCi;
		private String	encDi;

		public String getCustNm() {
			return custNm;
		}

		public String getEncCi() {
			return encCi;
		}

		public String getEncDi() {
			return encDi;
		}

		public void setCustNm(String custNm) {
			this.custNm = custNm;
		}

		public void setEncCi(String encCi) {
			this.encCi = encCi;
		}

		public void setEncDi(String encDi) {
			this.encDi = encDi;
		}

	}

	/**
	 * Adds no fields, so the reply holds only what KTCommonDomain declares.
	 */
	public class MemberJoinCheckResponse extends KTCommonDomain {
	}

}
