package com.app.bopufit_vendor;

import static org.junit.Assert.assertTrue;

import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.login.LoginActivity;

import org.junit.Test;

/** Job 1: the splash leads to Login without a stored user, to Home with one. */
public class StartTest extends BaseTest {

    @Test
    public void splashOpensLoginThenHomeOnceLoggedIn() {
        assertTrue(launch() instanceof LoginActivity);
        loginVendor();
        assertTrue(launch() instanceof HomeActivity);
    }
}
