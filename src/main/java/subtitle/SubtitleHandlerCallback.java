package subtitle;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of the handler on the controller's worker thread.
 */
public final class SubtitleHandlerCallback implements Handler.Callback {
    public final int kind;
    public final SubtitleController controller;

    public SubtitleHandlerCallback(int kind, SubtitleController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No player is bound, so nothing posts to this handler; no message is handled.
        return false;
    }
}
