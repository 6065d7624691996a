/*
 * Runnable that runs one MusicPlayerService step chosen by action. Most steps call straight into
 * the service. Cases 1, 4 and 6 read every stored song from the database on the calling thread and
 * hand the list to the service's main-thread poster, wrapped in CoverOrServiceTask or
 * PlaylistLoadTask. Any action outside 0 to 6 releases the wake lock.
 */
package app.playback;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import appcontext.AppContextHolder;

import java.util.ArrayList;

public final class MusicServiceTask implements Runnable {
    public final int action;
    public final MusicPlayerService service;

    public MusicServiceTask(MusicPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        MusicPlayerService service = this.service;
        switch (this.action) {
            case 0:
                service.savePlayState();
                return;
            case 1:
                MusicPlayerService mpService = MusicPlayerService.instance;
                MusicPlayerService instance = this.service;
                ArrayList songs = (ArrayList) ProjectApplication.database.musicDao().getAllMusics();
                Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                SharedPreferences prefers = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
                // The saved queue index comes from "PlayPosition"; an index outside the list, such
                // as 5 in a 3-song list, leaves music and bean null.
                int pos = prefers.getInt("PlayPosition", 0);
                Music music = null;
                WatchDramaBean bean = null;
                if (pos >= 0 && pos < songs.size()) {
                    music = (Music) songs.get(pos);
                    bean = MusicPlayerService.findWatchRecord(music);
                }
                // The restored state is applied on the main thread by CoverOrServiceTask action 0.
                instance.postToMain(new CoverOrServiceTask(instance, songs, pos, music, bean, 0));
                return;
            case 2:
                service.reloadPlayQueue();
                return;
            case 3:
                MusicPlayerService mpService2 = MusicPlayerService.instance;
                MusicPlayerService instance2 = service;
                instance2.refreshNotification();
                return;
            case 4:
                MusicPlayerService mpService3 = MusicPlayerService.instance;
                MusicPlayerService instance3 = service;
                ArrayList songs2 = (ArrayList) ProjectApplication.database.musicDao().getAllMusics();
                // Cases 4 and 6 differ only in the mode passed to PlaylistLoadTask: 0 here and 1
                // below.
                instance3.postToMain(new PlaylistLoadTask(instance3, songs2, 0));
                return;
            case 5:
                service.persistProgress();
                return;
            case 6:
                MusicPlayerService mpService4 = MusicPlayerService.instance;
                MusicPlayerService instance4 = service;
                ArrayList songs3 = (ArrayList) ProjectApplication.database.musicDao().getAllMusics();
                instance4.postToMain(new PlaylistLoadTask(instance4, songs3, 1));
                return;
            default:
                // Every unmatched action ends here, not only 7.
                service.releaseWakeLock();
                return;
        }
    }

}
