package app.playback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.b_2;
import android.support.v4.media.session.n_2;
import android.support.v4.media.session.r_2;
import android.support.v4.media.session.s_2;
import android.support.v4.media.session.t_2;

import app.bookshelf.BitmapTarget;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Pushes track metadata and playback state to the media session. sequence rises on every metadata
 * update, so artwork that arrives late can tell it is stale.
 */
public final class MediaSessionController {
    public final android.support.v4.media.session.r_2 session;
    public final MusicServiceStub stub;
    public final Context context;
    public long sequence;

    public MediaSessionController(MusicServiceStub stub, Context context, Handler handler) {
        SessionCallbackAdapter callback = new SessionCallbackAdapter(this);
        this.stub = stub;
        this.context = context;
        // From API 31 the session is built with a media-button PendingIntent; older versions pass
        // null.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, 67108864);
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 67108864);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pi, context, 0, intent, 67108864);
            this.session = new r_2(context, pi);
        } else {
            this.session = new r_2(context, (PendingIntent) null);
        }
        ((n_2) this.session.b).a.setFlags(7);
        this.session.C(callback, handler);
        r_2 r2 = this.session;
        ((n_2) r2.b).a.setActive(true);
        Iterator<Object> it = ((ArrayList<Object>) r2.c).iterator();
        if (it.hasNext()) {
            L4.b_2.x(it.next());
            throw null;
        }
    }

    public final void updateMetadata(Music music) {
        // The counter is raised before the null check, so clearing metadata also invalidates any
        // pending artwork load.
        long seq = ++this.sequence;
        if (music == null) {
            this.session.D(null);
            return;
        }
        long duration = this.stub.getDuration();
        // Until the player reports a positive duration, the track's own duration is used.
        if (duration <= 0) duration = music.duration;
        A3.c_2 d = new A3.c_2(28);
        d.w("android.media.metadata.TITLE", music.title);
        d.w("android.media.metadata.ARTIST", music.artist);
        d.w("android.media.metadata.ALBUM", music.album);
        d.w("android.media.metadata.ALBUM_ARTIST", music.artist);
        d.v("android.media.metadata.DURATION", duration);
        // The artwork callback holds the same builder d. When the image arrives it republishes the
        // metadata with ALBUM_ART added. The metadata published below goes out first, without art.
        ArtworkCallback callback = new ArtworkCallback(this, seq, d);
        Context ctx = this.context;
        // Without a context no artwork is requested, and the metadata stays without art.
        if (ctx != null) {
            com.bumptech.glide.l_2 req = (com.bumptech.glide.l_2)
                    ((com.bumptech.glide.l_2)
                            ((com.bumptech.glide.l_2)
                                    com.bumptech.glide.c_2.c(ctx).f(ctx).f()
                                    .G(music.coverBig)
                                    .g(2131165378))
                                    .l(2131165378))
                            .f(a1.o_2.b);
            req.E(new BitmapTarget(callback), null, req, u1.f_2.a);
        }
        long trackCount;
        MusicPlayerService svc = this.stub.serviceRef.get();
        // NUM_TRACKS is the queue size at the moment of this call.
        trackCount = Collections.unmodifiableList(new ArrayList(svc.playQueue)).size();
        d.v("android.media.metadata.NUM_TRACKS", trackCount);
        this.session.D(new MediaMetadataCompat((Bundle) d.b));
    }

    public final void updatePlaybackState() {
        long pos;
        boolean playing;
        MusicPlayerService svc = MusicPlayerService.instance;
        playing = this.stub.isPlaying();
        // Starts as 3 when playing and 2 otherwise. Some of the service's last events override it
        // below.
        int state = playing ? 3 : 2;
        if (svc != null) {
            // Map the service's last transition to a PlaybackStateCompat state.
            switch (svc.playbackEvent.ordinal()) {
                case 1:
                    state = 8;
                    break;
                case 2:
                case 4:
                    state = 6;
                    break;
                case 5:
                    state = 7;
                    break;
                default:
                    break;
            }
        }
        boolean playingNow = this.stub.isPlaying();
        float speed;
        if (playingNow) {
            // Speed is 0 whenever nothing is playing or no service instance exists, so receivers
            // stop advancing the position.
            speed = (svc != null) ? svc.getSpeed() : 0.0F;
        } else {
            speed = 0.0F;
        }
        ArrayList customActions = new ArrayList<>();
        pos = this.stub.getCurrentPosition();
        // This timestamp pairs with pos, so receivers can extrapolate the position. With pos
        // 10000, speed 1.0 and 2000 ms later, they show 12000.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        PlaybackStateCompat compat = new PlaybackStateCompat(state, pos, 0L, speed, 823L, 0, null, elapsedRealtime,
                customActions, -1L, null);
        n_2 impl = (n_2) this.session.b;
        // The new state goes to every registered callback first, walking the list from the end. A
        // callback that throws RemoteException is skipped, and the rest still receive the state.
        impl.g = compat;
        synchronized (impl.d) {
            for (int i = impl.f.beginBroadcast() - 1; i >= 0; i--) {
                b_2 broadcastItem = (b_2) impl.f.getBroadcastItem(i);
                try {
                    broadcastItem.b(compat);
                } catch (RemoteException e) {}
            }
            impl.f.finishBroadcast();
        }
        MediaSession mediaSession = impl.a;
        // The framework PlaybackState is built from the compat fields on first use and cached in
        // compat.l.
        if (compat.l == null) {
            PlaybackState.Builder builder = s_2.d();
            float stateSpeed = compat.d;
            long updateTime = compat.h;
            s_2.x(builder, compat.a, compat.b, stateSpeed, updateTime);
            s_2.u(builder, compat.c);
            s_2.s(builder, compat.e);
            s_2.v(builder, compat.g);
            for (PlaybackStateCompat.CustomAction action : (ArrayList<PlaybackStateCompat.CustomAction>) compat.i) {
                CharSequence name = action.b;
                int icon = action.c;
                PlaybackState.CustomAction.Builder actionBuilder = s_2.e(action.a, name, icon);
                s_2.w(actionBuilder, action.d);
                s_2.a(builder, s_2.b(actionBuilder));
            }
            s_2.t(builder, compat.j);
            t_2.b(builder, compat.k);
            compat.l = s_2.c(builder);
        }
        mediaSession.setPlaybackState(compat.l);
    }
}
