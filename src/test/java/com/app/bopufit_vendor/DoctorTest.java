/*
 * Drives the doctor list, a doctor's details and the week-slot screens. Tests log in, open the
 * list from Home and wait for its adapter before reading or tapping rows. details() takes the
 * intent that a row tap started and builds DoctorDetailsActivity from it with setup, so the
 * activity is resumed. It returns the controller so that a test can later pause, stop and destroy
 * it. The week slots are reached from the details screen's all-timings link.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.app.bopufit_vendor.add_doctor.AddDoctorFormActivity;
import com.app.bopufit_vendor.doctorList.DoctorDetailsActivity;
import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.week_slot.WeekSlotActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 6, 7 and 8: the doctor list, a doctor's details and the doctor's week slots. */
public class DoctorTest extends BaseTest {

    private DoctorListActivity doctorList(String email) {
        login(email, "secret").findViewById(R.id.rl_doctors).performClick();
        return next(DoctorListActivity.class);
    }

    private ActivityController<DoctorDetailsActivity> details(int position) {
        DoctorListActivity list = doctorList("vendor@example.com");
        RecyclerView rows = list.findViewById(R.id.rv_doctor_list);
        waitFor(() -> rows.getAdapter() != null);
        row(rows, position).performClick();
        // started() supplies the intent the row tap launched, so the details screen receives the
        // same extras the list passed.
        return Robolectric.buildActivity(DoctorDetailsActivity.class, started(DoctorDetailsActivity.class)).setup();
    }

    @Test
    public void listShowsTheVendorsDoctorsAndAddOpensTheForm() {
        DoctorListActivity list = doctorList("vendor@example.com");
        RecyclerView rows = list.findViewById(R.id.rv_doctor_list);
        waitFor(() -> rows.getAdapter() != null);
        // The vendor has two doctors, listed in the order the backend returns them.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Dr. Anil Kumar", text(row(rows, 0), R.id.tv_dept_name));
        assertEquals("Dr. Asha Mehta", text(row(rows, 1), R.id.tv_dept_name));
        list.findViewById(R.id.btn_add_doctor).performClick();
        // The add button must start the add-doctor form.
        started(AddDoctorFormActivity.class);
    }

    @Test
    public void vendorWithoutDoctorsSeesTheServerMessage() {
        doctorList("empty@example.com");
        // A vendor with no doctors gets no rows; the server's message is shown as a toast instead.
        waitFor(() -> "No doctor found".equals(toast()));
    }

    @Test
    public void detailsShowTheDoctorBannersAndPhotoPopup() {
        DoctorDetailsActivity details = details(0).get();
        assertEquals("Dr. Anil Kumar", text(details, R.id.common_title));
        assertEquals("MBBS, MD - Cardiology", text(details, R.id.doc_dept));
        assertEquals("12 Years", text(details, R.id.doc_exp));
        assertEquals("500", text(details, R.id.doc_fees));
        assertEquals("12 Lake Road, Andheri", text(details, R.id.doc_clinic));
        assertEquals("Interventional Cardiology", text(details, R.id.doc_spec));
        assertEquals("Open Today", text(details, R.id.tv_status));
        // Only the shape of the availability text is checked, for example "09:00 - 13:00", not its
        // times.
        assertTrue(text(details, R.id.doc_ava).matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));

        ViewPager banners = details.findViewById(R.id.autoscroll_home);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(0, banners.getCurrentItem());
        // 2100 ms of main-looper time is enough for the pager to take one automatic step, from
        // item 0 to item 1.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("the pager moves by itself", 1, banners.getCurrentItem());

        // Tapping the doctor's photo opens a popup dialog.
        details.findViewById(R.id.common_logo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leftDetailsLetGoOfTheirBannerPager() {
        // Once the details screen is destroyed, its static pager field must be cleared, so the
        // field no longer holds a view of a destroyed activity.
        details(0).pause().stop().destroy();
        assertNull(DoctorDetailsActivity.autoscroll_home);
    }

    @Test
    public void doctorWithoutSlotTodayIsClosedToday() {
        // The second doctor has no slot on the current day, so its status reads "Close Today".
        assertEquals("Close Today", text(details(1).get(), R.id.tv_status));
    }

    @Test
    public void allTimingsShowsEachDaysSlot() {
        details(0).get().findViewById(R.id.tv_all_timing).performClick();
        WeekSlotActivity week = next(WeekSlotActivity.class);
        assertEquals("Dr. Anil Kumar", text(week, R.id.common_title));
        RecyclerView rows = week.findViewById(R.id.rv_week_slot);
        waitFor(() -> rows.getAdapter() != null);
        // The week has one row for each of the seven days, starting with Monday, so Saturday is at
        // index 5.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Monday", text(row(rows, 0), R.id.tv_day));
        assertEquals("09:00", text(row(rows, 0), R.id.tv_open_time));
        assertEquals("13:00", text(row(rows, 0), R.id.tv_close_time));
        assertEquals("Saturday", text(row(rows, 5), R.id.tv_day));
        assertEquals("10:00", text(row(rows, 5), R.id.tv_open_time));
    }
}
