package app.playback;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

/**
 * Main-thread half of MusicTaskRunnable action 0: applies the stored duration of music and
 * announces the track, unless a newer request or another track has come in meanwhile.
 */
public final class TrackChangeTask implements Runnable {
    public final MusicPlayerService service;
    public final long token;
    public final Music music;
    public final long durationMillis;

    public TrackChangeTask(MusicPlayerService service, long token, Music music, long durationMillis) {
        this.service = service;
        this.token = token;
        this.music = music;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        if (service.playRequest.isCurrent(token) && service.currentMusic == music) {
            service.duration = (int) durationMillis;
            service.notifyChange("com.talvatro.music_lake.metachanged");
        }
    }
}
