/*
 * Routes key events from a view either to a popup or to a floating view, depending on kind. Kind 0
 * delegates to the popup's own key handling. Any other kind treats the target as a FloatingView
 * and dismisses it on a back-key press.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import floating.FloatingView;

public final class KeyDispatcher implements View.OnKeyListener {
	public final int kind;
	public final Object target;

	public KeyDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		switch(this.kind) {
			case 0:
				return ((BasePopupView) this.target).processKeyEvent(keyCode, event);
		}
		// back key pressed down closes the floating view
		if(keyCode != 4 || event.getAction() != 0) {
			return false;
		}
		FloatingView view2 = (FloatingView) this.target;
		view2.host.getClass();
		// The key is consumed only while the view is still attached or flagged as showing;
		// otherwise it returns false and the back press passes through.
		if(view2.contentView.getParent() != null || view2.showing) {
			view2.dismiss();
			return true;
		}
		return false;
	}
}
