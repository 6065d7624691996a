/*
 * Receives loaded artwork and puts it into the playback notification. The result is dropped if the
 * service was released or the song changed while loading. Otherwise it sets the large icon,
 * shrinking oversized bitmaps below API 27, rebuilds the notification and stores it on the
 * service, and posts it while a song is current.
 */
package app.playback;

import com.talvatro.erwofm.R;
import android.app.Notification;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import kotlin.jvm.functions.Function1;
import androidx.core.app.NotificationCompat;

public final class NotificationArtworkCallback implements Function1 {
    public final MusicPlayerService service;
    public final Music music;

    public NotificationArtworkCallback(MusicPlayerService service, Music music) {
        this.service = service;
        this.music = music;
    }

    @Override
    public final Object invoke(Object obj) {
        MusicPlayerService instance = this.service;
        Music stateSongId = this.music;
        // The bitmap may be null, which clears the large icon.
        Bitmap bitmap = (Bitmap) obj;
        if (instance.released) {
            return null;
        }
        // Compared by reference against the song captured when the callback was created.
        if (instance.currentMusic != stateSongId) {
            return null;
        }
        NotificationCompat.Builder builder = instance.notificationBuilder;
        IconCompat icon = null;
        if (Build.VERSION.SDK_INT >= 27) {
            if (bitmap != null) {
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
                icon = iconCompat;
            }
        } else {
            if (bitmap != null) {
                // 低版本上按大图标尺寸上限缩放
                Resources resources = builder.mContext.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.notification_artwork_width);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.notification_artwork_height);
                // Bitmaps within both limits are used as they are.
                if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                    // One factor for both sides keeps the aspect ratio, and Math.max(1, ...)
                    // guards against zero sizes. Example: limits of 256 by 256 and a 1024 by 512
                    // bitmap give min(0.25, 0.5) = 0.25 and a 256 by 128 result; ceil keeps a side
                    // from rounding down to 0.
                    double min = Math.min((double) dimensionPixelSize / ((double) Math.max(1, bitmap.getWidth())), (double) dimensionPixelSize2 / ((double) Math.max(1, bitmap.getHeight())));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil((double) bitmap.getWidth() * min), (int) Math.ceil(min * ((double) bitmap.getHeight())), true);
                }
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                icon = IconCompat.createWithBitmap(bitmap);
            }
        }
        builder.setLargeIcon(icon == null ? null : icon.getBitmap());
        // The built notification is kept on the service even when no song is current, but it is
        // only posted when one is.
        Notification notification = instance.notificationBuilder.build();
        instance.notification = notification;
        if (instance.currentMusic != null) {
            instance.applyNotification(notification);
            instance.postNotification(instance.notification);
            return null;
        }
        return null;
    }

}
