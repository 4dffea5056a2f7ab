/*
 * Models one seat entry that Gson can fill from JSON keys. Unlike the read-only types beside it,
 * every field here also has a setter, so code can build or adjust an entry directly. Each value,
 * including the ones named as flags, is held as a string.
 */
package com.renbevan.renbevan.domain.reservation;

import com.google.gson.annotations.SerializedName;

public class SeatInfoDomain {

	@SerializedName("h_seat_no")
	private String seatNo;
	
	@SerializedName("h_con_seat_no")
	private String conSeatNo;
	
	@SerializedName("h_sigl_win_in_dv")
	private String siglWinInDv;
	
	@SerializedName("h_for_rev_dir_dv")
	private String forRevDirDv;
	
	@SerializedName("h_door_nbor_flg")
	private String doorNborFlg;
	@SerializedName("h_no_off_free_dv")
	private String noOffFreeDv;
	/**
	 * Flag fields such as salePsbFlg are strings, so checks must compare text. A missing key
	 * leaves null, so calling equals on the field itself can throw NullPointerException; compare
	 * with the literal on the left instead.
	 */
	@SerializedName("h_sale_psb_flg")
	private String salePsbFlg;
	
	@SerializedName("h_dmd_seat_att")
	private String dmdSeatAtt;
	
	public String getConSeatNo() {
		return conSeatNo;
	}
	public String getDmdSeatAtt() {
		return dmdSeatAtt;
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
	public String getSiglWinInDv() {
		return siglWinInDv;
	}
	public void setConSeatNo(String conSeatNo) {
		this.conSeatNo = conSeatNo;
	}
	public void setDmdSeatAtt(String dmdSeatAtt) {
		this.dmdSeatAtt = dmdSeatAtt;
	}
	public void setDoorNborFlg(String doorNborFlg) {
		this.doorNborFlg = doorNborFlg;
	}
	public void setForRevDirDv(String forRevDirDv) {
		this.forRevDirDv = forRevDirDv;
	}
	public void setNoOffFreeDv(String noOffFreeDv) {
		this.noOffFreeDv = noOffFreeDv;
	}
	public void setSalePsbFlg(String salePsbFlg) {
		this.salePsbFlg = salePsbFlg;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}
	public void setSiglWinInDv(String siglWinInDv) {
		this.siglWinInDv = siglWinInDv;
	}

}
