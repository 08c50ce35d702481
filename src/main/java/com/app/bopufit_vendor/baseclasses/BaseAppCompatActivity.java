/*
 * Base activity that stores the device's Wi-Fi IPv4 address in the public IP field during
 * onCreate. Subclasses can read it after calling super.onCreate.
 */
package com.app.bopufit_vendor.baseclasses;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public String IP;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        IP = Formatter.formatIpAddress(info.getIpAddress());
    }
}
