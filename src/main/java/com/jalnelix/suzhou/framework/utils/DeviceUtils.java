/*
 * Collects a snapshot of the device: the connection type from the system ConnectivityManager on
 * the application context, plus manufacturer and model from Build. Each call builds a new
 * DeviceInfo and nothing is cached.
 */
package com.jalnelix.suzhou.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.jalnelix.suzhou.framework.BaseApplication;

public class DeviceUtils {

    /**
     * Reads the device details now; the network type is that of the active network.
     */
    public static DeviceInfo deviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.connectionType = connectionType();
        info.deviceFactory = Build.MANUFACTURER;
        info.deviceName = Build.MODEL;
        return info;
    }

    /**
     * "WIFI", "MOBILE" (or its subtype name, e.g. "LTE"), or "NONE" without a network.
     */
    private static String connectionType() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both end in "NONE".
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "NONE";
        }
        // Only Wi-Fi is reported by its type; every other network falls through to its subtype
        // name.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String subtype = networkInfo.getSubtypeName();
        // An absent or empty subtype, as on networks that have none, falls back to the type name,
        // e.g. "MOBILE".
        return subtype == null || subtype.length() == 0 ? networkInfo.getTypeName() : subtype;
    }

    /**
     * Filled only by deviceInfo() and has getters but no setters, so its values are fixed once
     * returned.
     */
    public static class DeviceInfo {
        private String connectionType;
        private String deviceFactory;
        private String deviceName;

        public String getConnectionType() {
            return connectionType;
        }

        public String getDeviceFactory() {
            return deviceFactory;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
