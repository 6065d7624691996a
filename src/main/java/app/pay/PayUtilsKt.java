package app.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ss.android.dypay.base.ToBAppLogImpl;

import common.AppContextHolder;

import holder.ContextHolder;

import java.util.UUID;

/**
 * The pay SDK's device and user helpers.
 */
public final class PayUtilsKt {
    public static boolean miuiChecked;
    public static boolean isMiui;

    private PayUtilsKt() {
    }

    /** The SDK's user unique id: made once and kept in the SDK's preferences; "" with no context. */
    public static synchronized String getSdkVersionId() {
        Context context = ContextHolder.contextRef != null ? ContextHolder.contextRef.get() : null;
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("dypay_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("user_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_unique_id", id).apply();
        }
        return id;
    }

    /** The ToB AppLog device id, "" when there is none. */
    public static String getDeviceId() {
        if (AppContextHolder.miniAppLogger instanceof ToBAppLogImpl) {
            return ((ToBAppLogImpl) AppContextHolder.miniAppLogger).getDeviceId();
        }
        return "";
    }

    public static boolean isHonorDevice() {
        return isManufacturer2("honor") || isBrand2("honor");
    }

    public static boolean isBrand2(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isManufacturer2(String manufacturer) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Set once the MIUI praise request of the H5 cashier was sent (DyPayCashierPresenter). */
    public static boolean praiseRequested;
}
