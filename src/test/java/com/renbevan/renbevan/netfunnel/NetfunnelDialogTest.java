package com.renbevan.renbevan.netfunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.reservation.ReservationInquiryFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NetfunnelDialogTest extends AppTestBase {

    @Test
    public void aSearchPassesTheQueue() throws InterruptedException {
        MainActivity main = startMain();
        ReservationMainFragment form = push(main, ReservationMainFragment.newInstance(KTConst.MenuType.DEFAULT, true));
        form.requestInquiry();
        // The search completes asynchronously, so the test idles until the current fragment
        // changes.
        idleUntil(() -> main.getCurrentFragment() != form);
        assertTrue(main.getCurrentFragment() instanceof ReservationInquiryFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFullQueueShowsTheWaitDialogUntilStopped() throws InterruptedException {
        // Zero capacity admits no one, so the wait view stays up; finally sets the capacity back
        // to 50 so the shared server admits requests in later tests.
        server.getQueue().setCapacity(0);
        try {
            MainActivity main = startMain();
            ReservationMainFragment form = push(main, ReservationMainFragment.newInstance(KTConst.MenuType.DEFAULT, true));
            form.requestInquiry();
            NetfunnelDialog dialog = (NetfunnelDialog) ShadowDialog.getLatestDialog();
            View waiting = dialog.findViewById(R.id.loNetfunnelMain);
            idleUntil(() -> waiting.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, waiting.getVisibility());

            dialog.findViewById(R.id.btnNetfunnelStop).performClick();
            idleUntil(() -> !dialog.isShowing());
            assertFalse(dialog.isShowing());
            // Stopping cancels the search, so the form is still the current fragment.
            assertSame(form, main.getCurrentFragment());
        } finally {
            server.getQueue().setCapacity(50);
        }
    }
}
