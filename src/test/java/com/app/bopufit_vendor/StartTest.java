/*
 * Tests the splash screen. After its delay it opens Login when no user is stored and Home once one
 * is stored. The second test stops the splash during the delay and checks that nothing starts
 * until the splash is back in the foreground.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the splash leads to Login without a stored user, to Home with one, once it is shown for its delay. */
public class StartTest extends BaseTest {

    @Test
    public void splashOpensLoginThenHomeOnceLoggedIn() {
        assertTrue(launch() instanceof LoginActivity);
        loginVendor();
        // After logging in, a fresh launch skips Login and opens Home.
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void splashLeftDuringItsDelayOpensNothingUntilItIsBack() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        splash.pause().stop();
        // Five seconds pass while the splash is stopped, and no activity is started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        splash.restart().start().resume();
        // Once the splash is resumed, three seconds are enough for it to start Login.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        started(LoginActivity.class);
    }
}
