/*
 * Sends a Rsv inquiry for one hidPnrNo with up to nine numbered passenger slots and keeps the
 * server's reply. The caller fills a TicketRsvInquiryRequest through its setters and hands it over
 * with setRequest. executeDao passes the device, version and key from KTCommonRequest plus all 29
 * request fields, in slot order 1 to 9, to TicketService.inquiryTicketRsv. It then stores the
 * CommonReservationResponse subtype that comes back and runs processDomain on it, and getResponse
 * reads that stored reply afterwards.
 */
package com.renbevan.renbevan.dao.ticket;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse;

/**
 * 예약정보조회 다오
 * @see R.id#dao_ticket_inquiry
 * @see TicketService#inquiryTicketRsv
 * @see TicketRsvInquiryRequest
 * @see TicketRsvInquiryResponse
 */
public class TicketRsvInquiryDao extends KTCommonDao {
	/**
	 * Set through setRequest before executeDao; without it, the first getter call in executeDao
	 * throws a NullPointerException.
	 */
	private TicketRsvInquiryRequest mRequest;
	/**
	 * Null until a call has completed; replaced on each successful run of executeDao.
	 */
	private TicketRsvInquiryResponse mResponse;

	public TicketRsvInquiryResponse getResponse() {
		return mResponse;
	}

	public void setRequest(TicketRsvInquiryRequest request) {
		this.mRequest = request;
	}

	@Override
	protected void executeDao() {
		// Arguments are matched by position. Each slot n passes getJobDvCd0020_n, getPsVal1_n and
		// getPsVal2_n, which TicketService sends as txtJobDvCd0020_n, txtPsgDisc0020CustNm_n and
		// txtPsgDisc0020Birth_n, so reordering them here silently swaps query keys. Slots the
		// caller never set stay null, and Retrofit leaves a null @Query value out of the URL. For
		// example, filling only slots 1 and 2 sends six slot keys besides hidPnrNo and
		// txtPsgDisc0020Cnt.
		mResponse = getRestAdapterBuilder().build().create(TicketService.class)
				.inquiryTicketRsv(
						mRequest.getDevice(),
						mRequest.getVersion(),
						mRequest.getKey(),
						mRequest.getHidPnrNo(),
						mRequest.getPsgDisc0020Cnt(),
						mRequest.getJobDvCd0020_1(),
						mRequest.getPsVal1_1(),
						mRequest.getPsVal2_1(),
						mRequest.getJobDvCd0020_2(),
						mRequest.getPsVal1_2(),
						mRequest.getPsVal2_2(),
						mRequest.getJobDvCd0020_3(),
						mRequest.getPsVal1_3(),
						mRequest.getPsVal2_3(),
						mRequest.getJobDvCd0020_4(),
						mRequest.getPsVal1_4(),
						mRequest.getPsVal2_4(),
						mRequest.getJobDvCd0020_5(),
						mRequest.getPsVal1_5(),
						mRequest.getPsVal2_5(),
						mRequest.getJobDvCd0020_6(),
						mRequest.getPsVal1_6(),
						mRequest.getPsVal2_6(),
						mRequest.getJobDvCd0020_7(),
						mRequest.getPsVal1_7(),
						mRequest.getPsVal2_7(),
						mRequest.getJobDvCd0020_8(),
						mRequest.getPsVal1_8(),
						mRequest.getPsVal2_8(),
						mRequest.getJobDvCd0020_9(),
						mRequest.getPsVal1_9(),
						mRequest.getPsVal2_9()
				);
		// Runs only after the call above returns; a thrown network or parse error skips it and
		// leaves mResponse as it was.
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_ticket_inquiry;
	}

