/*
 * Drives the add-doctor form as the logged-in vendor, using BaseTest's helpers. Times are picked
 * through the form's real TimePickerDialog via pickTime. The checks cover AppData.time_slot, the
 * toasts and the field errors the form produces. The first test follows one doctor from the search
 * fragment through assignment, the doctor list and the details screen to WeekSlotActivity. There
 * it checks that the saved slots come back from the backend as rows in weekday order.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bopufit_vendor.add_doctor.AddDoctorFormActivity;
import com.app.bopufit_vendor.doctorList.DoctorDetailsActivity;
import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.utils.AppData;
import com.app.bopufit_vendor.week_slot.WeekSlotActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the add-doctor form, from its departments to the assigned doctor's week slots. */
public class AddDoctorTest extends BaseTest {

    /**
     * Clicks the field to open its dialog, sets the time, and presses OK. The idle call then runs
     * the work the dialog posted. The cast assumes the click opened a TimePickerDialog.
     */
    private static void pickTime(AddDoctorFormActivity form, int id, int hour, int minute) {
        form.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void assignsTheSearchedDoctorWithItsSlots() {
        AddDoctorFormActivity form = addDoctorForm();
        Spinner departments = form.findViewById(R.id.spinner_dept);
        assertEquals(3, departments.getAdapter().getCount());
        assertEquals("Cardiology", ((TextView) departments.getSelectedView()).getText().toString());
        // Submitting with an empty name sets an error on the name field.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Doctor Name : " + form.getString(R.string.field_empty),
                String.valueOf(((TextView) form.findViewById(R.id.et_doctor_name)).getError()));

        // Clicking the name field opens SearchFragment inside the form. idle lets the fragment
        // transaction run.
        form.findViewById(R.id.et_doctor_name).performClick();
        idle();
        ListView names = form.findViewById(R.id.lv_search);
        assertEquals(3, names.getAdapter().getCount());
        ((EditText) form.findViewById(R.id.et_search)).setText("brian");
        // "brian" leaves one of the three names, because the filter ignores case.
        assertEquals(1, names.getAdapter().getCount());
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        idle();
        assertEquals("Dr. Brian Lee", ((TextView) form.findViewById(R.id.et_doctor_name)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.cons).getVisibility());
        // lv_search is gone because SearchFragment popped itself after the pick.
        assertTrue("search closed", form.findViewById(R.id.lv_search) == null);

        form.findViewById(R.id.btn_add).performClick();
        // A name alone is not enough: submitting without any slot gives this toast.
        assertEquals("Please Select Time Slot", toast());

        pickTime(form, R.id.tv_thurs_open, 11, 0);
        pickTime(form, R.id.tv_thurs_close, 15, 30);
        pickTime(form, R.id.tv_tues_open, 9, 30);
        pickTime(form, R.id.tv_tues_close, 17, 0);
        // Thursday was picked before Tuesday, yet Tuesday comes first. The form therefore keeps
        // the days in week order, not in pick order, with times written as zero-padded HH:mm.
        assertEquals("[Tuesday 09:30-17:00, Thursday 11:00-15:30]", AppData.time_slot.toString());
        form.findViewById(R.id.btn_add).performClick();
        // waitFor is needed because the submit reply arrives from a network thread.
        waitFor(() -> "Doctor assigned successfully".equals(toast()));

        DoctorListActivity list = next(DoctorListActivity.class);
        RecyclerView doctors = list.findViewById(R.id.rv_doctor_list);
        waitFor(() -> doctors.getAdapter() != null);
        assertEquals("Dr. Brian Lee", text(row(doctors, 2), R.id.tv_dept_name));
        row(doctors, 2).performClick();
        next(DoctorDetailsActivity.class).findViewById(R.id.tv_all_timing).performClick();
        RecyclerView week = next(WeekSlotActivity.class).findViewById(R.id.rv_week_slot);
        waitFor(() -> week.getAdapter() != null);
        // One row for each of the two picked days. Row 1 is Thursday, closing at 15:30.
        assertEquals(2, week.getAdapter().getItemCount());
        assertEquals("Tuesday", text(row(week, 0), R.id.tv_day));
        assertEquals("09:30", text(row(week, 0), R.id.tv_open_time));
        assertEquals("17:00", text(row(week, 0), R.id.tv_close_time));
        assertEquals("15:30", text(row(week, 1), R.id.tv_close_time));
    }

    @Test
    public void closeTimeNeedsAnEarlierOpenTime() {
        AddDoctorFormActivity form = addDoctorForm();
        form.findViewById(R.id.tv_mon_close_time).performClick();
        // Choosing a close time before any open time is refused with a toast.
        assertEquals("Please Choose Open Time", toast());

        pickTime(form, R.id.tv_mon_open_time, 10, 30);
        // 10:29 is one minute before the 10:30 open time and is refused. 9:45 is refused too,
        // leaving the field blank and nothing saved.
        pickTime(form, R.id.tv_mon_close_time, 10, 29);
        assertEquals("End time should be greater than sarttime", toast());
        pickTime(form, R.id.tv_mon_close_time, 9, 45);
        assertEquals("", ((TextView) form.findViewById(R.id.tv_mon_close_time)).getText().toString());
        assertTrue(AppData.time_slot.isEmpty());

        pickTime(form, R.id.tv_mon_close_time, 10, 30);
        // A close time equal to the open time is accepted, so only a strictly earlier one is
        // refused.
        assertEquals("[Monday 10:30-10:30]", AppData.time_slot.toString());
    }

    @Test
    public void eachDayKeepsItsOwnTimesOnceAndANewDepartmentStartsAfresh() {
        AddDoctorFormActivity form = addDoctorForm();
        pickTime(form, R.id.tv_mon_open_time, 9, 0);
        pickTime(form, R.id.tv_tues_open, 10, 0);
        pickTime(form, R.id.tv_mon_close_time, 17, 0);
        pickTime(form, R.id.tv_tues_close, 18, 0);
        // Picking Monday's close time again replaces 17:00 with 16:00 instead of adding a second
        // Monday entry.
        pickTime(form, R.id.tv_mon_close_time, 16, 0);
        assertEquals("[Monday 09:00-16:00, Tuesday 10:00-18:00]", AppData.time_slot.toString());

        ((Spinner) form.findViewById(R.id.spinner_dept)).setSelection(1);
        // idle lets the spinner's selection callback run. Choosing another department empties
        // time_slot.
        idle();
        assertTrue(AppData.time_slot.isEmpty());
    }
}
