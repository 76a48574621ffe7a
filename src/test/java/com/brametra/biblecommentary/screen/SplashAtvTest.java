/*
 * Checks the splash screen using create() alone. Creating it must show the splash text, start
 * Fabric and Mobile Ads with the app's id, and start nothing yet. HomeAtv must then open no sooner
 * than two seconds later, after which the splash finishes. Destroying the splash before that delay
 * must leave nothing started.
 */
package com.brametra.biblecommentary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.TestSupport;
import com.brametra.biblecommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.biblecommentary.screen.splash.SplashAtv;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAtvTest {

    @Test
    public void splashStartsServicesThenOpensHomeAfterItsDelay() throws Exception {
        // The clock is read before create so the elapsed time below covers the whole delay.
        long start = System.currentTimeMillis();
        SplashAtv splash = Robolectric.buildActivity(SplashAtv.class).create().get();

        assertNotNull(splash.findViewById(R.id.tv_splash));
        assertTrue(Fabric.isInitialized());
        // The id must equal the one MobileAds.initialize received, which proves the app id
        // resource was passed.
        assertEquals(splash.getString(R.string.app_id), MobileAds.getInitializedAppId());
        // peek leaves the queue untouched, and null means nothing started during create.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        Intent next = TestSupport.await(() -> shadowOf(splash).getNextStartedActivity());
        // The check uses wall-clock time, so the wait inside await must have lasted at least two
        // seconds.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(HomeAtv.class.getName(), next.getComponent().getClassName());
        TestSupport.await(splash::isFinishing);
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() throws Exception {
        SplashAtv splash = Robolectric.buildActivity(SplashAtv.class).create().destroy().get();
        // Sleeping 2500 ms, longer than the 2000 ms delay, gives a pending start time to fire
        // before the check.
        Thread.sleep(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
