/*
 * Requests self-certification data through MemberService.selfCertify, sending only the device
 * value, and keeps the reply for getResponse. executeDao stores the reply directly in mResponse.
 * The class also carries a pending flag that starts as true, is changed by setPending and is
 * returned by isPending.
 */
package com.renbevan.renbevan.dao.member;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class SelfCertifyDao extends KTCommonDao {
	private SelfCertifyResponse	mResponse;
	private SelfCertifyRequest mRequest;
	private boolean			isPending	= true;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		
		MemberService service = builder.build().create(MemberService.class);
		
		// Only the Device value from the request is sent; version and key are not.
		mResponse = service.selfCertify(mRequest.getDevice());
	}

	@Override
	public int getId() {
		return R.id.dao_self_certify;
	}

	public SelfCertifyResponse getResponse() {
		return mResponse;
	}

	public void setPending(boolean bPending) {
		isPending = bPending;
	}

	@Override
	public boolean isPending() {
		return isPending;
	}

	/**
	 * Adds nothing to KTCommonRequest; only its device value is read.
	 */
	public class SelfCertifyRequest extends KTCommonRequest {
	}

	public class SelfCertifyResponse extends KTCommonDomain {

		@SerializedName("strServiceNo")
		private String	strServiceNo;
		/**
		 * The JSON key is srtServiceCode, while the field and its getter use strSeviceCode.
		 * Renaming the field changes nothing on the wire, but the annotation value must match the
		 * reply.
		 */
		@SerializedName("srtServiceCode")
		private String	strSeviceCode;

		/**
		 * strServiceNo
		 * @return String
		 */
		public String getStrServiceNo() {
			return strServiceNo;
		}

		/**
		 * strSeviceCode
		 * @return String
		 */
		public String getStrSeviceCode() {
			return strSeviceCode;
		}
	}

}
