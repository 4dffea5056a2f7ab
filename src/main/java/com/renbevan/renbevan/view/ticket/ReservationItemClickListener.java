/*
 * Opens the detail screen for a tapped reservation row, passing the tickets grouped under that
 * reservation to TicketDetailFragment2.
 */
package com.renbevan.renbevan.view.ticket;

import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.domain.ticket.TicketList;

import java.util.List;

//예매내역 클릭 > 예매상세 페이지로 이동.
class ReservationItemClickListener implements AdapterView.OnItemClickListener {
    final TicketBuyHistoryFragment fragment;

    ReservationItemClickListener(TicketBuyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the search header, which has no reservation behind it.
        if (position < 1) {
            return;
        }

        // 목록 헤더가 있어 position 에서 1을 뺀다.
        List<TicketList> ticketList = fragment.ticketListAdapter.getItem(position - 1).getTicketList();

        // Tapping list row 3 thus opens adapter item 2.
        fragment.pushScreen(TicketDetailFragment2.newInstance(ticketList));
    }
}
