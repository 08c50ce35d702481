/*
 * Drives the vendor's bookings screen through the real activities. Each test logs in, opens
 * bookings from Home, waits for the list the backend returns, and then checks rows, tab icons or
 * the accept and cancel sheets. The accept and cancel tests submit, wait for the success toast,
 * then go back through Home and reopen bookings, so the row they read comes from the backend's
 * updated data. For input errors, a test checks that the latest dialog is still the sheet itself:
 * no progress dialog means no request was sent.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.my_booking.MyBookingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9 to 12: the booking tabs, accepting, cancelling and reading a cancellation's comment. */
public class BookingTest extends BaseTest {

    /**
     * Logs in as the given email with the password "secret", taps the bookings tile on Home and
     * returns the bookings screen that tap started. Which email is passed decides which bookings
     * the backend serves, such as none for the empty vendor.
     */
    private MyBookingActivity bookings(String email) {
        login(email, "secret").findViewById(R.id.rl_booking).performClick();
        return next(MyBookingActivity.class);
    }

    /** Waits for the list of the tab just requested and returns its rows. */
    private static RecyclerView rows(MyBookingActivity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.rv_history);
        // Waits until the adapter is set and also holds the expected number of rows, so the rows
        // are not read before the requested tab's list has arrived.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private static int image(MyBookingActivity screen, int id) {
        // Reads the resource id that the tab icon's drawable was created from, so it can be
        // compared with R.mipmap ids. In the assertions below, bookingone marks the selected tab
        // and bookingtwo an unselected one.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Dialog sheet(View row, int control) {
        // The click is expected to show its dialog at once, so the latest dialog is the sheet that
        // this control opened.
        row.findViewById(control).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsListTheVendorsBookingsOfEachType() {
        MyBookingActivity screen = bookings("vendor@example.com");
        View first = row(rows(screen, 2), 0);
        // The date uses the default locale and the pattern "dd MMM,yyyy". The row's text is that
        // date followed by "/ ", so the first current booking must be dated today.
        String today = new SimpleDateFormat("dd MMM,yyyy").format(new Date());
        assertEquals(today + "/ ", text(first, R.id.his_date));
        assertEquals("Ravi Sharma", text(first, R.id.his_patient_name));
        assertEquals("Booking Id:101", text(first, R.id.his_book_id));
        assertEquals("Dr. Anil Kumar", text(first, R.id.his_doc_name));
        assertEquals("9000000001", text(first, R.id.his_mob));
        assertEquals(R.mipmap.bookingone, image(screen, R.id.iv_current));
        assertEquals(R.mipmap.bookingtwo, image(screen, R.id.iv_upcoming));

        // Switching to the upcoming tab reloads the list, now led by booking 103, and swaps the
        // selected and unselected icons.
        screen.findViewById(R.id.tab_upcoming).performClick();
        assertEquals("Booking Id:103", text(row(rows(screen, 2), 0), R.id.his_book_id));
        assertEquals(R.mipmap.bookingone, image(screen, R.id.iv_upcoming));
        assertEquals(R.mipmap.bookingtwo, image(screen, R.id.iv_current));

        screen.findViewById(R.id.tab_history).performClick();
        // The history tab holds a single row, and the history icon becomes the selected one.
        View past = row(rows(screen, 1), 0);
        assertEquals("Approved", text(past, R.id.his_status));
        assertEquals(R.mipmap.bookingone, image(screen, R.id.iv_history));
    }

    @Test
    public void noBookingsShowTheNoDataImage() {
        MyBookingActivity screen = bookings("empty@example.com");
        RecyclerView rows = screen.findViewById(R.id.rv_history);
        // With no bookings, the list shows no rows; the no_data image is set as its background
        // instead, so the test waits on that background's resource id.
        waitFor(() -> rows.getBackground() != null && shadowOf(rows.getBackground()).getCreatedFromResId() == R.mipmap.no_data);
    }

