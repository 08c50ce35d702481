// Stand-in for Firebase's FirebaseInstanceIdService (pre-v20 firebase-iid API), which no Maven
// registry serves; only the members this app uses.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseInstanceId.getInstance() takes no Context, so remember the application's here.
        FirebaseInstanceId.rememberContext(getApplicationContext());
    }

    /** Called when the instance id token may have changed; subclasses read the new token. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
