/*
 * One-shot pre-draw listener that finishes an expand or collapse for an ExpandableStateBehavior
 * just before the next draw. It unregisters itself first, so it runs once, then applies the
 * widget's current expanded state to the stored view only if that state still matches the one
 * captured at registration.
 */
package app.ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final ExpandableStateBehavior behavior;
	public final ExpandableWidget expandedComponent;
	public final int expectedState;
	public final View view;

	public ExpandableBehaviorPreDrawListener(ExpandableStateBehavior expandableBehavior, View view, int i, ExpandableWidget component) {
		this.behavior = expandableBehavior;
		this.view = view;
		this.expectedState = i;
		this.expandedComponent = component;
	}

	@Override
	public final boolean onPreDraw() {
		this.view.getViewTreeObserver().removeOnPreDrawListener(this);
		// Acts only if the behavior is still in the state captured at registration.
		// (ExpandableBehavior keeps its state private; it follows the widget: 1 expanded, 2 collapsed.)
		if ((this.expandedComponent.isExpanded() ? 1 : 2) == this.expectedState) {
			ExpandableWidget component = this.expandedComponent;
			// The component is cast to View, so the ExpandableWidget given to the constructor must
			// also be a View.
			this.behavior.applyExpandedState((View) component, this.view, component.isExpanded(), false);
		}
		// Returning false cancels this drawing pass, so the view is drawn on a later pass with the
		// applied state.
		return false;
	}
}
