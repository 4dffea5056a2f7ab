package com.renbevan.renbevan.dao.reservation;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.vo.TrainInfoForSelectCar;

import retrofit.RestAdapter;

public class ReservationSeatListDao extends KTCommonDao{
	
	private TrainInfoForSelectCar mRequest;
	private ReservationSeatListDao$SeatInfoDomainForResponse mResponse;

	@Override
	protected void executeDao() {
		RestAdapter restAdapter = getRestAdapterBuilder(false).build();
		ReservationService reservationService = restAdapter.create(ReservationService.class);
		int carIndex = mRequest.getSelectedCarIndex();
		String seatClCd = mRequest.getCarInfoDomain().getSrcarInfos().getSrcarInfo().get(carIndex).getHSrcarNo();
		mResponse = reservationService.getSeatList(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getTrainTypeCode(), mRequest.getRunDate(),
				mRequest.getTrainNumber(), seatClCd, mRequest.getSeatClass(), mRequest.getStartStnCode(), mRequest.getArrivalStnCode(),
				mRequest.getSeatAttCd(), mRequest.getDptStnRunOrdr(), mRequest.getArvStnRunOrdr(), mRequest.getTrainGpCode());
		
		processDomain(mResponse);
	}
	
	@Override
	public int getId() {
		return R.id.dao_seat_info_list;
	}
	
	public ReservationSeatListDao$SeatInfoDomainForResponse getSeatInfoDomain() {
		return mResponse;
	}

	public void setRequest(TrainInfoForSelectCar mRequest) {
		this.mRequest = mRequest;
	}

}
