package app.playback;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

/**
 * Posted to the main handler by PlaybackHandler on audio-focus changes: kind 0 resumes playback
 * once focus is back (no new focus request), any other kind (7) pauses on a focus loss.
 */
public final class ServiceAction implements Runnable {
    public final MusicPlayerService service;
    public final int kind;

    public ServiceAction(MusicPlayerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            service.play(false);
        } else {
            service.pause();
        }
    }
}
