package app.playback;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

/**
 * Background job of the binder's clear-queue call (MusicServiceStub code 25): kind 1 saves the
 * now empty queue, as MusicPlayerService.clearQueue does.
 */
public final class ServiceTask implements Runnable {
    public final MusicPlayerService service;
    public final int kind;

    public ServiceTask(MusicPlayerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        service.savePlayState();
    }
}
