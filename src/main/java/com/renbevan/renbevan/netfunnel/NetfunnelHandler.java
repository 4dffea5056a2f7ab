/*
 * Turns queue results posted by NetfunnelDialog into updates of that dialog's views. While the
 * code is continuing, it reveals and wraps the wait texts on the first retry, reads the progress
 * figures except on ContinueInterval, and cycles a one-to-three dot message by retry count.
 * Finished, blocked and other codes are folded into a few result codes in a local variable.
 */
package com.renbevan.renbevan.netfunnel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.queue.client.RunStats;
import com.queue.client.ResultCode;
import com.queue.client.SessionManager;
import com.renbevan.renbevan.R;

import java.text.DecimalFormat;

class NetfunnelHandler extends Handler{
    final NetfunnelDialog owner;

    NetfunnelHandler(NetfunnelDialog owner) {
        this.owner = owner;
    }

    @Override public void handleMessage(Message nfResultMsg) {

        try {
            Bundle bun = nfResultMsg.getData();
            ResultCode nfCode = ResultCode.fromCode(nfResultMsg.what);
            SessionManager client = (SessionManager) nfResultMsg.obj;

            if (nfCode.isContinuing()) {

                RunStats stats = client.getStats();

                LinearLayout linearLayout = (LinearLayout) this.owner.findViewById(R.id.loNetfunnelMessage);
                // Width given to wrapText: the message layout's current width less a fixed 70.
                int dialogInnerWidth = linearLayout.getWidth() - 70;

                // Runs only when the retry count is exactly 1, so the wait area is shown and its
                // texts are wrapped once rather than on every update.
                if (stats.getRetryCount() == 1) {

                    this.owner.loWaitLayout.setVisibility(View.VISIBLE);

                    TextView txt1 = (TextView) this.owner.findViewById(R.id.txtNetfunnelWaitCountText1);
                    this.owner.wrapText(txt1, dialogInnerWidth);

                    TextView txt2 = (TextView) this.owner.findViewById(R.id.txtNetfunnelWaitCountText2);
                    this.owner.wrapText(txt2, dialogInnerWidth);
                }

                // ContinueInterval skips this block, so the progress bar updates only on other
                // continuing codes.
                if (nfCode == ResultCode.ContinueInterval) {
                    ;
                }
                else {
                    DecimalFormat df = new DecimalFormat("#,##0");

                    this.owner.progressBar.setProgress((int) stats.getProgress());
                    float percent = stats.getRatio();
                    // Each figure is capped only when its configured limit is positive: ratio 0.9
                    // with limit 0.5 becomes 0.5, while a limit of 0 keeps 0.9.
                    if (client.getConfig().getRatioLimit() > 0 && stats.getRatio() > client.getConfig().getRatioLimit()) {
                        percent = client.getConfig().getRatioLimit();
                    }

                    float lastPage = stats.getLastPages();
                    if (client.getConfig().getPagesLimit() > 0 && stats.getLastPages() > client.getConfig().getPagesLimit()) {
                        lastPage = client.getConfig().getPagesLimit();
                    }

                    long mins = stats.getLastCount();
                    if (client.getConfig().getCountLimit() > 0 && stats.getLastCount() > client.getConfig().getCountLimit()) {
                        mins = client.getConfig().getCountLimit();

                    }

                }

                // Dots cycle with the retry count: 1 gives two dots, 2 gives three, 3 gives one,
                // then the cycle repeats.
                int dot = stats.getRetryCount() % 3;
                String animation = ".";

                if (dot == 0) {
                    animation = ".";
                }
                else if (dot == 1) {
                    animation = "..";
                }
                else if (dot == 2) {
                    animation = "...";
                }

                this.owner.messageView.setText(animation);
            }

            else if (nfCode.isFinished()) {
                // Finished codes other than these four collapse to ExpressNumber.
                if (nfCode != ResultCode.Success &&
                        nfCode != ResultCode.NotUsed &&
                        nfCode != ResultCode.Bypass &&
                        nfCode != ResultCode.ErrorBypass) {
                    nfCode = ResultCode.ExpressNumber;
                }
            }

            else if (nfCode.isBlocked()) {
                // Blocked codes other than Block collapse to IpBlock.
                if (nfCode != ResultCode.Block) {
                    nfCode = ResultCode.IpBlock;
                }
            }

            else if (!nfCode.isUserStop() && nfCode != ResultCode.ErrorService) {
                nfCode = ResultCode.ErrorSystem;
            }
        }
        catch (Exception e) {
            // Any failure is printed and the message dropped, leaving the views as they were.
            e.printStackTrace();
        }

    }
}
