/*
 * Handles a click on a cart row, given by its list position. For a row whose item type is "0", it
 * records the row's PNR and journey number on the fragment, sets the cancel-flow flag, and
 * requests a ticket inquiry for that PNR. Rows with an empty type or any other type do nothing.
 */
package com.renbevan.renbevan.view.cart;

import com.renbevan.renbevan.dao.cart.CartListDao;

import app.util.StringUtil;

class CartPaymentClickListener implements OnDeleteClickListener {
    final CartFragment fragment;

    CartPaymentClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        CartListDao.CartInfo item = fragment.cartItems.get(position);
        String itemType = item.getH_item_dv_cd();
        if (StringUtil.isEmpty(itemType)) return;
        if ("0".equals(itemType)) {
            fragment.isCancelFlow = true;
            fragment.pnrNo = item.getH_pnr_no();
            fragment.jrnySqno = item.getH_jrny_sqno();
            fragment.requestTicketInquiry(fragment.pnrNo);
        }
    }
}
