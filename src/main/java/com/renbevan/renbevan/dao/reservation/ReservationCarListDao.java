/*
 * Fetches the car list for one train. The caller stores a TrainInfoForSelectCar with
 * setTrainInfoForSelectCar, executeDao passes its fields to ReservationService.getCarList, and the
 * reply is parsed into CarInfoDomain and passed to processDomain. The accessors then walk the
 * nested reply, where the "srcar_infos" object wraps a "srcar_info" array of CarInfo entries.
 * Those accessors read the stored reply, so they depend on executeDao having run first.
 */
package com.renbevan.renbevan.dao.reservation;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import java.util.List;

public class ReservationCarListDao extends KTCommonDao {
	private TrainInfoForSelectCar mRequest;
	private CarInfoDomain mResponse;

	/**
	 * One car from the reply, with seat counts kept as the Strings received; the constructor lets
	 * callers build an entry without JSON.
	 */
	public class CarInfo {
		@SerializedName("h_psrm_cl_cd")
		private String hPsrmClCd;
		@SerializedName("h_rest_seat_cnt")
		private String hRestSeatCnt;
		@SerializedName("h_seat_cnt")
		private String hSeatCnt;
		@SerializedName("h_srcar_no")
		private String hSrcarNo;
		private List<Object> mSelectedSeatList;

		public CarInfo(String restSeatCnt, String srcarNo, String psrmClCd, String seatCnt) {
			hRestSeatCnt = restSeatCnt;
			hSrcarNo = srcarNo;
			hPsrmClCd = psrmClCd;
			hSeatCnt = seatCnt;
		}

		public String getHPsrmClCd() {
			return hPsrmClCd;
		}

		public String getHRestSeatCnt() {
			return hRestSeatCnt;
		}

		public String getHSeatCnt() {
			return hSeatCnt;
		}

		public String getHSrcarNo() {
			return hSrcarNo;
		}

		public List<Object> getSelectedSeatList() {
			return mSelectedSeatList;
		}

		public void setSelectedSeatList(List<Object> list) {
			mSelectedSeatList = list;
		}
	}

	public class CarInfoDomain extends KTCommonDomain {
		@SerializedName("h_rcmd_srcar_no")
		private String hRcmdSrcarNo;
		@SerializedName("h_trn_gp_cd")
		private String hTrnGpCd;
		@SerializedName("h_trn_no")
		private String hTrnNo;
		@SerializedName("srcar_infos")
		private CarInfos srcarInfos;

		public String getHRcmdSrcarNo() {
			return hRcmdSrcarNo;
		}

		public String getHTrnNo() {
			return hTrnNo;
		}

		public CarInfos getSrcarInfos() {
			return srcarInfos;
		}

		public String gethTrnGpCd() {
			return hTrnGpCd;
		}
	}

	public class CarInfos {
		@SerializedName("srcar_info")
		private List<CarInfo> srcarInfo;

		public List<CarInfo> getSrcarInfo() {
			return srcarInfo;
		}
	}

	protected void executeDao() {
		mResponse = getRestAdapterBuilder().build().create(ReservationService.class).getCarList(
				mRequest.getDevice(),
				mRequest.getVersion(),
				mRequest.getKey(),
				mRequest.getMenuId(),
				mRequest.getSeatClass(),
				mRequest.getRunDate(),
				mRequest.getDptDate(),
				mRequest.getTrainTypeCode(),
				mRequest.getTrainNumber(),
				mRequest.getStartStnCode(),
				mRequest.getArrivalStnCode(),
				mRequest.getDptStnRunOrdr(),
				mRequest.getArvStnRunOrdr(),
				mRequest.getTrainGpCode(),
				mRequest.getTxtTotPsgCnt(),
				mRequest.getSeatAttCd(),
				mRequest.getTxtCertNo(),
				mRequest.getTxtCertNo());
		processDomain(mResponse);
	}

	public CarInfoDomain getCarInfoDomain() {
		return mResponse;
	}

	/**
	 * Requires a stored reply that contains "srcar_infos"; otherwise the chained calls reach null.
	 */
	public List<CarInfo> getCarInfoList() {
		return mResponse.getSrcarInfos().getSrcarInfo();
	}

	public CarInfos getCarInfos() {
		return mResponse.getSrcarInfos();
	}

	public int getId() {
		return R.id.dao_car_list;
	}

	public TrainInfoForSelectCar getRequest() {
		return mRequest;
	}

	/**
	 * Fixed at false whatever the request state.
	 */
	public boolean isPending() {
		return false;
	}

	public void setTrainInfoForSelectCar(TrainInfoForSelectCar trainInfoForSelectCar) {
		mRequest = trainInfoForSelectCar;
	}
}
