/*
 * Forwards the player's loading begin, end and progress callbacks to the engine, but only while
 * the engine's sessionId still equals the token given at construction.
 */
package app.playback;

import com.aliyun.player.IPlayer;

public final class LoadingEventForwarder implements IPlayer.OnLoadingStatusListener {
    public final AliyunPlayerEngine player;
    public final int token;

    public LoadingEventForwarder(AliyunPlayerEngine p, int t) {
        this.player = p;
        this.token = t;
    }

    @Override
    public final void onLoadingBegin() {
        // Once the engine moves to a new session, callbacks from an older player are ignored.
        if (this.token == this.player.sessionId) this.player.onLoadingBegin();
    }

    @Override
    public final void onLoadingEnd() {
        if (this.token == this.player.sessionId) this.player.onLoadingEnd();
    }

    @Override
    public final void onLoadingProgress(int p1, float p2) {
        if (this.token == this.player.sessionId) this.player.onLoadingProgress(p1, p2);
    }
}
