/*
 * Robolectric tests of the intro screen's start-up chain. launchIntro (from AppTestBase) builds
 * the screen, onSessionEnd moves the chain on, and idling the main looper lets the queued requests
 * and the delayed start of MainActivity run. The shared server object's app version and
 * maintenance state are changed inside try blocks and reset in finally, so later tests see version
 * 1.0.0 and no maintenance again. Each test reads the outcome from the latest dialog's text and
 * the next started activity.
 */
package com.renbevan.renbevan.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;


import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.view.common.CommonWebFragment;
import com.renbevan.renbevan.widget.PagerIndicatorView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class IntroActivityTest extends AppTestBase {

    @Test
    public void refusesABuildNotSignedWithTheMakersKey() {
        // Launching alone, without onSessionEnd, already shows the signature refusal dialog.
        IntroActivity intro = launchIntro();
        assertTrue(dialogText().contains("서명이 인증되지 않아 이용할 수 없습니다."));
        // Idle first so that a queued start would have happened; a null next activity then shows
        // the chain stopped at the dialog.
        idle();
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void requestChainSavesStationsAndStartsTheMainScreen() {
        IntroActivity intro = launchIntro();
        // The following tests call onSessionEnd after launch to go on to the request chain.
        intro.onSessionEnd();
        idle();
        // The start of the main screen may be posted with a delay, so the looper's clock is moved
        // on one second; plain idle would leave that post pending and nothing would be started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A non-empty bookmark list in the database shows the chain's answer was saved.
        assertFalse(DatabaseManager.getInstance().getBookmarks().isEmpty());
        // The main screen shows what the chain brought: the products as banners and the notice.
        MainActivity main = started(intro, MainActivity.class);
        ViewPager banners = (ViewPager) main.findViewById(R.id.main_product_banner_pager);
        // The adapter's real count is checked, not the pager's count, and it must match the two
        // indicator dots below.
        assertEquals(2, ((BannerPagerAdapter) banners.getAdapter()).getRealCount());
        assertEquals(2, ((PagerIndicatorView) main.findViewById(R.id.main_product_view_indicator)).getChildCount());
        main.findViewById(R.id.main_txtv_notice).performClick();
        idle();
        WebView page = (WebView) main.getCurrentFragment().getView().findViewById(R.id.webview);
        assertTrue(main.getCurrentFragment() instanceof CommonWebFragment);
        // startsWith allows anything appended after the notice detail address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(KTURLs.NOTICE_DETAIL_URL));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogInsteadOfStarting() {
        // A major version above the restored 1.0.0 blocks the start: the dialog stays and no
        // activity is started, unlike the minor version case below.
        server.setAppVersion("2.0.0");
        try {
            IntroActivity intro = launchIntro();
            intro.onSessionEnd();
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(dialogText().contains("새 버전(2.0.0)이 나왔습니다."));
            assertNull(shadowOf(intro).getNextStartedActivity());
        } finally {
            server.setAppVersion("1.0.0");
        }
    }

    @Test
    public void aNewerMinorVersionCanBeDeclinedAndTheChainGoesOn() {
        server.setAppVersion("1.1.0");
        try {
            IntroActivity intro = launchIntro();
            intro.onSessionEnd();
            idle();
            assertTrue(dialogText().contains("새 버전(1.1.0)이 나왔습니다."));
            // Choosing no on the update dialog declines it, and after the delay MainActivity
            // starts anyway.
            ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_dialog_btn_no).performClick();
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.setAppVersion("1.0.0");
        }
    }

    @Test
    public void maintenanceShowsItsNoticeAndYesGoesOn() {
        // The maintenance notice is set with a code and its message, and cleared with nulls in
        // finally.
        server.setMaintenance("S001", "서버 점검 중입니다.");
        try {
            IntroActivity intro = launchIntro();
            intro.onSessionEnd();
            idle();
            assertTrue(dialogText().contains("서버 점검 중입니다."));
            // Confirming the notice lets the chain go on to the main screen.
            ok();
            assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.setMaintenance(null, null);
        }
    }
}
