/*
 * Sends the cart-add call for one reservation number and keeps the parsed answer for getResponse.
 * setRequest must come before executeDao.
 */
package com.renbevan.renbevan.dao.cart;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * 장바구니 담기: puts one reservation (PNR) into the member's cart.
 */
public class AddCartDao extends KTCommonDao {

	private AddCartRequest mRequest;
	private AddCartResponse mResponse;
	private boolean isPending = true;

	@Override
	protected void executeDao() {
		// Builds a fresh adapter and service on each run and blocks until the answer is parsed; a
		// null mRequest fails here with a NullPointerException.
		mResponse = getRestAdapterBuilder().build().create(CartService.class).addCart(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey(), mRequest.getHidPnrNo());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_add_cart;
	}

	public AddCartResponse getResponse() {
		return mResponse;
	}

	@Override
	public boolean isPending() {
		return isPending;
	}

	public void setPending(boolean isPending) {
		this.isPending = isPending;
	}

	public void setRequest(AddCartRequest request) {
		mRequest = request;
	}

	/**
	 * A non-static inner class, so callers create it through a dao, as dao.new AddCartRequest().
	 */
	public class AddCartRequest extends KTCommonRequest {
		private String hidPnrNo;

		public String getHidPnrNo() {
			return hidPnrNo;
		}

		public void setHidPnrNo(String hidPnrNo) {
			this.hidPnrNo = hidPnrNo;
		}
	}

	public class AddCartResponse extends KTCommonDomain {
	}
}
