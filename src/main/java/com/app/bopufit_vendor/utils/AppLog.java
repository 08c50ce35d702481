package com.app.bopufit_vendor.utils;

import android.util.Log;

public class AppLog {
    /*
    	 * Change this boolean variable to false if you want to
    	 * restrict the logs in all over the App.
    	 */
    @SuppressWarnings("UnusedAssignment")
    private static final boolean isDebug = true;

    public static void Log(String tag, String message) {
        if (isDebug) {
            // Concatenating with "" turns a null message into "null" instead of passing null to
            // Log.i.
            Log.i(tag, "" + message);
        }
    }

    public static void handleException(String tag, Exception e) {
        if (isDebug) {
            // A null exception is ignored and nothing is logged.
            if (e != null) {
                Log.d(tag, e.toString());
            }
        }
    }
}
