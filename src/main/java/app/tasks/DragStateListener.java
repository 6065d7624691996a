/*
 * Keeps the BottomPopupView given at construction for use as a SmartDragLayout close listener.
 */
package app.tasks;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;

public final class DragStateListener implements SmartDragLayout.OnCloseListener {
	public final BottomPopupView popup;
	
	public DragStateListener(BottomPopupView v) {
		this.popup = v;
	}
}
