/*
 * TimerTask bound to one MusicPlayerService; each run checks whether the service is playing and
 * returns when it is not.
 */
package app.playback;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import java.util.TimerTask;

public final class PlaybackTimerTask extends TimerTask {
    public final MusicPlayerService service;

    public PlaybackTimerTask(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.playing) {
            return;
        }
    }
}
