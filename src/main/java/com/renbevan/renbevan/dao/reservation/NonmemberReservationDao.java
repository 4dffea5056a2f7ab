/*
 * Sends a non-member reservation. executeDao builds a ReservationService from the base class's
 * adapter builder and passes it the reservation parameter map plus the three customer text fields
 * inherited from NonMemberRequest. It then stores the reply and hands it to processDomain.
 */
package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.NonMemberRequest;

import java.util.Map;

public class NonmemberReservationDao extends KTCommonDao {
	private NonmemberReservationRequest mRequest;
	private NonmemberReservationResponse mResponse;

	/**
	 * setRequest must run first, and the request must hold a ReservationParams, or this
	 * dereferences null; getResponse stays null until this completes.
	 */
	protected void executeDao() {
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).reservation(
				mRequest.getReservationParamsMap(),
				mRequest.getTxtCustNm(),
				mRequest.getTxtCpNo(),
				mRequest.getTxtCustPw());
		processDomain(mResponse);
	}

	public int getId() {
		return R.id.dao_nonmember_reservaion;
	}

	public NonmemberReservationResponse getResponse() {
		return mResponse;
	}

	public void setRequest(NonmemberReservationRequest request) {
		mRequest = request;
	}

	public class NonmemberReservationRequest extends NonMemberRequest {
		private ReservationParams mReservationParamsMap;

		public Map<String, String> getReservationParamsMap() {
			return mReservationParamsMap.getMap();
		}

		public void setReservationParamsMap(ReservationParams params) {
			mReservationParamsMap = params;
		}
	}

	public class NonmemberReservationResponse extends CommonReservationResponse {

	}
}
