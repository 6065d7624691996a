/*
 * Static one-line wrappers around platform calls for notification channel setup, canvas clipping,
 * bitmap decode options, foreground-service pending intents and a special method-handle lookup.
 * Each wraps an API that exists only from API level 26, and each applies a single setting to the
 * object it is given, so callers decide when to invoke them.
 */
package app.playback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

import com.talvatro.erwofm.network.ApiService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class PlatformHelper {

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound with null audio attributes makes the channel silent.
        channel.setSound(null, null);
    }

    public static void clipOutRect(Canvas canvas, RectF artworkDstRect) {
        canvas.clipOutRect(artworkDstRect);
    }

    public static MethodHandle findSpecialMethodHandle(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // Returns a handle that invokes method as ApiService sees it, bypassing overrides; it
        // throws IllegalAccessException unless lookup has private access to ApiService.
        return lookup.unreflectSpecial(method, ApiService.class);
    }

    public static NotificationChannel createPlaybackChannel(String channelName) {
        // The channel id is fixed, while the name passed in is what users see; importance is the
        // default level.
        return new NotificationChannel("music_tianju_playback_v2", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace sRgbColorSpace) {
        // Requests this color space for decoded bitmaps.
        options.inPreferredColorSpace = sRgbColorSpace;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static PendingIntent createForegroundServicePendingIntent(Context context, int requestCode, Intent launchIntent) {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent; apps targeting
        // API 31 or later must pass FLAG_IMMUTABLE or FLAG_MUTABLE.
        return PendingIntent.getForegroundService(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
