package com.renbevan.renbevan.dao.member;

import com.renbevan.renbevan.domain.KTCommonDomain;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 회원 관련 Web Service에 필요한 API들로 구성된 Interface
 */
public interface MemberService {

	@FormUrlEncoded
	@POST("/classes/com.renbevan.mobile.login.Login")
	Response login(@Field(value = "Device") String Device, @Field(value = "Version") String Version, @Field(value = "Key") String Key,
			@Field(value = "txtMemberNo") String txtMemberNo, @Field(value = "txtPwd") String txtPwd, @Field(value = "txtInputFlg") String txtInputFlg);

	/**
	 * "/classes/com.renbevan.mobile.login.Logout"
	 * 
	 * @return KTCommonDomain
	 */
	@GET("/classes/com.renbevan.mobile.login.Logout")
	KTCommonDomain logout();

	/**
	 * 회원 휴대폰 인증 서비스와 연동
	 * 
	 * @param Device
	 * @param Version
	 * @param Key
	 * @param txtAcptPsNm 인증번호
	 * @param acept 인증요청번호
	 * @param txtCpNo 휴대폰번호
	 * @param memNum
	 * @param txtEmailNo 이메일
	 * 
	 * @return MemberCertResponse 회원폰번호 확인 도메인
	 */
	@GET("/classes/com.renbevan.mobile.login.userCheck")
	MemberCertDao.MemberCertResponse certMember(@Query(value = "Device") String Device, @Query(value = "Version") String Version,
			@Query(value = "Key") String Key, @Query(value = "txtAcptPsNm") String txtAcptPsNm,
			@Query(value = "acept") String acept, @Query(value = "txtCpNo") String txtCpNo,
			@Query(value = "memNum") String memNum, @Query(value = "txtEmailNo") String txtEmailNo);

	/**
	 * 회원 본인 확인 서비스와 연동
	 * 
	 * @param Device
	 * @return SelfCertifyResponse 본인확인
	 */
	@GET("/classes/com.renbevan.mobile.certification.SelfCertify")
	SelfCertifyDao.SelfCertifyResponse selfCertify(@Query("Device") String Device);
	/**
	 * 비밀번호 갱신 서비스와 연동
	 * @param device
	 * @param version
	 * @param key
	 * @param memberNumber
	 * @param custNm
	 * @param encCi
	 * @param web_pwd
	 * @return PasswordUpdateResponse
	 */
	@FormUrlEncoded
	@POST("/classes/com.renbevan.mobile.member.memberPwUpdate")
	PasswordUpdateDao.PasswordUpdateResponse updatePassword(@Field("Device") String device, @Field("Version") String version, @Field("Key") String key,
			@Field("mb_crd_no") String memberNumber, @Field("cust_nm") String custNm, @Field("encCi") String encCi, @Field("web_pwd") String web_pwd);

	/**
	 * 회원 조회
	 * 
	 * @param Device
	 * @param Version
	 * @param Key
	 * @param cust_nm
	 * @param birth
	 * @param encCi
	 * @return MemberCheckResponse
	 */
	@GET("/classes/com.renbevan.mobile.member.memberCheck")
	MemberCheckDao.MemberCheckResponse checkMember(@Query("Device") String Device, @Query("Version") String Version, @Query("Key") String Key,
			@Query("cust_nm") String cust_nm, @Query("birth") String birth, @Query("encCi") String encCi);

	/**
	 *  회원 가입
	 * 
	 * @param Device
	 * @param Version
	 * @param Key
	 * @param cust_nm
	 * @param CTN1
	 * @param birth
	 * @param encCi
	 * @param encDi
	 * @param gender
	 * @param mrkAgrFlg
	 * @param txtPwd
	 * @param txtPwd2
	 * @param priInfo
	 * @return MemberJoinResponse
	 */
	 @FormUrlEncoded
	 @POST("/classes/com.renbevan.mobile.join.memberJoinProc")
	 MemberJoinDao.MemberJoinResponse joinMember(
	 @Field("Device") String Device, 
	 @Field("Version") String Version, 
	 @Field("Key") String Key,
	 @Field("cust_nm") String cust_nm,
	 @Field("CTN1") String CTN1,
	 @Field("birth") String birth,
	 @Field("encCi") String encCi,
	 @Field("encDi") String encDi,
	 @Field("gender") String gender,
	 @Field("mrkAgrFlg") String mrkAgrFlg,
	 @Field("txtPwd") String txtPwd,
	 @Field("txtPwd2") String txtPwd2,
	 @Field("priInfo") String priInfo
	 );

		/**
		 * 회원가입 회원 조회
		 * 
		 * @param Device
		 * @param Version
		 * @param Key
		 * @param cust_nm
		 * @param encCi
		 * @param encDi
		 * 
		 * 
		 * @return MemberJoinCheckResponse
		 */
	@GET("/classes/com.renbevan.mobile.join.memberJoinCheck")
	MemberJoinCheckDao.MemberJoinCheckResponse joincheckMember(@Query("Device") String Device, @Query("Version") String Version, @Query("Key") String Key,
			@Query("cust_nm") String cust_nm, @Query("encCi") String encCi, @Query("encDi") String encDi);
}
