/*
 * Device helpers for the app's version name, the current network type and a device id that is
 * computed once and then cached in the default SharedPreferences.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 功能 ${设备工具类}.<br/>
 * 用户权限: 无<br/>
 */
public class DeviceUtils {
    //获取版本号
    public static String getVersionName(Context context) {
        try {
            // If the package lookup fails, a fixed version string is returned instead of null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "3.8.0";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A cached non-empty id is returned at once, so the id stays the same across calls once it
        // is stored.
        String id = preferences.getString("device_id", null);
        if (!TextUtils.isEmpty(id)) return id;
        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            // The telephony id is read only when READ_PHONE_STATE is granted, and any exception,
            // including a null TelephonyManager, leaves it null.
            boolean hasReadPhonePermission = (PackageManager.PERMISSION_GRANTED == pkgManager
                    .checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()));
            if (hasReadPhonePermission) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            deviceId = null;
        }
        // The fallback order is telephony id, then ANDROID_ID, then a random UUID, so a non-empty
        // id is always returned.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // commit writes synchronously, so the id is persisted before it is returned and later
        // calls reuse it.
        preferences.edit().putString("device_id", deviceId).commit();
        return deviceId;
    }

    //获取网络类型: wifi, mobile, none
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing ConnectivityManager or an unconnected network gives none; any connected type
        // other than Wi-Fi counts as mobile.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
