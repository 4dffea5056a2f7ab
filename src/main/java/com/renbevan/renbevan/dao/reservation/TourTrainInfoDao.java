/*
 * Fetches seat information for a tour train group: executeDao sends device, version, key and the
 * group code to ReservationService.getTourTrainInfo, stores the reply and passes it to
 * processDomain. The reply nests three levels deep: seat_infos.seat_info lists SeatInfo entries,
 * and each SeatInfo holds seat_add_infos.seat_add_info, whose SeatAddInfo entries carry h_psg_num.
 * setRequest must come first, and getResponse stays null until a reply has been stored.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

public class TourTrainInfoDao extends KTCommonDao {

	private TourTrainInfoRequest mRequest;
	private TourTrainInfoResponse mResponse;
	
	@Override
	protected void executeDao() {
		// A fresh adapter and proxy are built on each call; with no request set, the first getter
		// throws a NullPointerException.
		mResponse = getRestAdapterBuilder().build()
							.create(ReservationService.class)
							.getTourTrainInfo(
									mRequest.getDevice(), 
									mRequest.getVersion(), 
									mRequest.getKey(), 
									mRequest.getTxtTrnGpCd());
		
		processDomain(mResponse);
	}
	
	@Override
	public int getId() {
		return R.id.dao_tour_train_info;
	}
	
	public TourTrainInfoResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(TourTrainInfoRequest request) {
		mRequest = request;
	}
	
	public class TourTrainInfoResponse extends KTCommonDomain {

		@SerializedName("h_sgr_cnt")
		private String h_sgr_cnt;
		
		@SerializedName("seat_infos")
		private SeatInfos seatInfos;
		
		public String getH_sgr_cnt() {
			return h_sgr_cnt;
		}
		
		public SeatInfos getSeatInfos() {
			return seatInfos;
		}
		
	}
	
	public class SeatInfos {
		
		@SerializedName("seat_info")
		private List<SeatInfo> seatInfoList;
		
		public List<SeatInfo> getSeatInfoList() {
			return seatInfoList;
		}
		
	}
	
	/**
	 * Both codes stay raw strings, and seatAddInfos is null when the JSON omits seat_add_infos.
	 */
	public class SeatInfo {
		
		@SerializedName("h_seat_att_cd")
		private String h_seat_att_cd;
		
		@SerializedName("h_sgr_nm")
		private String h_sgr_nm;
		
		@SerializedName("seat_add_infos")
		private SeatAddInfos seatAddInfos;
		
		public String getH_seat_att_cd() {
			return h_seat_att_cd;
		}
		
		public String getH_sgr_nm() {
			return h_sgr_nm;
		}
		
		public SeatAddInfos getSeatAddInfos() {
			return seatAddInfos;
		}
		
	}

	public class SeatAddInfos {
		
		/**
		 * The full path from the response is
		 * getSeatInfos().getSeatInfoList().get(i).getSeatAddInfos().getSeat_add_infos(), and any
		 * wrapper along it may be null.
		 */
		@SerializedName("seat_add_info")
		private List<SeatAddInfo> seat_add_infos;

		public List<SeatAddInfo> getSeat_add_infos() {
			return seat_add_infos;
		}
		
	}
	
	public class SeatAddInfo {
		
		@SerializedName("h_psg_num")
		private String h_psg_num;

		public String getH_psg_num() {
			return h_psg_num;
		}
		
	}
	
	/**
	 * Adds only the group code to the inherited device, version and key fields.
	 */
	public class TourTrainInfoRequest extends KTCommonRequest {
		
		private String txtTrnGpCd;

		public String getTxtTrnGpCd() {
			return txtTrnGpCd;
		}

		public void setTxtTrnGpCd(String txtTrnGpCd) {
			this.txtTrnGpCd = txtTrnGpCd;
		}
		
	}
	
	
}
