/*
 * Runnable for three MusicPlayerService steps tied to a request token. Actions 0 and 2 load the
 * song's duration on the calling thread, then post TrackChangeTask or ProgressUpdateTask with the
 * token to the main thread. Action 1 refreshes the playing state only when the token and the song
 * are still current.
 */
package app.playback;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

public final class MusicTaskRunnable implements Runnable {
    public final int action;
    public final MusicPlayerService service;
    public final long token;
    public final Music music;

    /**
     * This constructor always builds action 1; the other takes music before token and puts action
     * last.
     */
    public MusicTaskRunnable(MusicPlayerService service, long token, Music music) {
        this.action = 1;
        this.service = service;
        this.token = token;
        this.music = music;
    }

    public MusicTaskRunnable(MusicPlayerService service, Music music, long token, int action) {
        this.action = action;
        this.service = service;
        this.music = music;
        this.token = token;
    }

    @Override
    public final void run() {
        Music music = this.music;
        switch (this.action) {
            case 0:
                MusicPlayerService mpService = MusicPlayerService.instance;
                MusicPlayerService service = this.service;
                long durationMillis = service.loadDuration(music);
                TrackChangeTask task = new TrackChangeTask(service, this.token, music, durationMillis);
                service.postToMain(task);
                return;
            case 1:
                // pendingCheck is cleared whether or not the check passes.
                this.service.pendingCheck = null;
                MusicPlayerService instance = this.service;
                // 仅当请求仍是最新的且歌曲未切换时才刷新
                if (instance.playRequest.isCurrent(this.token) && instance.currentMusic == music) {
                    // currentMusic is compared by reference, so an equal but different Music
                    // object counts as a song switch.
                    this.service.updatePlayingState(true);
                    return;
                }
                return;
            default:
                MusicPlayerService mpService2 = MusicPlayerService.instance;
                MusicPlayerService service2 = this.service;
                long durationMillis2 = service2.loadDuration(music);
                ProgressUpdateTask task2 = new ProgressUpdateTask(service2, this.token, durationMillis2);
                service2.postToMain(task2);
                return;
        }
    }

}
