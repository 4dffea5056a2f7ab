/*
 * Collects fare query parameters as String pairs in one map. getParametersMap returns that map
 * directly, so later setter calls still change a map already handed out.
 */
package com.renbevan.renbevan.dao.reservation;

import java.util.HashMap;
import java.util.Map;

public class PriceFareParams {
	private Map<String, String> parametersMap = new HashMap();

	public Map<String, String> getParametersMap() {
		return parametersMap;
	}

	/**
	 * Each setter builds its key from a base ending in 1. Index 0 or below gives "txtArvRsStnCd1",
	 * and any index above 0 gives "txtArvRsStnCd1_1". Indexes 1 and 2 therefore write the same
	 * key, and the later value wins.
	 */
	public void setTxtArvRsStnCd(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtArvRsStnCd1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}

	public void setTxtDptRsStnCd(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtDptRsStnCd1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}

	/**
	 * Same two-slot key rule: setTxtRunDt(1, v) puts v under "txtRunDt1_1", replacing any earlier
	 * value there.
	 */
	public void setTxtRunDt(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtRunDt1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}

	public void setTxtTrnClsfCd(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtTrnClsfCd1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}

	public void setTxtTrnGpCd(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtTrnGpCd1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}

	public void setTxtTrnNo(int index, String value) {
		StringBuilder stringBuilder = new StringBuilder("txtTrnNo1");
		if (index > 0) {
			stringBuilder.append("_1");
		}
		parametersMap.put(stringBuilder.toString(), value);
	}
}
