package com.renbevan.renbevan.constants;

import com.renbevan.renbevan.view.common.Named;

/**
 * Code lists shown in pickers and sent to the server. getCode() is the value sent, getName() the
 * label shown. Train group codes are the server's h_trn_gp_cd values.
 */
public class KTCode {

	/**
	 * 예매 구분: one way, going leg, coming leg of a round trip.
	 */
	public static enum ReservationType implements Named {
		RSV_DEFAULT("1", "편도"),
		RSV_GOING("2", "가는열차"),
		RSV_COMMING("3", "오는열차");

		private final String code;
		private final String name;

		ReservationType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 열차 종류 for the reservation search.
	 */
	public static enum DefaultTrainType implements Named {
		ALL("000", "전체"),
		KTX("100", "KTX"),
		ITX_SAEMAEUL("101", "ITX-새마을"),
		MUGUNGHWA("102", "무궁화호");

		private final String code;
		private final String name;

		DefaultTrainType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 열차 종류 for the family theme search.
	 */
	public static enum FamilyTrainType implements Named {
		ALL("000", "전체"),
		KTX("100", "KTX");

		private final String code;
		private final String name;

		FamilyTrainType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 열차 종류 for commuter passes.
	 */
	public static enum CommTrainType implements Named {
		ALL("000", "전체"),
		KTX("100", "KTX"),
		ITX_SAEMAEUL("101", "ITX-새마을"),
		MUGUNGHWA("102", "무궁화호");

		private final String code;
		private final String name;

		CommTrainType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Train groups by their h_trn_gp_cd.
	 */
	public static enum TrainGroupType implements Named {
		KTX("100", "KTX"),
		ITX_SAEMAEUL("101", "ITX-새마을"),
		MUGUNGHWA("102", "무궁화호"),
		O_TRAIN("110", KTConst.TourTrainName.O_TRAIN),
		V_TRAIN("111", KTConst.TourTrainName.V_TRAIN),
		G_TRAIN("112", KTConst.TourTrainName.G_TRAIN),
		S_TRAIN("113", KTConst.TourTrainName.S_TRAIN),
		DMZ_TRAIN("114", KTConst.TourTrainName.DMZ_TRAIN),
		A_TRAIN("115", KTConst.TourTrainName.A_TRAIN);

		private final String code;
		private final String name;

		TrainGroupType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		/**
		 * The name of the group with this code, or "" for an unknown code.
		 */
		public static String getTrainName(String code) {
			for (TrainGroupType type : values()) {
				if (type.code.equals(code)) {
					return type.name;
				}
			}
			return "";
		}
	}

	/**
	 * Tourist trains; their codes are train group codes.
	 */
	public static enum TourTrainType implements Named {
		O_TRAIN("110", KTConst.TourTrainName.O_TRAIN),
		V_TRAIN("111", KTConst.TourTrainName.V_TRAIN),
		S_TRAIN("113", KTConst.TourTrainName.S_TRAIN),
		DMZ_TRAIN("114", KTConst.TourTrainName.DMZ_TRAIN),
		A_TRAIN("115", KTConst.TourTrainName.A_TRAIN),
		G_TRAIN("112", KTConst.TourTrainName.G_TRAIN);

		private final String code;
		private final String name;

		TourTrainType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public static boolean isTourTrain(String trainGroupCode) {
			for (TourTrainType type : values()) {
				if (type.code.equals(trainGroupCode)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 좌석 속성 codes (txtSeatAttCd2..4).
	 */
	public static class SeatType {

		/**
		 * 좌석 방향 (txtSeatAttCd2). Declaration order is the checkbox order of SeatTypeActivity.
		 */
		public static enum Direction implements Named {
			DEFAULT("000", "전체"),
			RIGHT("009", "순방향"),
			REVERSE("010", "역방향");

			private final String code;
			private final String name;

			Direction(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public String getName() {
				return name;
			}

			/**
			 * The name of the direction with this code, or "" for an unknown code.
			 */
			public static String getSeatDirection(String code) {
				for (Direction direction : values()) {
					if (direction.code.equals(code)) {
						return direction.name;
					}
				}
				return "";
			}
		}

		/**
		 * 좌석 옵션 (txtSeatAttCd4). Declaration order is the checkbox order of SeatTypeActivity.
		 */
		public static enum Option implements Named {
			DEFAULT("015", "일반석"),
			WITH_CHILD("041", "유아동반석"),
			NOTEBOOK("042", "노트북석"),
			WHEELCHAIR("043", "휠체어석"),
			AUTO_WHEELCHAIR("044", "전동휠체어석"),
			SECOND_FLOOR("045", "2층석"),
			BICYCLE("046", "자전거석");

			private final String code;
			private final String name;

			Option(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public String getName() {
				return name;
			}
		}

		/**
		 * 좌석 위치 (txtSeatAttCd3). Declaration order is the checkbox order of SeatTypeActivity.
		 */
		public static enum Location implements Named {
			DEFAULT("000", "전체"),
			ALONE("011", "1인석"),
			WINDOW("012", "창측좌석"),
			INNER("013", "내측좌석");

			private final String code;
			private final String name;

			Location(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public String getName() {
				return name;
			}
		}

		/**
		 * 특실 객실 of tourist trains, sent in place of the option code.
		 */
		public static enum SpecialRoom implements Named {
			FAMILY("027", "가족석"),
			COUPLE("051", "커플석"),
			FAMILY_ROOM("052", "가족실"),
			ONDOL("053", "온돌실");

			private final String code;
			private final String name;

			SpecialRoom(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public String getName() {
				return name;
			}
		}
	}

	/**
	 * 세트 수 of the family and business themes; the code is the number of sets.
	 */
	public static enum SetNumber implements Named {
		ONE_SET("1", "1세트"),
		TWO_SET("2", "2세트"),
		THREE_SET("3", "3세트"),
		FOUR_SET("4", "4세트");

		private final String code;
		private final String name;

		SetNumber(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 간편예매 departure offset from now; the code is what ReservationMainFragment.getTimeAfter
	 * reads.
	 */
	public static enum SimpleReservationTime implements Named {
		MIN_10("10분", "10분"),
		MIN_20("20분", "20분"),
		MIN_30("30분", "30분"),
		HOUR_1("1시간", "1시간"),
		HOUR_2("2시간", "2시간"),
		HOUR_3("3시간", "3시간"),
		HOUR_4("4시간", "4시간"),
		HOUR_5("5시간", "5시간");

		private final String code;
		private final String name;

		SimpleReservationTime(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 휴대폰 앞자리.
	 */
	public static enum FrontPhoneNumber implements Named {
		NUM_010("010", "010"),
		NUM_011("011", "011"),
		NUM_016("016", "016"),
		NUM_017("017", "017"),
		NUM_018("018", "018"),
		NUM_019("019", "019");

		private final String code;
		private final String name;

		FrontPhoneNumber(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * 할부 개월 (hidIsmtMnthNum).
	 */
	public static enum InstallmentType implements Named {
		INS_0("0", "일시불"),
		INS_2("2", "2개월"),
		INS_3("3", "3개월"),
		INS_4("4", "4개월"),
		INS_5("5", "5개월"),
		INS_6("6", "6개월"),
		INS_7("7", "7개월"),
		INS_8("8", "8개월"),
		INS_9("9", "9개월"),
		INS_10("10", "10개월"),
		INS_11("11", "11개월"),
		INS_12("12", "12개월");

		private final String code;
		private final String name;

		InstallmentType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}
}
