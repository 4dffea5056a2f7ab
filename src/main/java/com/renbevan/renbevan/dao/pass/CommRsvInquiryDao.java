/*
 * Fetches the trains for a pass trip. A caller builds a CommRsvInquiryRequest through a DAO
 * instance, hands it to setRequest and runs executeDao. executeDao sends every request field as a
 * query value to PassService.inquiryCommRsv, keeps the parsed reply in mResponse and passes it to
 * processDomain. getResponse returns that reply, or null until executeDao has stored it. The
 * request and response types are inner classes, so each instance is tied to an enclosing DAO
 * instance.
 */
package com.renbevan.renbevan.dao.pass;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.pass.TrainList;

import java.io.Serializable;
import java.util.List;

/**
 * 계열사 패스 열차 조회: one schedule entry per way to travel, each with its trains. The request travels in fragment arguments, so this DAO is Serializable.
 */
public class CommRsvInquiryDao extends KTCommonDao implements Serializable {

	/**
	 * Must be set through setRequest before executeDao runs, which reads it with no null check, so
	 * a missing request ends in a NullPointerException.
	 */
	private CommRsvInquiryRequest mRequest;
	/**
	 * Null until executeDao has stored a reply.
	 */
	private CommRsvInquiryResponse mResponse;

	@Override
	protected void executeDao() {
		// The fifteen arguments are positional and all are Strings, so two swapped getters (say
		// getTxtGoStart and getTxtGoEnd) still compile. The order must follow inquiryCommRsv's
		// parameter list.
		mResponse = getRestAdapterBuilder().build().create(PassService.class).inquiryCommRsv(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getSelGoTrain(), mRequest.getSelGoAbrdDt(), mRequest.getTxtGoHour(), mRequest.getRadChgTrnDvCd(), mRequest.getTxtCmtrKndCd(), mRequest.getTxtCmtrUtlTrmCd(), mRequest.getTxtCmtrUtlTrmNm(), mRequest.getTxtCmtrUtlAgeCd(), mRequest.getTxtGoStart(), mRequest.getTxtGoEnd(), mRequest.getTxtSelPage(), mRequest.getTxtCntPerPage());
		// mResponse is assigned before this call, so getResponse already returns the reply while
		// processDomain runs.
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_comm_rsv_inquiry;
	}

	public CommRsvInquiryResponse getResponse() {
		return mResponse;
	}

	public void setRequest(CommRsvInquiryRequest request) {
		mRequest = request;
	}

	/**
	 * Holds each query value as the String that is sent; nothing is parsed or checked here. Being
	 * an inner class, it is created as dao.new CommRsvInquiryRequest().
	 */
	public class CommRsvInquiryRequest extends KTCommonRequest {

		private String selGoTrain;
		private String selGoAbrdDt;
		private String txtGoHour;
		private String radChgTrnDvCd;
		private String txtCmtrKndCd;
		private String txtCmtrUtlTrmCd;
		private String txtCmtrUtlTrmNm;
		private String txtCmtrUtlAgeCd;
		private String txtGoStart;
		private String txtGoEnd;
		private String txtSelPage;
		private String txtCntPerPage;

		public String getRadChgTrnDvCd() {
			return radChgTrnDvCd;
		}

		public String getSelGoAbrdDt() {
			return selGoAbrdDt;
		}

		public String getSelGoTrain() {
			return selGoTrain;
		}

		public String getTxtCmtrKndCd() {
			return txtCmtrKndCd;
		}

		public String getTxtCmtrUtlAgeCd() {
			return txtCmtrUtlAgeCd;
		}

		public String getTxtCmtrUtlTrmCd() {
			return txtCmtrUtlTrmCd;
		}

		public String getTxtCmtrUtlTrmNm() {
			return txtCmtrUtlTrmNm;
		}

		public String getTxtCntPerPage() {
			return txtCntPerPage;
		}

		public String getTxtGoEnd() {
			return txtGoEnd;
		}

		public String getTxtGoHour() {
			return txtGoHour;
		}

		public String getTxtGoStart() {
			return txtGoStart;
		}

		public String getTxtSelPage() {
			return txtSelPage;
		}

		public void setRadChgTrnDvCd(String radChgTrnDvCd) {
			this.radChgTrnDvCd = radChgTrnDvCd;
		}

		public void setSelGoAbrdDt(String selGoAbrdDt) {
			this.selGoAbrdDt = selGoAbrdDt;
		}

		public void setSelGoTrain(String selGoTrain) {
			this.selGoTrain = selGoTrain;
		}

		public void setTxtCmtrKndCd(String txtCmtrKndCd) {
			this.txtCmtrKndCd = txtCmtrKndCd;
		}

		public void setTxtCmtrUtlAgeCd(String txtCmtrUtlAgeCd) {
			this.txtCmtrUtlAgeCd = txtCmtrUtlAgeCd;
		}

		public void setTxtCmtrUtlTrmCd(String txtCmtrUtlTrmCd) {
			this.txtCmtrUtlTrmCd = txtCmtrUtlTrmCd;
		}

		public void setTxtCmtrUtlTrmNm(String txtCmtrUtlTrmNm) {
			this.txtCmtrUtlTrmNm = txtCmtrUtlTrmNm;
		}

		public void setTxtCntPerPage(String txtCntPerPage) {
			this.txtCntPerPage = txtCntPerPage;
		}

		public void setTxtGoEnd(String txtGoEnd) {
			this.txtGoEnd = txtGoEnd;
		}

		public void setTxtGoHour(String txtGoHour) {
			this.txtGoHour = txtGoHour;
		}

		public void setTxtGoStart(String txtGoStart) {
			this.txtGoStart = txtGoStart;
		}

		public void setTxtSelPage(String txtSelPage) {
			this.txtSelPage = txtSelPage;
		}
	}

	/**
	 * Gson fills scheduleInfoList from the schd_info key and leaves it null when the reply lacks
	 * that key, so check before iterating.
	 */
	public class CommRsvInquiryResponse extends KTCommonDomain {
		@SerializedName("schd_info")
		private List<ScheduleInfoList> scheduleInfoList;

		public List<ScheduleInfoList> getScheduleInfoList() {
			return scheduleInfoList;
		}

		/**
		 * One element of the schd_info array, with its trains read from the nested trn_info array.
		 */
		public class ScheduleInfoList {
			// 직통은 열차 하나, 환승은 둘
			@SerializedName("trn_info")
			private List<TrainList> trainList;

			/**
			 * Returns the held list itself, so a caller's change to it is seen by every other
			 * reader of this response.
			 */
			public List<TrainList> getTrainList() {
				return trainList;
			}
		}
	}
}
