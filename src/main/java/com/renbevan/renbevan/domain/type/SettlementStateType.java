package com.renbevan.renbevan.domain.type;

import com.google.gson.annotations.SerializedName;

/**
 * Settlement state of a reserved product, read from its strStlSttCd code.
 */
public enum SettlementStateType {
	@SerializedName("Y")
	결제완료,
	@SerializedName("N")
	미결제
}
