/*
 * CustomHashMap gathers extras through chained put calls. sendIntent copies each of them into an
 * explicit Intent for the target class and starts it. receiveIntent reads one back as a
 * Serializable, which the caller casts to the type that was put in.
 */
package com.app.bopufit_vendor.utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts a screen with extras collected in a CustomHashMap, and reads one of them back on the
 * other side.
 */
public class IntentController {

    public static class CustomHashMap {
        private final HashMap<String, Serializable> extras = new HashMap<>();

        public CustomHashMap put(String key, Serializable value) {
            extras.put(key, value);
            return this;
        }
    }

    public static void sendIntent(Context context, Class<?> activityClass, CustomHashMap customHashMap) {
        Intent intent = new Intent(context, activityClass);
        // Later puts under the same key replace earlier ones, because the map keeps one value per
        // key.
        for (Map.Entry<String, Serializable> entry : customHashMap.extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    public static Serializable receiveIntent(Intent intent, String key) {
        return intent.getSerializableExtra(key);
    }
}
