package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.application.util.SeatCodeUtils;
import com.renbevan.renbevan.dao.KTCommonRequest;

import app.util.StringUtil;

import java.util.Map;

public class ReservationDao extends KTCommonDao {
	private ReservationRequest mRequest;
	private ReservationResponse mResponse;

	protected void executeDao() {
		// The member path sends only the params map, with no customer name, phone or password.
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).reservation(mRequest.getReservationParamsMap());
		processDomain(mResponse);
	}

	public int getId() {
		return R.id.dao_reservation;
	}

	public ReservationRequest getRequest() {
		return mRequest;
	}

	public ReservationResponse getResponse() {
		return mResponse;
	}

	public void setRequest(ReservationRequest request) {
		mRequest = request;
	}

	public class ReservationRequest extends KTCommonRequest {
		/**
		 * This value is only stored and returned. Nothing in this class reads it.
		 */
		private boolean isPly;
		private ReservationParams mReservationParamsMap;

		public Map<String, String> getReservationParamsMap() {
			// Throws NullPointerException if setReservationParamsMap was never called.
			return mReservationParamsMap.getMap();
		}

		// Non-member booking is unavailable for menus 41/42, member-only seat codes or job 1102.
		public boolean isNonmemberNotEnable() {
			// The nested ifs act as an AND. The flag clears only when all four checks pass, so
			// menuId "41" keeps it true whatever the seat codes are. A value for which StringUtil.isEmpty returns
			// true skips its comparison and counts as passing.
			boolean nonMberNotEnabled = true;
			String menuId = mReservationParamsMap.getMenuId();
			if (StringUtil.isEmpty(menuId) || !("41".equals(menuId) || "42".equals(menuId))) {
				String seatAttCd4 = mReservationParamsMap.getTxtSeatAttCd4();
				if (StringUtil.isEmpty(seatAttCd4) || !SeatCodeUtils.isMemberOnlySeat(seatAttCd4)) {
					String seatAttCd4_1 = mReservationParamsMap.getTxtSeatAttCd4_1();
					if (StringUtil.isEmpty(seatAttCd4_1) || !SeatCodeUtils.isMemberOnlySeat(seatAttCd4_1)) {
						String jobId = mReservationParamsMap.getTxtJobId();
						if (StringUtil.isEmpty(jobId) || !"1102".equals(jobId)) {
							nonMberNotEnabled = false;
						}
					}
				}
			}
			return nonMberNotEnabled;
		}

		public boolean isPly() {
			return isPly;
		}

		public void setPly(boolean isPly) {
			this.isPly = isPly;
		}

		public void setReservationParamsMap(ReservationParams params) {
			mReservationParamsMap = params;
		}
	}

	public class ReservationResponse extends CommonReservationResponse {

	}
}
