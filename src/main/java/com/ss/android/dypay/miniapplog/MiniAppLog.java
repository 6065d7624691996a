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
}
