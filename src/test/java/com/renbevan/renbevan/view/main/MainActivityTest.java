/*
 * Robolectric tests of the main screen's own controls. Each home button is clicked in turn and the
 * current fragment's class is compared with the expected screen, clearing the fragment stack
 * between clicks. The back key test checks that a first press only shows the quit toast and a
 * second one finishes the activity.
 */
package com.renbevan.renbevan.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.pass.PassListFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;
import com.renbevan.renbevan.view.theme.ThemeListFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = startMain();
        // The background image must have been given a drawable once the screen is set up.
        assertNotNull(((ImageView) main.findViewById(R.id.main_imgv_background)).getDrawable());

        // Pairs of button id and expected fragment class; the two tour buttons both open
        // CommonWebFragment, so only the class is compared, not the loaded address.
        Object[][] buttons = {
                { R.id.main_buttons_btn_reservation, ReservationMainFragment.class },
                { R.id.main_buttons_btn_confirm_ticket, TicketMainFragment.class },
                { R.id.main_buttons_btn_theme, ThemeListFragment.class },
                { R.id.main_buttons_btn_comm_pass, PassListFragment.class },
                { R.id.main_buttons_btn_tour_train, CommonWebFragment.class },
                { R.id.main_buttons_btn_tour_package, CommonWebFragment.class } };
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            idle();
            assertEquals(button[1], main.getCurrentFragment().getClass());
            // Clearing the stack returns to the home screen, so each button is pressed from the
            // same state and the current fragment reflects that click alone.
            main.clearFragmentStack();
            idle();
        }
    }

    @Test
    public void backKeyWarnsOnceThenQuits() {
        MainActivity main = startMain();
        // First press: the quit toast appears and the activity keeps running.
        pressBack(main);
        assertEquals(main.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Second press finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
    }
}
