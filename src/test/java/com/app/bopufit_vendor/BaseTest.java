package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bopufit_vendor.add_doctor.AddDoctorFormActivity;
import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.login.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Runs each test against a fresh backend stand-in that the app reaches through api.base, and
 * drives the app from its launcher activity the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTest {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start("stubs/backend/seed.json", 0);
        System.setProperty("api.base", backend.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /** Runs the main looper until the condition holds (answers arrive from a network thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition never held");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the app last started, checking that it is of the given class. */
    protected <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent of the activity that the app last started, checking its class. */
    protected Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the app through its launcher intent and lets the splash run out. */
    protected Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent intent = shadowOf(app).peekNextStartedActivity();
        return intent.getComponent().getClassName().equals(HomeActivity.class.getName())
                ? next(HomeActivity.class) : next(LoginActivity.class);
    }

    /** Logs in through the Login screen and returns Home. */
    protected HomeActivity login(String email, String password) {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.et_userName, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(HomeActivity.class);
    }

    protected HomeActivity loginVendor() {
        return login("vendor@example.com", "secret");
    }

    /** Opens the add-doctor form from the doctor list, once its departments have loaded. */
    protected AddDoctorFormActivity addDoctorForm() {
        loginVendor().findViewById(R.id.rl_doctors).performClick();
        next(DoctorListActivity.class).findViewById(R.id.btn_add_doctor).performClick();
        AddDoctorFormActivity form = next(AddDoctorFormActivity.class);
        Spinner departments = form.findViewById(R.id.spinner_dept);
        waitFor(() -> departments.getAdapter() != null);
        return form;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row at the given position of a laid-out RecyclerView, as a finger would. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view of a RecyclerView's row, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