	/**
	 * Holds the values for one inquiry as plain strings with no checks. The fields keep the hid
	 * prefix but most accessor names drop it, so setPsVal1_3 writes hidPsVal1_3.
	 */
	public class TicketRsvInquiryRequest extends KTCommonRequest {
		/**
		 * Sent unchanged as the hidPnrNo query parameter.
		 */
		private String hidPnrNo;
		/**
		 * Sent as txtPsgDisc0020Cnt; nothing here compares it with how many slots are actually
		 * filled.
		 */
		private String hidPsgDisc0020Cnt;
		/**
		 * The fields come in nine numbered triples of JobDvCd0020, PsVal1 and PsVal2, one triple
		 * per slot. A tenth slot would need three fields, their getters and setters, new arguments
		 * in executeDao and new parameters in TicketService.inquiryTicketRsv.
		 */
		private String hidJobDvCd0020_1;
		private String hidPsVal1_1;
		private String hidPsVal2_1;
		private String hidJobDvCd0020_2;
		private String hidPsVal1_2;
		private String hidPsVal2_2;
		private String hidJobDvCd0020_3;
		private String hidPsVal1_3;
		private String hidPsVal2_3;
		private String hidJobDvCd0020_4;
		private String hidPsVal1_4;
		private String hidPsVal2_4;
		private String hidJobDvCd0020_5;
		private String hidPsVal1_5;
		private String hidPsVal2_5;
		private String hidJobDvCd0020_6;
		private String hidPsVal1_6;
		private String hidPsVal2_6;
		private String hidJobDvCd0020_7;
		private String hidPsVal1_7;
		private String hidPsVal2_7;
		private String hidJobDvCd0020_8;
		private String hidPsVal1_8;
		private String hidPsVal2_8;
		private String hidJobDvCd0020_9;
		private String hidPsVal1_9;
		private String hidPsVal2_9;

		public String getHidPnrNo() {
			return hidPnrNo;
		}

		public String getJobDvCd0020_1() {
			return hidJobDvCd0020_1;
		}

		public String getJobDvCd0020_2() {
			return hidJobDvCd0020_2;
		}

		public String getJobDvCd0020_3() {
			return hidJobDvCd0020_3;
		}

		public String getJobDvCd0020_4() {
			return hidJobDvCd0020_4;
		}

		public String getJobDvCd0020_5() {
			return hidJobDvCd0020_5;
		}

		public String getJobDvCd0020_6() {
			return hidJobDvCd0020_6;
		}

		public String getJobDvCd0020_7() {
			return hidJobDvCd0020_7;
		}

		public String getJobDvCd0020_8() {
			return hidJobDvCd0020_8;
		}

		public String getJobDvCd0020_9() {
			return hidJobDvCd0020_9;
		}

		/**
		 * The PsVal1_n values reach the server under the key txtPsgDisc0020CustNm_n.
		 */
		public String getPsVal1_1() {
			return hidPsVal1_1;
		}

		public String getPsVal1_2() {
			return hidPsVal1_2;
		}

		public String getPsVal1_3() {
			return hidPsVal1_3;
		}

		public String getPsVal1_4() {
			return hidPsVal1_4;
		}

		public String getPsVal1_5() {
			return hidPsVal1_5;
		}

		public String getPsVal1_6() {
			return hidPsVal1_6;
		}

		public String getPsVal1_7() {
			return hidPsVal1_7;
		}

		public String getPsVal1_8() {
			return hidPsVal1_8;
		}

		public String getPsVal1_9() {
			return hidPsVal1_9;
		}

		/**
		 * The PsVal2_n values reach the server under the key txtPsgDisc0020Birth_n.
		 */
		public String getPsVal2_1() {
			return hidPsVal2_1;
		}

		public String getPsVal2_2() {
			return hidPsVal2_2;
		}

		public String getPsVal2_3() {
			return hidPsVal2_3;
		}

		public String getPsVal2_4() {
			return hidPsVal2_4;
		}

		public String getPsVal2_5() {
			return hidPsVal2_5;
		}

		public String getPsVal2_6() {
			return hidPsVal2_6;
		}

		public String getPsVal2_7() {
			return hidPsVal2_7;
		}

		public String getPsVal2_8() {
			return hidPsVal2_8;
		}

		public String getPsVal2_9() {
			return hidPsVal2_9;
		}

		public String getPsgDisc0020Cnt() {
			return hidPsgDisc0020Cnt;
		}


