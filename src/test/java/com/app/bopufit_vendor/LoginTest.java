/*
 * Tests logging in: a successful login shows the vendor's name and address on Home, an empty field
 * blocks sending, and a refused login stays on the screen. launch() starts the app, which with no
 * stored user lands on Login.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: logging in. */
public class LoginTest extends BaseTest {

    @Test
    public void loginStoresVendorAndHomeShowsIt() {
        HomeActivity home = loginVendor();
        assertEquals("Sunrise Clinic", text(home, R.id.tv_home_name));
        assertEquals("Mumbai, Maharashtra", text(home, R.id.tv_home_address));
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        LoginActivity login = (LoginActivity) launch();
        login.findViewById(R.id.btn_login).performClick();
        String empty = login.getString(R.string.field_empty);
        // With both fields empty, only the user name gets the field_empty error; the password
        // field has none.
        assertEquals(empty, String.valueOf(((EditText) login.findViewById(R.id.et_userName)).getError()));
        assertNull(((EditText) login.findViewById(R.id.et_password)).getError());

        type(login, R.id.et_userName, "vendor@example.com");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(empty, String.valueOf(((EditText) login.findViewById(R.id.et_password)).getError()));
        // No dialog at all means no progress dialog was shown, so no request was made.
        assertNull("no request, no progress dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStays() {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.et_userName, "vendor@example.com");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Invalid email or password".equals(toast()));
        // A refused login starts no activity and stores no user id.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(((com.app.bopufit_vendor.MyApplication) app).ssp.getUserId());
    }
}
