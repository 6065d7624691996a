package app.playback;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

/**
 * Main-thread half of MusicTaskRunnable's default action: applies the stored duration and
 * publishes the progress, unless a newer request has come in meanwhile.
 */
public final class ProgressUpdateTask implements Runnable {
    public final MusicPlayerService service;
    public final long token;
    public final long durationMillis;

    public ProgressUpdateTask(MusicPlayerService service, long token, long durationMillis) {
        this.service = service;
        this.token = token;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        if (service.playRequest.isCurrent(token)) {
            service.duration = (int) durationMillis;
            service.notifyProgress(true);
        }
    }
}
