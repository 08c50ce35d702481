/*
 * Saves each new Firebase messaging token into SettingSharedPreferences whenever the platform
 * reports a token refresh, where LoginPresenter later reads it to send with the login request.
 */
package com.app.bopufit_vendor.fcm;

import android.util.Log;

import com.app.bopufit_vendor.utils.SettingSharedPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIDService";
    private SettingSharedPreferences sessionManager;
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, refreshedToken);
        // A fresh preferences helper is built from this service's context on every refresh, and
        // the token is then read back and printed to confirm it was stored.
        sessionManager=new SettingSharedPreferences(MyFirebaseInstanceIdService.this);
        sessionManager.saveRefreshedToken(refreshedToken);
        System.out.println("Fcmtoken stored in sessionmanager, token is:"+sessionManager.getRefreshedToken());
    }
}
