/*
 * Describes one seat in a train car. Gson fills it from JSON through the SerializedName keys, and
 * it crosses Android component boundaries as a Parcelable. The nine string fields are written and
 * read in one fixed positional order. isSelected is view state kept outside the parcel, so a
 * rebuilt instance always has it false. getDmdSeatAttToInt gives callers a numeric seat attribute
 * with 99 as the default value.
 */
package com.renbevan.renbevan.vo;

import app.util.StringUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeatInfoVO implements Parcelable {
	/**
	 * 호차번호
	 */
	@SerializedName("h_sgr_no")
	private String sgrNo;
	/**
	 * 좌석번호
	 */
	@SerializedName("h_seat_no")
	private String seatNo;
	/**
	 * 연석번호
	 */
	@SerializedName("h_con_seat_no")
	private String conSeatNo;

	/**
	 * 좌석발매가능플래그
	 */
	@SerializedName("h_sale_psb_flg")
	private String salePsbFlg;
	/**
	 * 비자유석구분
	 */
	@SerializedName("h_no_off_free_dv")
	private String noOffFreeDv;

	/**
	 * 요구좌석속성
	 */
	@SerializedName("h_dmd_seat_att")
	private String dmdSeatAtt;
	/**
	 * 정역방향구분
	 */
	@SerializedName("h_for_rev_dir_dv")
	private String forRevDirDv;
	/**
	 * 단열위창측여부
	 */
	@SerializedName("h_sigl_win_in_dv")
	private String siglWinInDv;
	/**
	 * 출입문인접플래그
	 */
	@SerializedName("h_door_nbor_flg")
	private String doorNborFlg;

	/**
	 * 선택 여부 (Parcel에는 기록되지 않음)
	 */
	private boolean isSelected;

	/**
	 * Android finds this static CREATOR field by name to rebuild instances and arrays. Single
	 * instances go through the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public SeatInfoVO createFromParcel(Parcel parcel) {
			return new SeatInfoVO(parcel);
		}

		@Override
		public SeatInfoVO[] newArray(int size) {
			return new SeatInfoVO[size];
		}
	};

	/**
	 * The Parcel constructor is the only constructor, and it reads the fields in the order
	 * writeToParcel writes them.
	 */
	public SeatInfoVO(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	public String getConSeatNo() {
		return conSeatNo;
	}

	public String getDmdSeatAtt() {
		return dmdSeatAtt;
	}

	/**
	 * Passes the raw attribute string to StringUtil.toIntOrDefault with 99 as the default
	 * argument.
	 */
	public int getDmdSeatAttToInt() {
		return StringUtil.toIntOrDefault(getDmdSeatAtt(), 99);
	}

	public String getDoorNborFlg() {
		return doorNborFlg;
	}

	public String getForRevDirDv() {
		return forRevDirDv;
	}

	public String getNoOffFreeDv() {
		return noOffFreeDv;
	}

	public String getSalePsbFlg() {
		return salePsbFlg;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public String getSgrNo() {
		return sgrNo;
	}

	public String getSiglWinInDv() {
		return siglWinInDv;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Parcel strings are read by position, so this sequence must match writeToParcel exactly. A
	 * new field has to go in at the same place in both methods, or every later field shifts by
	 * one.
	 */
	public void readFromParcel(Parcel parcel) {
		sgrNo = parcel.readString();
		seatNo = parcel.readString();
		conSeatNo = parcel.readString();
		salePsbFlg = parcel.readString();
		noOffFreeDv = parcel.readString();
		dmdSeatAtt = parcel.readString();
		forRevDirDv = parcel.readString();
		siglWinInDv = parcel.readString();
		doorNborFlg = parcel.readString();
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Writes the nine fields in the order readFromParcel expects. isSelected is left out on
	 * purpose, so it is lost across a parcel round trip.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(sgrNo);
		parcel.writeString(seatNo);
		parcel.writeString(conSeatNo);
		parcel.writeString(salePsbFlg);
		parcel.writeString(noOffFreeDv);
		parcel.writeString(dmdSeatAtt);
		parcel.writeString(forRevDirDv);
		parcel.writeString(siglWinInDv);
		parcel.writeString(doorNborFlg);
	}
}
