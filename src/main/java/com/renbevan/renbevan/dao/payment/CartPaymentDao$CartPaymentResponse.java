package com.renbevan.renbevan.dao.payment;

import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * No fields of its own; the cart payment reply carries only what KTCommonDomain defines.
 */
public class CartPaymentDao$CartPaymentResponse extends KTCommonDomain {
	final CartPaymentDao owner;
	
	public CartPaymentDao$CartPaymentResponse(CartPaymentDao ownerParam) {
		owner = ownerParam;
	}
}
