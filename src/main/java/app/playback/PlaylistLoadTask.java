package app.playback;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Main-thread half of MusicServiceTask actions 4 and 6: the queue reloaded from the database
 * replaces the service's queue and the change is announced. mode is 0 for action 4 and 1 for 6.
 */
public final class PlaylistLoadTask implements Runnable {
    public final MusicPlayerService service;
    public final List songs;
    public final int mode;

    public PlaylistLoadTask(MusicPlayerService service, List songs, int mode) {
        this.service = service;
        this.songs = songs;
        this.mode = mode;
    }

    @Override
    public final void run() {
        service.playQueue = new ArrayList<>(songs);
        service.notifyChange("com.talvatro.music_lake.play_queue_change");
    }
}
