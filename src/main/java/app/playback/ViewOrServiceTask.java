/*
 * Runnable that either forwards a boolean to MusicPlayerService or shows the soft keyboard for a
 * view. Action 0 sets the liked state and action 1 the playing state; a task built from a View
 * does the keyboard step.
 */
package app.playback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ViewOrServiceTask implements Runnable {
    public final int action;
    public final Object target;
    public final boolean flag;

    public ViewOrServiceTask(MusicPlayerService service, boolean flag, int action) {
        this.action = action;
        this.target = service;
        this.flag = flag;
    }

    /**
     * Tasks built from a View always get action 2 and flag false.
     */
    public ViewOrServiceTask(View view) {
        this.action = 2;
        this.target = view;
        this.flag = false;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                MusicPlayerService mpService = MusicPlayerService.instance;
                ((MusicPlayerService) obj).setLiked(flag);
                return;
            case 1:
                MusicPlayerService mpService2 = MusicPlayerService.instance;
                ((MusicPlayerService) obj).updatePlayingState(flag);
                return;
            default:
                View view = (View) obj;
                // With flag true, the window insets controller is tried first; if none is
                // available, or flag is false, the InputMethodManager path below runs.
                if (flag) {
                    WindowInsetsControllerCompat wrapper = ViewCompat.getWindowInsetsController(view);
                    if (wrapper != null) {
                        wrapper.show(8);
                        return;
                    }
                }
                // Tasks built from a View always reach this call, because their flag is false.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
