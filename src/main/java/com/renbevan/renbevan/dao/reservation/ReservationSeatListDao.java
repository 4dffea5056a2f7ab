/*
 * Fetches the seat layout of one train car from the server and keeps the parsed reply. setRequest
 * supplies the selected train and car. executeDao then builds a ReservationService proxy, sends
 * the seat query and hands the reply to processDomain, after which getSeatInfoDomain returns it.
 * Gson fills the nested reply classes from the JSON keys named in their SerializedName
 * annotations.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.vo.SeatInfoVO;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import java.util.List;

import retrofit.RestAdapter;

public class ReservationSeatListDao extends KTCommonDao{
	
	private TrainInfoForSelectCar mRequest;
	private SeatInfoDomainForResponse mResponse;

	/**
	 * Requires setRequest to have been called first; otherwise mRequest is null and this throws.
	 */
	@Override
	protected void executeDao() {
		RestAdapter restAdapter = getRestAdapterBuilder(false).build();
		ReservationService reservationService = restAdapter.create(ReservationService.class);
		int carIndex = mRequest.getSelectedCarIndex();
		// The selected car index must lie within the car list, or get throws
		// IndexOutOfBoundsException; the car number read here is sent as the txtSrcarNo query
		// parameter.
		String seatClCd = mRequest.getCarInfoDomain().getSrcarInfos().getSrcarInfo().get(carIndex).getHSrcarNo();
		// Retrofit 1 runs a method with a return type synchronously on the calling thread and
		// throws RetrofitError on failure, so mResponse is set only after a reply arrives.
		mResponse = reservationService.getSeatList(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTrainTypeCode(), mRequest.getRunDate(),
				mRequest.getTrainNumber(), seatClCd, mRequest.getSeatClass(), mRequest.getStartStnCode(), mRequest.getArrivalStnCode(),
				mRequest.getSeatAttCd(), mRequest.getDptStnRunOrdr(), mRequest.getArvStnRunOrdr(), mRequest.getTrainGpCode());
		
		processDomain(mResponse);
	}
	
	@Override
	public int getId() {
		return R.id.dao_seat_info_list;
	}
	
	/**
	 * Null until executeDao has completed.
	 */
	public SeatInfoDomainForResponse getSeatInfoDomain() {
		return mResponse;
	}

	public void setRequest(TrainInfoForSelectCar mRequest) {
		this.mRequest = mRequest;
	}

	public class SeatInfoDomainForResponse extends KTCommonDomain {
		@SerializedName("h_up_dn_dv_cd")
		private String h_up_dn_dv_cd;
		@SerializedName("h_max_seat_no")
		private String maxSeatNo;
		@SerializedName("h_peg_seat_flg")
		private String pegSeatFlg;
		@SerializedName("h_psb_seat_cnt")
		private String psbSeatCnt;
		@SerializedName("h_rs_tcls_cd")
		private String rsTclsCd;
		@SerializedName("h_seat_arr_info")
		private String seatArrInfo;
		@SerializedName("h_seat_dir_cd")
		private String seatDirCd;
		@SerializedName("seat_infos")
		private SeatInfos seatInfos;
		@SerializedName("h_srcar_no")
		private String srcarNo;

		public String getH_up_dn_dv_cd()
		{
			return h_up_dn_dv_cd;
		}

		public String getMaxSeatNo()
		{
			return maxSeatNo;
		}

		public String getPegSeatFlg()
		{
			return pegSeatFlg;
		}

		public String getPsbSeatCnt()
		{
			return psbSeatCnt;
		}

		public String getRsTclsCd()
		{
			return rsTclsCd;
		}

		public String getSeatArrInfo()
		{
			return seatArrInfo;
		}

		/**
		 * Throws NumberFormatException when the field is missing or not numeric.
		 */
		public int getSeatArrInfoToInt()
		{
			return Integer.parseInt(seatArrInfo);
		}

		public String getSeatDirCd()
		{
			return seatDirCd;
		}

		public SeatInfos getSeatInfos()
		{
			return seatInfos;
		}

		public String getSrcarNo()
		{
			return srcarNo;
		}
	}

	/**
	 * Wraps the "seat_info" array found inside the "seat_infos" object of the reply.
	 */
	public class SeatInfos {
		@SerializedName("seat_info")
		private List<SeatInfoVO> seatInfoList;

		public List<SeatInfoVO> getSeatInfos()
		{
			return seatInfoList;
		}

		public void setSeatInfos(List<SeatInfoVO> list)
		{
			seatInfoList = list;
		}
	}
}
