/*
 * Static one-call helpers that forward to platform or library methods for media sessions,
 * system-bar contrast, ViewPager2 attribute inspection, foreground service start and TLS session
 * tickets. None of them keeps state.
 */
package app.compat2;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.session.MediaSession;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import javax.net.ssl.SSLSocket;

public abstract class WindowCompat {
    public static MediaSession createMediaSession(Context context) {
        // Uses the constructor that takes session extras, with null extras.
        return new MediaSession(context, "MediaSessionManager", null);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void saveViewPagerAttributes(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Both trailing zeros are the default style attribute and default style resource
        // arguments.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }

    public static void startServiceForeground(MusicPlayerService musicPlayerService, Notification notification) {
        // 291 is the notification id passed to startForeground, and 2 is the foreground service
        // type argument.
        musicPlayerService.startForeground(291, notification, 2);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
