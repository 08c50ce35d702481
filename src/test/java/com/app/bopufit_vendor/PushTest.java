/*
 * Tests the push token and booking notifications by sending intents the way the host system would.
 * deliver() finds the service that the manifest registers for an intent's action, then creates and
 * starts it with that intent. Posted notifications are read from the shadow NotificationManager. A
 * tap on a booking notification is followed by sending its content intent and checking the
 * bookings screen it opens.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.app.bopufit_vendor.my_booking.MyBookingActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 15 and 16: the push token and booking notifications, delivered as the host would. */
public class PushTest extends BaseTest {

    /** Sends the host's intent to the service that the manifest registers for its action. */
    private void deliver(Intent intent) throws Exception {
        // Setting the package limits resolution to the app's own services, so only the service the
        // app's manifest registers is picked.
        intent.setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
        // Creates the service and delivers the intent once, with no flags and start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private Notification[] notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
    }

    @Test
    public void refreshedTokenIsStoredAndSentWithTheNextLogin() throws Exception {
        // After the token event, the stored refreshed token must equal the current instance token.
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, ((MyApplication) app).ssp.getRefreshedToken());
        loginVendor();
        // The next login must send that token to the backend, which stores it on the vendor record
        // it returns for 1.
        assertEquals(token, backend.vendor(1).token);
    }

    @Test
    public void bookingMessagePostsANotificationThatOpensItsTab() throws Exception {
        loginVendor();
        // A message with msg_id "CON" posts a notification built from its title and message. Its
        // "page" extra names the tab the notification will open.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("msg_id", "CON")
                .putExtra("title", "New booking").putExtra("message", "Booking 103 is waiting").putExtra("page", "Upcoming"));
        assertEquals(1, notifications().length);
        Notification notification = notifications()[0];
        assertEquals("New booking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Booking 103 is waiting", notification.extras.getString(Notification.EXTRA_TEXT));

        PendingIntent tap = notification.contentIntent;
        // Sending the content intent opens bookings on the upcoming tab, which lists booking 103
        // first and shows its icon as selected.
        tap.send();
        MyBookingActivity screen = next(MyBookingActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_history);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Booking Id:103", text(row(rows, 0), R.id.his_book_id));
        ImageView upcoming = screen.findViewById(R.id.iv_upcoming);
        assertEquals(R.mipmap.bookingone, shadowOf(upcoming.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void otherMessagesPostNothing() throws Exception {
        // A message with any other msg_id posts no notification.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("msg_id", "OTHER").putExtra("title", "x"));
        assertTrue(notifications().length == 0);
    }
}
