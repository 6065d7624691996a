/*
 * Checks, after a speed change, whether the underlying player actually runs at the requested
 * speed, and stores the real value if it differs.
 */
package app.playback;

import app.bookshelf.ReaderConstants;
import app.util.PlaybackSpeedStore;

public final class SpeedSyncTask implements Runnable {
    public final AliyunPlayerEngine player;
    public final int token;
    public final float speed;

    public SpeedSyncTask(AliyunPlayerEngine player, int token, float speed) {
        this.player = player;
        this.token = token;
        this.speed = speed;
    }

    @Override
    public final void run() {
        AliyunPlayerEngine p = this.player;
        // Skipped when the session changed, the engine is not prepared, or a newer speed was
        // requested since.
        if (this.token == p.sessionId && p.prepared) {
            p = this.player;
            if (p.speed == this.speed) {
                float actual = p.player.getSpeed();
                // Example: requested 2.0 but the player reports 1.5; the gap of 0.5 exceeds 0.01,
                // so 1.5 is saved.
                if (Math.abs(actual - this.speed) > 0.01f) {
                    this.player.speed = actual;
                    ReaderConstants.scale = actual;
                    PlaybackSpeedStore.save();
                }
                this.player.sendMessage(19, null);
            }
        }
    }
}
