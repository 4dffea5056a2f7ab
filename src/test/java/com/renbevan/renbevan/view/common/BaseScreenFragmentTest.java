/*
 * Points the server address at a closed port while the cart opens. It then checks that the network
 * error dialog leads to the offline ticket list, started with is_running set.
 */
package com.renbevan.renbevan.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.view.etc.OfflineTicketListActivity;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

public class BaseScreenFragmentTest extends AppTestBase {

    @Test
    public void aNetworkFailureOffersTheOfflineTicketList() {
        MainActivity main = startMain();
        // Nothing listens on port 1: the cart's request fails as on a broken network.
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:1");
        try {
            main.findViewById(R.id.main_layout_cart).performClick();
            idle();
        } finally {
            System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
        }
        assertTrue(dialogText().contains(main.getString(R.string.network_error_message2)));

        ok();
        // The dialog's confirm starts the offline list as a new activity, which is read from the
        // shadow's queue of started intents.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflineTicketListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_running", false));
    }
}
