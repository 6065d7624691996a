package com.ss.android.dypay.miniapplog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The pay SDK's checks for the host apps that can take a payment, and the flow statics.
 */
public final class MiniAppLog {
    public static String paySource;
    public static String currentFlow;

    private MiniAppLog() {
    }

    /** The main app is installed and, when scheme is given, takes that scheme. */
    public static boolean isDyAppAvailable(Context context, String scheme) {
        return isAppAvailable(context, "com.ss.android.ugc.aweme", scheme, null);
    }

    /** packageName is installed and, when scheme is given, one of its activities takes it. */
    public static boolean isAppAvailable(Context context, String packageName, String scheme, Object extra) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        if (scheme == null) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(packageName);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The version of packageName as JSON (version_name, version_code), or null when it is not
     * installed. [key names uncertain: PayEventReporter prefixes each key per package]
     */
    public static org.json.JSONObject packageInfo(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks the login-status provider of a pay app whether a user is logged in: TRUE or FALSE, or
     * null when the provider is missing or gives no answer. [provider columns not visible in the
     * code: the first column of the first row, "1"/"true" meaning logged in, is uncertain]
     */
    public static Boolean queryLoginStatus(Context context, String authority) {
        if (context == null) {
            return null;
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + authority), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String value = cursor.getString(0);
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The system settings of packageName that can keep it from opening (DetectRunnable reports
     * them as the fail reason), or null when it is not installed. [which settings the SDK reads is
     * not visible in the code: the enabled state is uncertain]
     */
    public static java.util.Map systemSettings(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            android.content.pm.ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            java.util.Map map = new java.util.LinkedHashMap();
            map.put("app_enabled", String.valueOf(info.enabled));
            map.put("app_enabled_setting", String.valueOf(pm.getApplicationEnabledSetting(packageName)));
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
