/*
 * Publishes the current track and playback state to a media session so system controls can show
 * and drive playback. The constructor creates and activates the session and routes its callbacks
 * through SessionCallbackAdapter on the given handler. updateMetadata and updatePlaybackState then
 * push data read from the stub and the running service. The sequence field ties each asynchronous
 * cover load to the metadata request that started it.
 */
package app.playback;

import com.talvatro.erwofm.R;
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
import android.support.v4.media.session.MediaSessionCompat;

import app.bookshelf.BitmapTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MediaSessionController {
    public final android.support.v4.media.session.MediaSessionCompat session;
    public final MusicServiceStub stub;
    public final Context context;
    /**
     * Bumped on every updateMetadata call, including one with a null track. ArtworkCallback
     * compares against it to discard covers for superseded tracks.
     */
    public long sequence;

    public MediaSessionController(MusicServiceStub stub, Context context, Handler handler) {
        SessionCallbackAdapter callback = new SessionCallbackAdapter(this);
        this.stub = stub;
        this.context = context;
        // On API 31 and above the session is given a media-button PendingIntent built with flag
        // 67108864; below that, no intent is passed.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, 67108864);
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 67108864);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pi, context, 0, intent, 67108864);
            this.session = new MediaSessionCompat(context, "MediaSessionController", null, pi);
        } else {
            this.session = new MediaSessionCompat(context, "MediaSessionController", null, (PendingIntent) null);
        }
        this.session.setFlags(7);
        this.session.setCallback(callback, handler);
        MediaSessionCompat r2 = this.session;
        r2.setActive(true);
    }

    public final void updateMetadata(Music music) {
        // Example: tracks A then B get sequence values 1 and 2. If A's cover finishes last, its
        // callback holds 1 and is ignored.
        long seq = ++this.sequence;
        if (music == null) {
            this.session.setMetadata(null);
            return;
        }
        long duration = this.stub.getDuration();
        // A player that has not yet reported a length returns zero or less, so the track's stored
        // duration is used instead.
        if (duration <= 0) duration = music.getDuration();
        MediaMetadataCompat.Builder d = new MediaMetadataCompat.Builder();
        d.putString("android.media.metadata.TITLE", music.getTitle());
        d.putString("android.media.metadata.ARTIST", music.getArtist());
        d.putString("android.media.metadata.ALBUM", music.getAlbum());
        d.putString("android.media.metadata.ALBUM_ARTIST", music.getArtist());
        d.putLong("android.media.metadata.DURATION", duration);
        // The callback shares this builder, so a cover arriving later republishes every field
        // already put into it.
        ArtworkCallback callback = new ArtworkCallback(this, seq, d);
        Context ctx = this.context;
        if (ctx != null) {
            RequestBuilder req = (RequestBuilder)
                    ((RequestBuilder)
                            ((RequestBuilder)
                                    Glide.with(ctx).asBitmap()
                                    .load(music.getCoverBig())
                                    .placeholder(R.drawable.media_session_controller))
                                    .error(R.drawable.media_session_controller))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
            req.into(new BitmapTarget(callback));
        }
        long trackCount;
        MusicPlayerService svc = this.stub.serviceRef.get();
        trackCount = Collections.unmodifiableList(new ArrayList(svc.playQueue)).size();
        d.putLong("android.media.metadata.NUM_TRACKS", trackCount);
        // Published right away without art. A cover that loads triggers a second publish from
        // ArtworkCallback.
        this.session.setMetadata(d.build());
    }

    public final void updatePlaybackState() {
        long pos;
        boolean playing;
        MusicPlayerService svc = MusicPlayerService.instance;
        playing = this.stub.isPlaying();
        // The base state follows isPlaying, and a recognised service event then overrides it.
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
        // Speed is zero unless playing, and also zero when no service instance exists, so
        // controllers do not advance the shown position while paused.
        if (playingNow) {
            speed = (svc != null) ? svc.getSpeed() : 0.0F;
        } else {
            speed = 0.0F;
        }
        ArrayList customActions = new ArrayList<>();
        pos = this.stub.getCurrentPosition();
        // Controllers extrapolate position as pos plus speed times the time since this timestamp,
        // so the timestamp is taken right after the position.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Buffered position is always reported as 0, and no queue item is marked active.
        PlaybackStateCompat compat = new PlaybackStateCompat.Builder().setState(state, pos, speed, elapsedRealtime)
                .setBufferedPosition(0L).setActions(823L).setActiveQueueItemId(-1L).build();
        this.session.setPlaybackState(compat);
    }
}
