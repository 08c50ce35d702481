/*
 * Checks Home's tiles, the menu and its logout, and the profile screen. openMenu taps Home's menu
 * button and returns the menu that started. Menu rows are tapped by index: 0 opens Home, 1 opens
 * Profile and 2 asks before logging out. The logout test reads the stored user id through the
 * application's ssp field to see whether logging out cleared it.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.home.MenuActivity;
import com.app.bopufit_vendor.login.LoginActivity;
import com.app.bopufit_vendor.my_booking.MyBookingActivity;
import com.app.bopufit_vendor.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3, 4 and 5: Home, its menu with logout, and the profile. */
public class HomeMenuTest extends BaseTest {

    private MenuActivity openMenu(HomeActivity home) {
        home.findViewById(R.id.ib_menu).performClick();
        return next(MenuActivity.class);
    }

    @Test
    public void homeOpensMenuBookingsAndDoctors() {
        HomeActivity home = loginVendor();
        // Each tile's click must start its screen; started() checks which activity was launched.
        home.findViewById(R.id.ib_menu).performClick();
        started(MenuActivity.class);
        home.findViewById(R.id.rl_booking).performClick();
        started(MyBookingActivity.class);
        home.findViewById(R.id.rl_doctors).performClick();
        started(DoctorListActivity.class);
    }

    @Test
    public void menuRowsOpenHomeProfileAndLogoutAsksFirst() {
        MenuActivity menu = openMenu(loginVendor());
        MyApplication application = (MyApplication) app;
        RecyclerView rows = menu.findViewById(R.id.rv_menulist);
        tapRow(rows, 1);
        started(ProfileActivity.class);

        tapRow(rows, 2);
        // Logout asks first. The negative button only dismisses the dialog: the user id stays
        // stored and no activity is started.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(application.ssp.getUserId());
        assertNull(shadowOf(app).getNextStartedActivity());

        tapRow(rows, 2);
        // Confirming clears the stored user id and starts Login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(application.ssp.getUserId());
        started(LoginActivity.class);

        tapRow(rows, 0);
        started(HomeActivity.class);
    }

    @Test
    public void closeIconAndBackLeaveTheMenu() {
        HomeActivity home = loginVendor();
        MenuActivity menu = openMenu(home);
        menu.findViewById(R.id.ib_back).performClick();
        assertTrue(menu.isFinishing());
        // The first menu is already finishing, so a new one is opened to test the back key.
        menu = openMenu(home);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void profileShowsTheVendorFromTheBackend() {
        tapRow(openMenu(loginVendor()).findViewById(R.id.rv_menulist), 1);
        ProfileActivity profile = next(ProfileActivity.class);
        // The profile fills in after a backend response, so the test waits until the name field is
        // no longer empty.
        waitFor(() -> !text(profile, R.id.et_prof_userName).isEmpty());
        assertEquals("Sunrise Clinic", text(profile, R.id.et_prof_userName));
        assertEquals("9876543210", text(profile, R.id.et_prof_mob));
        assertEquals("vendor@example.com", text(profile, R.id.et_prof_email));
        assertEquals("12 Lake Road, Andheri", text(profile, R.id.et_prof_address));
    }
}
