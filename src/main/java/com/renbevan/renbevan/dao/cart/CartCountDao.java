package com.renbevan.renbevan.dao.cart;

import com.renbevan.renbevan.R;

/**
 * 장바구니 개수 갱신에 사용되는 Dao (Dao ID만 CartListDao와 다름)
 * @see CartListDao
 */
public class CartCountDao extends CartListDao {

	@Override
	public int getId() {
		return R.id.dao_cart_count;
	}
}
