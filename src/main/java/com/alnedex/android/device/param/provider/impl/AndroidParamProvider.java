/*
 * Reads app and device identifiers through the Context given to the constructor. app() and
 * device() each return a new inner-class object that reads through that same context, so nothing
 * is cached and every getter queries the system again. The version code falls back to 0 when the
 * package lookup fails. IMEI and MAC fall back to "" when the system returns null, and IMEI does
 * the same when the permission check throws.
 */
package com.alnedex.android.device.param.provider.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用和设备参数：app() 取版本号，device() 取 androidId、imei、mac。
 */
public class AndroidParamProvider {
    /**
     * Shared by App and Device, which are non-static inner classes and reach it through the
     * enclosing instance.
     */
    private final Context context;

    public AndroidParamProvider(Context context) {
        this.context = context;
    }

    public App app() {
        return new App();
    }

    public Device device() {
        return new Device();
    }

    public class App {
        public int getVersionCode() {
            try {
                // Flags 0 asks only for basic package info; versionCode is read from it as an int.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }

    public class Device {
        public String getAid() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * 没有权限或系统不给时返回 ""。
         */
        public String getImei() {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                return imei == null ? "" : imei;
            } catch (SecurityException e) {
                return "";
            }
        }

        public String getMac() {
            // The Wi-Fi service is taken from the application context, not from the context passed
            // in.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        }
    }
}
