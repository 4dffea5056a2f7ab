/*
 * Item click handler for the ticket detail list that opens the receipt screen for the tapped
 * ticket. It maps the list position to an entry of the fragment's ticketDetails and copies four
 * identifying fields of that entry into a TicketReceiptRequest. It then passes the request to
 * TicketReceiptActivity as the "receipt_req" extra.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.dao.ticket.TicketReceiptDao;
import com.renbevan.renbevan.dao.ticket.TicketReceiptDao.TicketReceiptRequest;

class ReceiptItemClickListener implements AdapterView.OnItemClickListener {
    final TicketDetailFragment2 fragment;

    /**
     * itemclicklistener.
     * 
     * @param fragment
     */
    ReceiptItemClickListener(TicketDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the receipt of the selected ticket.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header
        if (position <= 0) {
            return;
        }
        // The header the fragment adds takes position 0, so position 1 maps to ticketDetails index
        // 0, position 2 to index 1, and so on.
        TicketDetailResponse detail = fragment.ticketDetails.get(position - 1);
        TicketReceiptDao receiptDao = new TicketReceiptDao();
        TicketReceiptRequest receiptRequest = receiptDao.new TicketReceiptRequest();
        receiptRequest.setH_orgtk_sale_dt(detail.getH_orgtk_ret_sale_dt());
        receiptRequest.setH_orgtk_wct_no(detail.getH_orgtk_wct_no());
        receiptRequest.setH_orgtk_sale_sqno(detail.getH_orgtk_sale_sqno());
        receiptRequest.setH_orgtk_tk_ret_pwd(detail.getH_orgtk_ret_pwd());
        if (position > 0) {
            Intent intent = new Intent(fragment.getActivity(), TicketReceiptActivity.class);
            intent.putExtra("receipt_req", receiptRequest);
            fragment.startActivity(intent);
        }

    }
}
