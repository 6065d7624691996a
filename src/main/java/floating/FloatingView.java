package floating;

import android.view.View;
import android.view.WindowManager;

import app.tasks.DispatchTask;

/**
 * A view shown in its own window through the host's WindowManager. KeyDispatcher (kind 1) closes
 * it on the back key; DispatchTask case 14 takes it out of the window and clears both flags.
 */
public class FloatingView {
    /** Holds the WindowManager the content view was added through. */
    public static class Host {
        public WindowManager windowManager;
    }

    public Host host;
    public View contentView;
    public boolean showing;
    public boolean attached;

    /** Removes the content view from the host's window (DispatchTask case 14). */
    public void dismiss() {
        new DispatchTask(14, this).run();
    }
}
