/*
 * Requests fares for the trains described in a PriceFareRequest. setRequest supplies four fixed
 * fields plus a PriceFareParams object. executeDao sends the fixed fields and the params map
 * together through ReservationService.getPriceFare and hands the result to processDomain.
 * getResponse then gives the nested fare lists. The request, including its params object, must be
 * set before executeDao runs.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.reservation.PriceFare;

import java.util.List;
import java.util.Map;

/**
 * 운임요금 조회: one fare list per journey, in the order the trains were sent.
 */
public class PriceFareDao extends KTCommonDao {

	private PriceFareRequest mRequest;
	private PriceFareResponse mResponse;

	@Override
	protected void executeDao() {
		// Four named fields are passed as their own arguments, and the map from PriceFareParams is
		// passed alongside them. The map is read at this point, so the params object has to be set
		// beforehand.
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).getPriceFare(
				mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(),
				mRequest.getTxtMenuId(), mRequest.getTxtRtnDvCd(), mRequest.getTxtChtrDvCd1(), mRequest.getTxtSeatAttCd4(),
				mRequest.getPriceFareParamsMap());

		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_price_fare;
	}

	public PriceFareResponse getResponse() {
		return mResponse;
	}

	public void setRequest(PriceFareRequest request) {
		mRequest = request;
	}

	public class PriceFareRequest extends KTCommonRequest {

		private String txtMenuId;
		// 왕복여부
		private String txtRtnDvCd;
		// 열차 수 (1 또는 2)
		private String txtChtrDvCd1;
		private String txtSeatAttCd4;
		/**
		 * Per-train values beyond the four fixed fields live here. They reach the call only
		 * through getParametersMap.
		 */
		private PriceFareParams mPriceFareParams;

		/**
		 * The map is fetched from the params object when the call is made, not when the object is
		 * set.
		 */
		public Map<String, String> getPriceFareParamsMap() {
			return mPriceFareParams.getParametersMap();
		}

		public String getTxtChtrDvCd1() {
			return txtChtrDvCd1;
		}

		public String getTxtMenuId() {
			return txtMenuId;
		}

		public String getTxtRtnDvCd() {
			return txtRtnDvCd;
		}

		public String getTxtSeatAttCd4() {
			return txtSeatAttCd4;
		}

		/**
		 * Takes the PriceFareParams object itself. Its map is produced later, by
		 * getPriceFareParamsMap.
		 */
		public void setPriceFareParamsMap(PriceFareParams params) {
			mPriceFareParams = params;
		}

		public void setTxtChtrDvCd1(String txtChtrDvCd1) {
			this.txtChtrDvCd1 = txtChtrDvCd1;
		}

		public void setTxtMenuId(String txtMenuId) {
			this.txtMenuId = txtMenuId;
		}

		public void setTxtRtnDvCd(String txtRtnDvCd) {
			this.txtRtnDvCd = txtRtnDvCd;
		}

		public void setTxtSeatAttCd4(String txtSeatAttCd4) {
			this.txtSeatAttCd4 = txtSeatAttCd4;
		}
	}

	public class PriceFareResponse extends KTCommonDomain {

		@SerializedName("prc_fare_list")
		private PrcFareList prcFareList;

		public PrcFareList getPrcFareList() {
			return prcFareList;
		}

		/**
		 * prc_fare_list, then jrny_info list, then each journey's prc_info list.
		 */
		public class PrcFareList {

			@SerializedName("jrny_info")
			private List<JrnyInfo> jrnyInfo;

			public List<JrnyInfo> getJrnyInfo() {
				return jrnyInfo;
			}

			/**
			 * One entry per journey. Its prc_info list holds that journey's fare rows as PriceFare
			 * objects.
			 */
			public class JrnyInfo {

				@SerializedName("prc_info")
				private List<PriceFare> priceFareList;

				public List<PriceFare> getPriceFareList() {
					return priceFareList;
				}
			}
		}
	}
}
