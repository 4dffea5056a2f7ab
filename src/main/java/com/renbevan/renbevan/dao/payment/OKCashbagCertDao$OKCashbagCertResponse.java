package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * No fields of its own; the certification reply carries only what KTCommonDomain defines.
 */
public class OKCashbagCertDao$OKCashbagCertResponse extends KTCommonDomain {
	
	final OKCashbagCertDao owner;
	
	
	public OKCashbagCertDao$OKCashbagCertResponse(OKCashbagCertDao ownerParam) {
		owner = ownerParam;
	}
}
