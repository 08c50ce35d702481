/*
 * Turns incoming Firebase data messages into a system notification that opens the booking screen.
 * onMessageReceived passes the message's data map to sendNotification, which reads the title,
 * message and page keys. Only when msg_id is "CON" does it build an intent for MyBookingActivity
 * carrying page under "type_key". callNotificationTitleMethod then wraps that intent in a pending
 * intent and posts the notification. A message with any other msg_id, or none, shows nothing.
 */
package com.app.bopufit_vendor.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.my_booking.MyBookingActivity;
import com.app.bopufit_vendor.utils.SettingSharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private SettingSharedPreferences sessionManager;
    int counter=0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG, remoteMessage.toString());
        sessionManager=new SettingSharedPreferences(MyFirebaseMessagingService.this);
        sendNotification(remoteMessage.getData());

    }


    private void sendNotification(Map<String, String> values) {
        String title = values.get("title");
        String msgid = values.get("msg_id");
        String message=values.get("message");
        String userId=values.get("user_id");
        String page=values.get("page");

        // Calling equals on the constant means a data map without msg_id gives null here and
        // simply falls through without throwing.
        if ("CON".equals(msgid)) {
            Intent intent = new Intent(MyFirebaseMessagingService.this, MyBookingActivity.class);
            intent.putExtra("type_key",page);
            callNotificationTitleMethod(title, message, intent);
        }
    }
    private void callNotificationTitleMethod(String title, String message, Intent intent){
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT yields a pending intent that can be sent only once.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an open MyBookingActivity instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is fixed at 0, so each post replaces the one before. For example,
        // two "CON" messages in a row leave one notification on screen, showing the second title
        // and text.
        notificationManager.notify(0 , notificationBuilder.build());
    }
}
