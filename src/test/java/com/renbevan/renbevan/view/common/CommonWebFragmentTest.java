/*
 * Opens CommonWebFragment on a page and checks that its WebView loads that page with the app's own
 * web and chrome clients. It also checks that a tour-train custom link handed to the web client
 * replaces the page with the reservation form.
 */
package com.renbevan.renbevan.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;

import org.junit.Test;

public class CommonWebFragmentTest extends AppTestBase {

    @Test
    public void loadsItsPageWithTheAppsClients() {
        MainActivity main = startMain();
        CommonWebFragment page = push(main, CommonWebFragment.newInstance(KTURLs.GUIDE_URL));
        // Robolectric's shadow records the last URL passed to the WebView; it does not fetch the
        // page.
        assertEquals(KTURLs.GUIDE_URL, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(shadowOf(page.webView).getWebViewClient() instanceof CommonWebViewClient);
        assertTrue(shadowOf(page.webView).getWebChromeClient() instanceof CommonWebChromeClient);
    }

    @Test
    public void aTourTrainLinkOpensTheReservationForm() {
        MainActivity main = startMain();
        CommonWebFragment page = push(main, CommonWebFragment.newInstance(KTURLs.TOUR_TRAIN_URL));
        // The page's link, as the WebView hands it to the app's client.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                KTURLs.CustomURL.TOUR_TRAIN + "?type=o-train&startStation=서울&endStation=부산");
        // Idles so any queued fragment change runs before the check.
        idle();
        assertTrue(main.getCurrentFragment() instanceof ReservationMainFragment);
        // A tour train without special rooms opens the form too.
        page = push(main, CommonWebFragment.newInstance(KTURLs.TOUR_TRAIN_URL));
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                KTURLs.CustomURL.TOUR_TRAIN + "?type=v-train&startStation=서울&endStation=부산");
        idle();
        assertTrue(main.getCurrentFragment() instanceof ReservationMainFragment);
    }
}
