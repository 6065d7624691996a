package app.ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final ExpandableBehavior behavior;
	public final ExpandableWidget expandedComponent;
	public final int expectedState;
	public final View view;

	public ExpandableBehaviorPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableWidget component) {
		this.behavior = expandableBehavior;
		this.view = view;
		this.expectedState = i;
		this.expandedComponent = component;
	}

	@Override
	public final boolean onPreDraw() {
		// Removed first so this runs once, on the first pre-draw only.
		this.view.getViewTreeObserver().removeOnPreDrawListener(this);
		// Acts only if the behavior is still in the state captured at registration.
		if (this.behavior.a == this.expectedState) {
			ExpandableWidget component = this.expandedComponent;
			this.behavior.w((View) component, this.view, component.isExpanded(), false);
		}
		// Returning false cancels this frame's draw.
		return false;
	}
}
