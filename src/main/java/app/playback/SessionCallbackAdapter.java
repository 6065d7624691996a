package app.playback;

import android.content.Intent;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import java.util.Objects;

/**
 * Routes media-session controls. Pause and play go through the service's command handler, looked
 * up at call time and skipped when there is no instance; prepare loads the service's current track.
 * Seek, next and stop go through the stub.
 */
public final class SessionCallbackAdapter extends android.support.v4.media.session.MediaSessionCompat.Callback {
    public final MediaSessionController controller;

    public SessionCallbackAdapter(MediaSessionController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent intent) {
        Objects.toString(intent);
        return super.onMediaButtonEvent(intent);
    }

    @Override
    public final void onPrepare() {
        MusicPlayerService svc = MusicPlayerService.instance;
        // Loads the current track without starting it; a track already loaded is left as it is.
        if (svc != null && !svc.player.sourceSet) {
            svc.resumePosition = (int) svc.getPosition();
            svc.prepareCurrent(true);
        }
    }

    @Override
    public final void onPause() {
        MusicPlayerService svc = MusicPlayerService.instance;
        if (svc != null) svc.handleCommand("pause");
    }

    @Override
    public final void onPlay() {
        MusicPlayerService svc = MusicPlayerService.instance;
        // Play is ignored while an interruption is active.
        if (svc != null && !svc.resumeOnFocusGain) {
            svc.handleCommand("play");
        }
    }

    @Override
    public final void onSeekTo(long pos) {
        // The seek position is narrowed from long to int.
        controller.stub.seekTo((int) pos);
    }

    @Override
    public final void onSkipToNext() {
        controller.stub.next();
    }

    @Override
    public final void onStop() {
        controller.stub.stop();
    }
}
