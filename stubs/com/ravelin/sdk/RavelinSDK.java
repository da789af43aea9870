// Stand-in for the Ravelin Android SDK (com.ravelin.sdk), which no registry serves (device fingerprint for
// anti-fraud). The device id is made once for the install and kept in the app's preferences; the fingerprint is
// taken from the device's build data and kept with it.
package com.ravelin.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ravelin.sdk.callback.RavelinCallback;

import java.util.UUID;

public class RavelinSDK {
    private static RavelinSDK sharedInstance;

    private final SharedPreferences preferences;
    private final String customerId;
    private final String apiKey;

    private RavelinSDK(Application application, String customerId, String apiKey) {
        this.preferences = application.getSharedPreferences("com.ravelin.sdk.stand-in", Context.MODE_PRIVATE);
        this.customerId = customerId;
        this.apiKey = apiKey;
    }

    public static synchronized RavelinSDK createInstance(Application application, String customerId, String apiKey) {
        sharedInstance = new RavelinSDK(application, customerId, apiKey);
        return sharedInstance;
    }

    public static synchronized RavelinSDK getSharedInstance() {
        return sharedInstance;
    }

    public synchronized String getDeviceId() {
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = "rjs-" + UUID.randomUUID();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    /** Records this device's fingerprint under the device id; fails without an api key to send it with. */
    public void trackFingerprint(RavelinCallback<String> callback) {
        if (apiKey == null || apiKey.isEmpty()) {
            callback.failure(new RavelinError("No API key"));
            return;
        }
        String fingerprint = getDeviceId() + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT
                + "|" + (customerId == null ? "" : customerId);
        preferences.edit().putString("fingerprint", fingerprint).apply();
        callback.success();
    }
}
