/*
 * Builds the app-wide SettingSharedPreferences once at process start; activities reach it by
 * casting getApplication() to this class.
 */
package com.app.bopufit_vendor;

import android.app.Application;

import com.app.bopufit_vendor.utils.SettingSharedPreferences;

public class MyApplication extends Application {

    public SettingSharedPreferences ssp;


    @Override
    public void onCreate() {
        super.onCreate();
        ssp = new SettingSharedPreferences(getApplicationContext());

    }

}
