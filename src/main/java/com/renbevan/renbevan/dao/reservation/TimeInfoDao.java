/*
 * Looks up timetable entries for one train run: executeDao sends device, version, run date, train
 * number and train group code to ReservationService.getTimeInfo, then keeps the reply and hands it
 * to processDomain. The entries are reached through getTime_infos().getTimeInfoList(). setRequest
 * must be called before executeDao.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.reservation.TimeInfo;

import java.util.List;

public class TimeInfoDao extends KTCommonDao {

	private TimeInfoRequest mRequest;
	private TimeInfoResponse mResponse;
	
	@Override
	protected void executeDao() {
		// Unlike issueTicket and getTourTrainInfo, no key is passed, and train number comes before
		// group code in the argument list.
		mResponse = getRestAdapterBuilder()
						.build()
						.create(ReservationService.class)
						.getTimeInfo(
								mRequest.getDevice(),
								mRequest.getVersion(),
								mRequest.getTxtRunDt(),
								mRequest.getTxtTrnNo(),
								mRequest.getTxtTrnGpCd());
		
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_time_info;
	}

	public TimeInfoResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(TimeInfoRequest request) {
		mRequest = request;
	}
	
	/**
	 * Echoes the run date, train number and group code as strings beside the time_infos wrapper;
	 * any key missing from the JSON leaves its field null.
	 */
	public class TimeInfoResponse extends KTCommonDomain {
		
		@SerializedName("h_trn_gp_cd")
		private String h_trn_gp_cd;
		
		@SerializedName("h_trn_no")
		private String h_trn_no;
		
		@SerializedName("h_run_dt")
		private String h_run_dt;
		
		@SerializedName("time_infos")
		private TimeInfos time_infos;

		public String getH_run_dt() {
			return h_run_dt;
		}

		public String getH_trn_gp_cd() {
			return h_trn_gp_cd;
		}

		public String getH_trn_no() {
			return h_trn_no;
		}

		public TimeInfos getTime_infos() {
			return time_infos;
		}
		
	}
	
	/**
	 * Wraps the time_info array: an empty array gives an empty list, and an absent one gives null.
	 */
	public class TimeInfos {
		
		@SerializedName("time_info")
		private List<TimeInfo> timeInfoList;

		public List<TimeInfo> getTimeInfoList() {
			return timeInfoList;
		}
		
	}
	
	/**
	 * Non-static inner class, created from outside as dao.new TimeInfoRequest(); all three values
	 * are passed on unchanged as strings.
	 */
	public class TimeInfoRequest extends KTCommonRequest {

		private String txtRunDt;
		private String txtTrnGpCd;
		private String txtTrnNo;

		public String getTxtRunDt() {
			return txtRunDt;
		}

		public String getTxtTrnGpCd() {
			return txtTrnGpCd;
		}

		public String getTxtTrnNo() {
			return txtTrnNo;
		}

		public void setTxtRunDt(String txtRunDt) {
			this.txtRunDt = txtRunDt;
		}

		public void setTxtTrnGpCd(String txtTrnGpCd) {
			this.txtTrnGpCd = txtTrnGpCd;
		}

		public void setTxtTrnNo(String txtTrnNo) {
			this.txtTrnNo = txtTrnNo;
		}
		
	}
}
