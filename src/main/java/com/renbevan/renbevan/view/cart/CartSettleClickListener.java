/*
 * Handles a detail click on a cart row, given by its position. A row of item type "0" triggers a
 * ticket inquiry for its PNR. Any other non-empty type opens the product detail screen as unpaid,
 * with the refund button shown and request code 8001. A row with an empty type is ignored.
 */
package com.renbevan.renbevan.view.cart;

import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.domain.type.SettlementStateType;
import com.renbevan.renbevan.view.reservationproduct.ProductDetailFragment;

import app.util.StringUtil;

class CartSettleClickListener implements OnDetailClickListener {
    final CartFragment fragment;

    CartSettleClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        CartListDao.CartInfo item = fragment.cartItems.get(position);
        String itemType = item.getH_item_dv_cd();
        if (StringUtil.isEmpty(itemType)) return;
        if ("0".equals(itemType)) {
            String pnrNo = item.getH_pnr_no();
            fragment.requestTicketInquiry(pnrNo);
        } else {
            String vrRsvNo = item.getH_vr_rsv_no();
            String itemSqno = item.getH_item_sqno();
            String lumpStlTgtNo = item.getH_lump_stl_tgt_no();
            fragment.pushScreenWithCode(
                    ProductDetailFragment.newInstance(vrRsvNo, itemSqno, lumpStlTgtNo, SettlementStateType.미결제, true),
                    8001
            );
        }
    }
}
