/*
 * Static entry point for player queries and commands. Most methods try the bound remote
 * MusicService first. They fall back to the in-process MusicPlayerService.instance when no remote
 * service is set or the call throws RemoteException. bindService binds the player service, and
 * ServiceConnectionWrapper then sets or clears remoteService. Bound connections are kept in a weak
 * map keyed by the wrapper context.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import app.core.MusicService;

import java.util.WeakHashMap;

import app.support.ComponentHolder;

public abstract class PlaybackController {
    /**
     * ServiceConnectionWrapper sets this on connect and clears it on disconnect; null sends calls
     * to the local instance.
     */
    public static MusicService remoteService;
    /**
     * Weak keys let a wrapper context and its connection be dropped once nothing else refers to
     * the context.
     */
    public static final WeakHashMap connections = new WeakHashMap();

    /**
     * 以调用方 Activity（或其父 Activity）为上下文绑定播放服务，失败时返回 null
     */
    public static final ComponentHolder bindService(Context context, ServiceConnection callback) {
        // context must be an Activity; the cast sits outside the try, so any other context throws
        // ClassCastException to the caller instead of returning null.
        var contextWrapper = (Activity) context;
        // A child Activity, one with a parent, binds through its parent.
        final Activity realActivity = contextWrapper.getParent() != null ? contextWrapper.getParent() : contextWrapper;

        try {
            var contextWrapper2 = new ContextWrapper(realActivity);
            contextWrapper2.getApplicationContext();
            var connection = new ServiceConnectionWrapper();
            connection.delegate = callback;

            final var intent = new Intent(contextWrapper2, MusicPlayerService.class);

            // The connection is stored only when bindService reports success; a false return falls
            // through to null.
            if (contextWrapper2.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                connections.put(contextWrapper2, connection);
                // The holder's target is the same wrapper context that keys the connections map.
                var componentHolder = new ComponentHolder(16);
                componentHolder.target = contextWrapper2;
                return componentHolder;
            }
        } catch (Exception exception) {
            return null;
        }
        return null;
    }


    public static int getCurrentPosition() {
        try {
            if (remoteService != null) {
                return remoteService.getCurrentPosition();
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }

        // Reached when there is no remote service or the remote call threw.
        final var musicService = MusicPlayerService.instance;
        if (musicService != null) {
            // The local service's position is narrowed to int.
            return (int) musicService.getPosition();
        } else {
            return 0;
        }
    }

    public static String getCurrentSongId() {
        try {
            // Unlike the other getters there is no local fallback: "-1" comes back when there is
            // no remote service, no current music, or the call fails.
            if (remoteService != null && remoteService.getCurrentMusic() != null) {
                return remoteService.getCurrentMusic().getMid();
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return "-1";
    }

    /**
     * 远程服务不可用时回退到本地服务实例
     */
    public static Music getCurrentMusic() {
        try {
            if (remoteService != null) {
                return remoteService.getCurrentMusic();
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        MusicPlayerService musicService = MusicPlayerService.instance;
        return musicService != null && musicService.currentMusic != null ? musicService.currentMusic : null;
    }

    public static boolean isPlaying() {
        try {
            if (remoteService != null) {
                return remoteService.isPlaying();
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        MusicPlayerService musicService = MusicPlayerService.instance;
        // A missing local instance counts as not playing.
        return musicService != null && musicService.playing;
    }

    public static void pause() {
        try {
            if (remoteService != null) {
                // After a successful remote pause the local instance is not touched.
                remoteService.pause();
                return;
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        final var musicService = MusicPlayerService.instance;
        if (musicService != null) {
            musicService.pause();
        }
    }

    /**
     * Resumes the current track on the local service; the remote interface has no play call.
     */
    public static void resumePlaying() {
        final var musicService = MusicPlayerService.instance;
        if (musicService != null) {
            musicService.play(true);
        }
    }

    /** The play/pause button: pauses a playing track, resumes a paused one. */
    public static void playPause() {
        // isPlaying uses the remote-then-local answer, while the resume branch always goes to the
        // local service.
        if (isPlaying()) {
            pause();
        } else {
            resumePlaying();
        }
    }
}
