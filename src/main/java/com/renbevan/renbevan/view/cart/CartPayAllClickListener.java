/*
 * Builds a cart payment request from the checked cart rows and opens the payment screen with it.
 * It walks the fragment's checkStates array in step with its cartItems list and joins each field
 * of the checked rows into semicolon-separated strings. It logs those strings, copies them into
 * the request, and passes the adapter's checked total under "total_amount".
 */
package com.renbevan.renbevan.view.cart;

import android.os.Bundle;
import android.view.View;

import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;

import app.util.AppLog;
import app.util.StringUtil;

class CartPayAllClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartPayAllClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // CartPaymentRequest is an inner class, so creating it needs a CartPaymentDao instance.
        CartPaymentDao.CartPaymentRequest paymentReq = new CartPaymentDao().new CartPaymentRequest();
        StringBuilder itemSqnos = new StringBuilder();
        StringBuilder vrRsvNos = new StringBuilder();
        StringBuilder pnrNos = new StringBuilder();
        StringBuilder lumpSumTgtNos = new StringBuilder();
        StringBuilder rcvdAmts = new StringBuilder();
        // checkStates is indexed like cartItems, so cartItems must hold at least
        // checkStates.length entries. With no row checked, every string stays empty and the
        // payment screen still opens.
        for (int i = 0; i < fragment.checkStates.length; i++) {
            if (fragment.checkStates[i]) {
                // Rows with item type "0" add to the PNR list. Every other type adds to the vr
                // reservation list.
                if ("0".equals(fragment.cartItems.get(i).getH_item_dv_cd())) {
                    String pnrNo = fragment.cartItems.get(i).getH_pnr_no();
                    // An empty PNR is skipped, but the separator for vrRsvNos below is still
                    // added.
                    if (!StringUtil.isEmpty(pnrNo)) {
                        if (pnrNos.length() > 0) pnrNos.append(";");
                        pnrNos.append(pnrNo);
                    }
                    // Each list also gets a bare ";" for each row of the other kind. Example: a
                    // type "0" row with P1 followed by another row with V1 gives pnrNos "P1;" and
                    // vrRsvNos ";;V1".
                    vrRsvNos.append(";");
                } else {
                    String vrRsvNo = fragment.cartItems.get(i).getH_vr_rsv_no();
                    if (!StringUtil.isEmpty(vrRsvNo)) {
                        if (vrRsvNos.length() > 0) vrRsvNos.append(";");
                        vrRsvNos.append(vrRsvNo);
                    }
                    pnrNos.append(";");
                }

                String itemSqno = fragment.cartItems.get(i).getH_item_sqno();
                // This list and the two after it put a separator only between entries, so they
                // hold exactly one entry per checked row, in row order. Example: amounts 1000 and
                // 2000 give "1000;2000".
                if (itemSqnos.length() > 0) itemSqnos.append(";");
                itemSqnos.append(itemSqno);

                String lumpSumTgtNo = fragment.cartItems.get(i).getH_lump_stl_tgt_no();
                if (lumpSumTgtNos.length() > 0) lumpSumTgtNos.append(";");
                lumpSumTgtNos.append(lumpSumTgtNo);

                String rcvdAmt = fragment.cartItems.get(i).getH_rcvd_amt();
                if (rcvdAmts.length() > 0) rcvdAmts.append(";");
                rcvdAmts.append(rcvdAmt);
            }
        }

        AppLog.logFrom(this, "cart_VrRsvNo = " + vrRsvNos.toString());
        AppLog.logFrom(this, "cart_PnrNo = " + pnrNos.toString());
        AppLog.logFrom(this, "cart_ItemSqno = " + itemSqnos.toString());
        AppLog.logFrom(this, "cart_LumpStlTgtNo = " + lumpSumTgtNos.toString());
        AppLog.logFrom(this, "cart_RcvdAmt = " + rcvdAmts.toString());

        paymentReq.setCart_VrRsvNo(vrRsvNos.toString());
        paymentReq.setCart_PnrNo(pnrNos.toString());
        paymentReq.setCart_ItemSqno(itemSqnos.toString());
        paymentReq.setCart_LumpStlTgtNo(lumpSumTgtNos.toString());
        paymentReq.setCart_RcvdAmt(rcvdAmts.toString());

        Bundle param = new Bundle();
        // The total comes from the adapter and is not summed from the rcvdAmt values joined above.
        param.putInt("total_amount", fragment.adapter.getCheckedTotalAmount());
        fragment.pushScreen(PaymentMainFragment.newInstance(paymentReq, param));
    }
}
