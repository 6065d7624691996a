package com.talvatro.erwofm.musicplayer;

/**
 * The service's current play request: whether playback should start once the source is ready,
 * and the id of the newest request, so results of older requests can be told apart.
 */
public final class PlayRequest {
    public boolean playWhenReady;
    public long requestId;

    public boolean isCurrent(long id) {
        return id == requestId;
    }

    public void clear() {
        playWhenReady = false;
    }
}
