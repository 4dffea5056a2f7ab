/*
 * Submits a new-member sign-up as a form POST through MemberService.joinMember and keeps the
 * parsed reply. A caller fills a MemberJoinRequest and passes it to setRequest before executeDao
 * runs. The reply is passed to processDomain and read back with getResponse, which exposes
 * h_mb_crd_no along with the common domain fields.
 */
package com.renbevan.renbevan.dao.member;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.RestAdapter;

public class MemberJoinDao extends KTCommonDao {

	private MemberJoinResponse	mResponse;
	private MemberJoinRequest mRequest;

	@Override
	protected void executeDao() {

		RestAdapter.Builder builder = getRestAdapterBuilder();
		MemberService service = builder.build().create(MemberService.class);

		// The ten request values are passed by position, so their order must match the joinMember
		// parameters: custNm, CTN1, birth, encCi, encDi, gender, mrkAgrFlg, txtPwd, txtPwd2,
		// priInfo. Swapping two String arguments still compiles but sends each value under the
		// wrong form field. A null mRequest throws NullPointerException here.
		mResponse  = service.joinMember(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getCustNm(),
				mRequest.getCTN1(),mRequest.getBirth(),mRequest.getEncCi(),mRequest.getEncDi(),mRequest.getGender(),mRequest.getMrkAgrFlg(),
				mRequest.getTxtPwd(),mRequest.getTxtPwd2(),mRequest.getPriInfo());

		processDomain(mResponse);

	}

	@Override
	public int getId() {
		return R.id.dao_update_password;
	}

	public MemberJoinResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(MemberJoinRequest request){
		mRequest= request;
	}

	/**
	 * Inner class, so create it as dao.new MemberJoinRequest(); device, version and key come from
	 * KTCommonRequest.
	 */
	public class MemberJoinRequest extends KTCommonRequest {

		private String custNm;
		private String CTN1;
		private String birth;
		private String encCi;
		private String encDi;
		private String gender;
		private String mrkAgrFlg;
		/**
		 * txtPwd and txtPwd2 are both sent, and nothing in this class compares them before
		 * sending.
		 */
		private String txtPwd;
		private String txtPwd2;
		private String priInfo;

		public String getBirth() {
			return birth;
		}

		public String getCTN1() {
			return CTN1;
		}

		public String getCustNm() {
			return custNm;
		}

		public String getEncCi() {
			return encCi;
		}

		public String getEncDi() {
			return encDi;
		}

		public String getGender() {
			return gender;
		}

		public String getMrkAgrFlg() {
			return mrkAgrFlg;
		}

		public String getPriInfo() {
			return priInfo;
		}

		public String getTxtPwd() {
			return txtPwd;
		}

		public String getTxtPwd2() {
			return txtPwd2;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}

		/**
		 * Assigns without this. because the field CTN1 and the parameter cTN1 differ by case.
		 */
		public void setCTN1(String cTN1) {
			CTN1 = cTN1;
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

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setMrkAgrFlg(String mrkAgrFlg) {
			this.mrkAgrFlg = mrkAgrFlg;
		}

		public void setPriInfo(String priInfo) {
			this.priInfo = priInfo;
		}

		public void setTxtPwd(String txtPwd) {
			this.txtPwd = txtPwd;
		}

		public void setTxtPwd2(String txtPwd2) {
			this.txtPwd2 = txtPwd2;
		}

	}

	public class MemberJoinResponse extends KTCommonDomain {

		@SerializedName("h_mb_crd_no")
		private String	h_mb_crd_no;

		public String getH_mb_crd_no() {
			return h_mb_crd_no;
		}

	}
}