    @Test
    public void acceptNeedsQueueAndTimeThenApproves() {
        MyBookingActivity screen = bookings("vendor@example.com");
        View pending = row(rows(screen, 2), 0);
        // A pending booking shows its accept and reject controls.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_booking).getVisibility());
        Dialog sheet = sheet(pending, R.id.booking_accept);
        sheet.findViewById(R.id.accept_dialog_submit).performClick();
        // Submitting with an empty queue number is refused first, before the time slot is checked.
        assertEquals("Enter Queue Number", toast());
        ((EditText) sheet.findViewById(R.id.et_queue_number)).setText("7");
        sheet.findViewById(R.id.accept_dialog_submit).performClick();
        assertEquals("Select Time Slot", toast());
        // Because the sheet is still the latest dialog, no progress dialog opened and no request
        // was made.
        assertEquals("nothing sent, no progress dialog", sheet, ShadowDialog.getLatestDialog());

        sheet.findViewById(R.id.et_time_slot).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A picked time of 14:05 is shown in 12-hour form: hour 14 becomes 02 with PM, giving
        // "02:05 PM".
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the picker's callback, which writes the text into the field.
        idle();
        assertEquals("02:05 PM", ((TextView) sheet.findViewById(R.id.et_time_slot)).getText().toString());
        sheet.findViewById(R.id.accept_dialog_submit).performClick();
        waitFor(() -> "Appointment has been Accepted Successfully".equals(toast()));
        // After the booking is accepted the app lands on Home. Opening bookings again reloads them
        // from the backend.
        next(HomeActivity.class).findViewById(R.id.rl_booking).performClick();

        View approved = row(rows(next(MyBookingActivity.class), 2), 0);
        assertEquals("Approved", text(approved, R.id.his_status));
        assertEquals("02:05 PM", text(approved, R.id.his_slot));
        // The first row now carries the backend's approved state, with the chosen slot and the
        // queue number in the form "Queue_no. 7".
        assertEquals("Queue_no. 7", text(approved, R.id.his_queue_no));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowKeepsNothingOfItsEarlierBooking() {
        RecyclerView rows = rows(bookings("vendor@example.com"), 2);
        // getAdapter returns a raw Adapter, so this typed assignment is unchecked.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        // Binding row 1 and then row 0 into the same holder repeats what RecyclerView does when it
        // reuses a view. Row 1 of the current tab is a user cancellation, whose status line is
        // shown and clickable. Binding row 0 must therefore hide that line and remove the click
        // listener again.
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_status).getVisibility());
        assertFalse(holder.itemView.findViewById(R.id.his_status).hasOnClickListeners());
    }

    @Test
    public void cancelNeedsRemarksThenCancelsByPartner() {
        MyBookingActivity screen = bookings("vendor@example.com");
        Dialog sheet = sheet(row(rows(screen, 2), 0), R.id.his_cancel);
        sheet.findViewById(R.id.btn_dialog_submit).performClick();
        // Empty remarks are refused with a toast, and the sheet stays the latest dialog, so
        // nothing is sent.
        assertEquals("Enter Remarks", toast());
        assertEquals("nothing sent, no progress dialog", sheet, ShadowDialog.getLatestDialog());
        ((EditText) sheet.findViewById(R.id.tv_remarks)).setText("Doctor on leave");
        sheet.findViewById(R.id.btn_dialog_submit).performClick();
        // The toast text must match the app's message character for character.
        waitFor(() -> "Appointment has been Cancellled".equals(toast()));
        next(HomeActivity.class).findViewById(R.id.rl_booking).performClick();

        View cancelled = row(rows(next(MyBookingActivity.class), 2), 0);
        assertEquals("Cancel By Partner", text(cancelled, R.id.his_status));
        // Besides the row's new status, the backend must have stored the remarks as vendor_comment
        // on booking 101.
        assertEquals("Doctor on leave", backend.booking(1, 101).vendor_comment);
    }

    @Test
    public void cancelledRowsShowWhoCancelledAndTheCommentReadOnly() {
        MyBookingActivity screen = bookings("vendor@example.com");
        View byUser = row(rows(screen, 2), 1);
        assertEquals("Cancel By User", text(byUser, R.id.his_status));
        // Tapping the status of a cancelled row opens the sheet read-only: the stored comment is
        // filled in, the field is disabled and submit is hidden.
        Dialog sheet = sheet(byUser, R.id.his_status);
        EditText remarks = sheet.findViewById(R.id.tv_remarks);
        assertEquals("Feeling better now", remarks.getText().toString());
        assertFalse(remarks.isEnabled());
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_dialog_submit).getVisibility());

        screen.findViewById(R.id.tab_upcoming).performClick();
        // On the upcoming tab the second row is a partner cancellation, and its sheet shows the
        // partner's comment.
        View byPartner = row(rows(screen, 2), 1);
        assertEquals("Cancel By Partner", text(byPartner, R.id.his_status));
        assertEquals("Doctor unavailable that day",
                ((EditText) sheet(byPartner, R.id.his_status).findViewById(R.id.tv_remarks)).getText().toString());
    }
}
