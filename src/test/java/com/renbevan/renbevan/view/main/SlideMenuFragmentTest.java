/*
 * Robolectric tests of the slide menu on the main screen. openMenu clicks the menu button, idles
 * and asserts the menu is showing; each menu entry is then clicked and must open its fragment and
 * close the menu. The guest test ends on the login entry starting LoginActivity, and the member
 * test keeps an auto login before startMain so the menu shows the member's greeting, points and
 * coupons, then logs out through the confirmation dialog.
 */
package com.renbevan.renbevan.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.cart.CartFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.view.member.LoginActivity;
import com.renbevan.renbevan.view.pass.PassListFragment;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;
import com.renbevan.renbevan.view.reservationproduct.ReservationProductFragment;
import com.renbevan.renbevan.view.setting.SettingFragment;
import com.renbevan.renbevan.view.theme.ThemeListFragment;
import com.renbevan.renbevan.view.ticket.TicketMainFragment;

import org.junit.Test;

public class SlideMenuFragmentTest extends AppTestBase {

    private static void openMenu(MainActivity main) {
        // The menu opens through the same button a user presses.
        main.findViewById(R.id.main_btn_menu).performClick();
        idle();
        // Asserting here makes a failed open fail at once rather than at a later click on a hidden
        // entry.
        assertTrue(main.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void opensClosesAndItsEntriesOpenTheirScreens() {
        MainActivity main = startMain();
        openMenu(main);
        // Back while the menu shows closes the menu and does not start the quit toast flow checked
        // in MainActivityTest.
        pressBack(main);
        assertFalse(main.getSlidingMenu().isMenuShowing());

        // Entry id paired with the fragment class it must open; several entries share
        // CommonWebFragment, so only the class is compared.
        Object[][] entries = {
                { R.id.slide_menu_btn_reservation, ReservationMainFragment.class },
                { R.id.slide_menu_btn_confirm_ticket, TicketMainFragment.class },
                { R.id.slide_menu_btn_confirm_reservation, ReservationProductFragment.class },
                { R.id.slide_menu_btn_discount_theme_ticket, ThemeListFragment.class },
                { R.id.slide_menu_btn_regular_ticket, PassListFragment.class },
                { R.id.slide_menu_btn_tour_train, CommonWebFragment.class },
                { R.id.slide_menu_btn_tour_story, CommonWebFragment.class },
                { R.id.slide_menu_btn_package, CommonWebFragment.class },
                { R.id.slide_menu_btn_basket, CartFragment.class },
                { R.id.slide_menu_btn_notice, CommonWebFragment.class },
                { R.id.slide_menu_btn_informationOnUse, CommonWebFragment.class },
                { R.id.slide_menu_btn_setting, SettingFragment.class } };
        for (Object[] entry : entries) {
            // The menu is opened again each round, because choosing an entry closes it, as the
            // check below confirms.
            openMenu(main);
            main.findViewById((Integer) entry[0]).performClick();
            idle();
            assertEquals(entry[1], main.getCurrentFragment().getClass());
            assertFalse(main.getSlidingMenu().isMenuShowing());
        }

        // A guest's login entry opens the login screen.
        openMenu(main);
        // With no one logged in the login entry is labelled as login.
        assertEquals("로그인", text(main.getMenuFragment().getView(), R.id.slide_menu_btn_login));
        main.findViewById(R.id.slide_menu_btn_login).performClick();
        idle();
        // The login entry starts LoginActivity instead of switching fragments.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberSeesPointsAndCouponsAndLogsOut() {
        // The auto login is kept with the new member's number and the same password, so startMain
        // logs the member in.
        keepAutoLogin(joinMember("김철수", "pass1234!"), "pass1234!");
        MainActivity main = startMain();
        openMenu(main);
        View menu = main.getMenuFragment().getView();
        // The greeting carries the member's name as given to joinMember.
        assertEquals("김철수님 반갑습니다.", text(menu, R.id.slide_menu_txtv_name));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.slide_menu_layout_train_point).getVisibility());
        // A member just joined has zero train points and zero coupons.
        assertEquals("0", text(menu, R.id.slide_menu_txtv_train_point));
        assertEquals("0", text(menu, R.id.slide_menu_txtv_coupon_count));
        // While logged in the same entry is labelled as logout.
        assertEquals("로그아웃", text(menu, R.id.slide_menu_btn_login));

        menu.findViewById(R.id.slide_menu_btn_login).performClick();
        idle();
        // This logout asks for confirmation first; ok confirms it.
        ok();
        assertEquals("로그인", text(menu, R.id.slide_menu_btn_login));
        // Logout ends the session, turns auto login off and empties the stored password.
        assertFalse(KTApplication.get().getSessionState().isLoggedIn());
        assertFalse(AppPreferences.isAutoLogin());
        assertEquals("", AppPreferences.getLoginPw());
    }
}
