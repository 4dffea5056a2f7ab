/*
 * Saves the fragment's loaded ticket details as a history record: the whole detailResponses list
 * becomes JSON, which is encrypted with CryptoUtil and stored under the first response's pnr
 * number.
 */
package com.renbevan.renbevan.view.ticket;

import com.renbevan.renbevan.db.entity.TicketHistoryRecord;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.util2.JsonUtil;

import java.sql.SQLException;

class TicketHistorySaveTask implements Runnable {
    final TicketDetailFragment owner;

    TicketHistorySaveTask(TicketDetailFragment ticketDetailFragment) {
        this.owner = ticketDetailFragment;
    }

    @Override
    public void run() {
        String data = JsonUtil.toJson(this.owner.detailResponses);
        TicketHistoryRecord record = new TicketHistoryRecord();
        // Needs at least one response; an empty list throws here.
        record.setPnrNo(this.owner.detailResponses.get(0).getH_pnr_no());
        record.setTicketDetail(CryptoUtil.encrypt(data));
        // A SQLException from the save is caught and dropped, so the record is not stored.
        try {
            DatabaseManager.getInstance().saveReservation(record);
        } catch (SQLException ex) {
        }
    }
}
