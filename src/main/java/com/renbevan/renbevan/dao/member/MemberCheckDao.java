/*
 * Looks up a member by name, birth and encCi through MemberService.checkMember. The caller builds
 * a MemberCheckRequest and passes it to setRequest. After executeDao, the reply has already been
 * passed to processDomain and can be read through getResponse.
 */
package com.renbevan.renbevan.dao.member;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class MemberCheckDao extends KTCommonDao {

	private MemberCheckResponse	mResponse;
	private MemberCheckRequest mRequest;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		MemberService service = builder.build().create(MemberService.class);

		// The arguments are positional: custNm, birth and encCi fill the cust_nm, birth and encCi
		// query parameters in that order. If setRequest was never called, this throws
		// NullPointerException.
		mResponse  = service.checkMember(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getCustNm(), mRequest.getBirth(), mRequest.getEncCi());

		processDomain(mResponse);

	}

	@Override
	public int getId() {
		return R.id.dao_check_member;
	}

	public MemberCheckResponse getResponse() {
		return mResponse;
	}

	public void setRequest(MemberCheckRequest request){
		mRequest= request;
	}

	/**
	 * Inner class, created as dao.new MemberCheckRequest().
	 */
	public class MemberCheckRequest extends KTCommonRequest {
		private String custNm;
		private String birth;
		private String encCi;

		public String getBirth() {
			return birth;
		}

		public String getCustNm() {
			return custNm;
		}

		public String getEncCi() {
			return encCi;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}
		public void setCustNm(String custNm) {
			this.custNm = custNm;
		}
		public void setEncCi(String encCi) {
			this.encCi = encCi;
		}

	}

	public class MemberCheckResponse extends KTCommonDomain {

		@SerializedName("h_mb_crd_no")
		private String	h_mb_crd_no;

		public String getH_mb_crd_no() {
			return h_mb_crd_no;
		}

	}
}
