/*
 * Row click handler for the reservation history list. It copies the chosen journey's train list,
 * and the first train's accept flag and progress code, into the fragment's fields, then requests
 * the inquiry for that first train's PNR. The fields are set before the request because the
 * fragment's task completion reads them.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.dao.ticket.TicketRsvHistoryDao.TicketRsvHistoryResponse;

import java.util.List;

class TicketRsvHistoryItemClickListener implements AdapterView.OnItemClickListener{
    final TicketRsvHistoryFragment fragment;
    private final List jrnyInfos;

    TicketRsvHistoryItemClickListener(TicketRsvHistoryFragment ticketRsvHistoryFragment, List jrnyInfos) {
        this.fragment = ticketRsvHistoryFragment;
        this.jrnyInfos = jrnyInfos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes the same list the adapter displays. A journey with no trains would
        // throw on the get(0) calls below.
        fragment.trainInfos = ((TicketRsvHistoryResponse.JrnyInfo)jrnyInfos.get(position)).getTrainInfos().getTrainInfoList();
        fragment.acceptFlag = fragment.trainInfos.get(0).getH_acpt_ps_flg();
        fragment.progressCode = fragment.trainInfos.get(0).getH_jrny_prg_stt_cd();

        fragment.requestTicketInquiry(fragment.trainInfos.get(0).getH_pnr_no());
    }
}