		/**
		 * The parameter name drops the hid prefix, but the value is stored in the hidPnrNo field.
		 */
		public void setHidPnrNo(String pnrNo) {
			this.hidPnrNo = pnrNo;
		}

		public void setJobDvCd0020_1(String jobDvCd0020_1) {
			this.hidJobDvCd0020_1 = jobDvCd0020_1;
		}

		public void setJobDvCd0020_2(String jobDvCd0020_2) {
			this.hidJobDvCd0020_2 = jobDvCd0020_2;
		}

		public void setJobDvCd0020_3(String jobDvCd0020_3) {
			this.hidJobDvCd0020_3 = jobDvCd0020_3;
		}

		public void setJobDvCd0020_4(String jobDvCd0020_4) {
			this.hidJobDvCd0020_4 = jobDvCd0020_4;
		}

		public void setJobDvCd0020_5(String jobDvCd0020_5) {
			this.hidJobDvCd0020_5 = jobDvCd0020_5;
		}

		public void setJobDvCd0020_6(String jobDvCd0020_6) {
			this.hidJobDvCd0020_6 = jobDvCd0020_6;
		}

		public void setJobDvCd0020_7(String jobDvCd0020_7) {
			this.hidJobDvCd0020_7 = jobDvCd0020_7;
		}

		public void setJobDvCd0020_8(String jobDvCd0020_8) {
			this.hidJobDvCd0020_8 = jobDvCd0020_8;
		}

		public void setJobDvCd0020_9(String jobDvCd0020_9) {
			this.hidJobDvCd0020_9 = jobDvCd0020_9;
		}

		public void setPsVal1_1(String psVal1_1) {
			this.hidPsVal1_1 = psVal1_1;
		}

		public void setPsVal1_2(String psVal1_2) {
			this.hidPsVal1_2 = psVal1_2;
		}

		public void setPsVal1_3(String psVal1_3) {
			this.hidPsVal1_3 = psVal1_3;
		}

		public void setPsVal1_4(String psVal1_4) {
			this.hidPsVal1_4 = psVal1_4;
		}

		public void setPsVal1_5(String psVal1_5) {
			this.hidPsVal1_5 = psVal1_5;
		}

		public void setPsVal1_6(String psVal1_6) {
			this.hidPsVal1_6 = psVal1_6;
		}

		public void setPsVal1_7(String psVal1_7) {
			this.hidPsVal1_7 = psVal1_7;
		}

		public void setPsVal1_8(String psVal1_8) {
			this.hidPsVal1_8 = psVal1_8;
		}

		public void setPsVal1_9(String psVal1_9) {
			this.hidPsVal1_9 = psVal1_9;
		}

		public void setPsVal2_1(String psVal2_1) {
			this.hidPsVal2_1 = psVal2_1;
		}

		public void setPsVal2_2(String psVal2_2) {
			this.hidPsVal2_2 = psVal2_2;
		}

		public void setPsVal2_3(String psVal2_3) {
			this.hidPsVal2_3 = psVal2_3;
		}

		public void setPsVal2_4(String psVal2_4) {
			this.hidPsVal2_4 = psVal2_4;
		}

		public void setPsVal2_5(String psVal2_5) {
			this.hidPsVal2_5 = psVal2_5;
		}

		public void setPsVal2_6(String psVal2_6) {
			this.hidPsVal2_6 = psVal2_6;
		}

		public void setPsVal2_7(String psVal2_7) {
			this.hidPsVal2_7 = psVal2_7;
		}

		public void setPsVal2_8(String psVal2_8) {
			this.hidPsVal2_8 = psVal2_8;
		}

		public void setPsVal2_9(String psVal2_9) {
			this.hidPsVal2_9 = psVal2_9;
		}

		public void setPsgDisc0020Cnt(String psgDisc0020Cnt) {
			this.hidPsgDisc0020Cnt = psgDisc0020Cnt;
		}
	}

	/**
	 * Declares no fields of its own; the converter fills only the fields inherited from
	 * CommonReservationResponse.
	 */
	public class TicketRsvInquiryResponse extends CommonReservationResponse {
	}
}
