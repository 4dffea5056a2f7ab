/*
 * Fetches the member's cart using only device, version and key, and exposes the parsed list. The
 * response nests a cart_infos object holding the cart_info array, and getCartCount reads its size.
 * Each CartInfo also carries a check flag and a list of product names that screens set on it.
 * CartCountDao reuses all of this under another dao id.
 */
package com.renbevan.renbevan.dao.cart;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

/**
 * 장바구니 조회: the items in the member's cart (tickets and products).
 */
public class CartListDao extends KTCommonDao {

	private CartListRequest mRequest;
	private CartListResponse mResponse;
	private boolean isPending = true;

	@Override
	protected void executeDao() {
		// Needs setRequest first; the blocking call returns the parsed response, which
		// processDomain then handles.
		mResponse = getRestAdapterBuilder().build().create(CartService.class).getCartList(mRequest.getDevice(), mRequest.getVersion(),
				mRequest.getKey());
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_cart_list;
	}

	public CartListResponse getResponse() {
		return mResponse;
	}

	public void setPending(boolean bPending) {
		isPending = bPending;
	}

	@Override
	public boolean isPending() {
		return isPending;
	}

	public void setRequest(CartListRequest request) {
		mRequest = request;
	}

	/**
	 * Adds no fields, because device, version and key are all this call needs. As a non-static
	 * inner class it is created through a dao, as dao.new CartListRequest().
	 */
	public class CartListRequest extends KTCommonRequest {
	}

	public class CartListResponse extends KTCommonDomain {
		@SerializedName("cart_infos")
		private CartInfos cartInfos;

		public CartInfos getCartInfos() {
			return cartInfos;
		}

		/**
		 * The number of items in the cart list; 0 when there is none.
		 */
		public int getCartCount() {
			// Either level can be missing from the JSON; e.g. cart_infos with three cart_info
			// entries gives 3, and no cart_infos at all gives 0.
			if (cartInfos == null || cartInfos.getCartInfoList() == null) {
				return 0;
			}
			return cartInfos.getCartInfoList().size();
		}
	}

	public class CartInfos {
		@SerializedName("cart_info")
		private List<CartInfo> cartInfoList;

		public List<CartInfo> getCartInfoList() {
			return cartInfoList;
		}
	}

	/**
	 * One cart item. h_item_dv_cd "0" is a ticket reservation (h_pnr_no), others are products
	 * (h_vr_rsv_no). check and gdNameList are screen state, not sent by the server.
	 */
	public class CartInfo {
		// 항목 구분 코드
		@SerializedName("h_item_dv_cd")
		private String h_item_dv_cd;
		// 장바구니 일련번호
		@SerializedName("h_item_sqno")
		private String h_item_sqno;
		@SerializedName("h_pnr_no")
		private String h_pnr_no;
		@SerializedName("h_jrny_sqno")
		private String h_jrny_sqno;
		@SerializedName("h_vr_rsv_no")
		private String h_vr_rsv_no;
		// 일괄결제 대상번호
		@SerializedName("h_lump_stl_tgt_no")
		private String h_lump_stl_tgt_no;
		// 상품명
		@SerializedName("h_gd_nm")
		private String h_gd_nm;
		@SerializedName("h_dpt_dt")
		private String h_dpt_dt;
		@SerializedName("h_tk_cnt")
		private String h_tk_cnt;
		@SerializedName("h_rcvd_amt")
		private String h_rcvd_amt;
		// 결제 기한
		@SerializedName("h_stl_lmt_tm")
		private String h_stl_lmt_tm;
		/**
		 * False by default; screens flip it through setCheck.
		 */
		private boolean check;
		/**
		 * Null until setGdNameList is called; the list is stored as passed, not copied.
		 */
		private List<String> gdNameList;

		public List<String> getGdNameList() {
			return gdNameList;
		}

		public String getH_dpt_dt() {
			return h_dpt_dt;
		}

		public String getH_gd_nm() {
			return h_gd_nm;
		}

		public String getH_item_dv_cd() {
			return h_item_dv_cd;
		}

		public String getH_item_sqno() {
			return h_item_sqno;
		}

		public String getH_jrny_sqno() {
			return h_jrny_sqno;
		}

		public String getH_lump_stl_tgt_no() {
			return h_lump_stl_tgt_no;
		}

		public String getH_pnr_no() {
			return h_pnr_no;
		}

		public String getH_rcvd_amt() {
			return h_rcvd_amt;
		}

		public String getH_stl_lmt_tm() {
			return h_stl_lmt_tm;
		}

		public String getH_tk_cnt() {
			return h_tk_cnt;
		}

		public String getH_vr_rsv_no() {
			return h_vr_rsv_no;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public void setGdNameList(List<String> gdNameList) {
			this.gdNameList = gdNameList;
		}
	}
}
