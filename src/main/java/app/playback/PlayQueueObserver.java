/*
 * LiveData observer that reacts to a changed song list by scheduling a database reload in the
 * background. Action 0 schedules MusicServiceTask action 4, and any other action schedules action
 * 6. Empty lists are ignored.
 */
package app.playback;

import androidx.lifecycle.Observer;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import java.util.List;

public final class PlayQueueObserver implements Observer {
    public final int action;
    public final MusicPlayerService service;

    public PlayQueueObserver(MusicPlayerService service, int i) {
        this.action = i;
        this.service = service;
    }

    @Override
    public final void onChanged(Object obj) {
        MusicPlayerService service = this.service;
        int i = this.action;
        List list = (List) obj;
        switch (i) {
            case 0:
                MusicPlayerService mpService = MusicPlayerService.instance;
                // Only the list size matters here; the contents are not passed on, and the
                // background task reads the database again.
                if (list.size() > 0) {
                    MusicServiceTask task = new MusicServiceTask(service, 4);
                    service.runInBackground(task);
                    return;
                }
                return;
            default:
                MusicPlayerService mpService2 = MusicPlayerService.instance;
                if (list.size() > 0) {
                    MusicServiceTask task2 = new MusicServiceTask(service, 6);
                    service.runInBackground(task2);
                    return;
                }
                return;
        }
    }
}
