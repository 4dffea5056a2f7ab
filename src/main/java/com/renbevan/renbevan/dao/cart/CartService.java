package com.renbevan.renbevan.dao.cart;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 장바구니 Web Service. Blocking Retrofit 1 calls; Device, Version and Key go with every request.
 */
public interface CartService {

	@GET("/classes/com.renbevan.mobile.cart.cartList")
	CartListDao.CartListResponse getCartList(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key);

	@GET("/classes/com.renbevan.mobile.cart.addCart")
	AddCartDao.AddCartResponse addCart(@Query("Device") String device,
			@Query("Version") String version,
			@Query("Key") String key,
			@Query("hidPnrNo") String hidPnrNo);
}
