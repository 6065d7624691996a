package app.ui.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.transformation.ExpandableBehavior;

/**
 * ExpandableBehavior keeps onExpandedStateChange protected, so its pre-draw listener (copied as
 * ExpandableBehaviorPreDrawListener) cannot call it from outside the library. A behavior that this
 * listener serves extends this class, which makes the call public.
 */
public abstract class ExpandableStateBehavior extends ExpandableBehavior {

	public ExpandableStateBehavior() {
		super();
	}

	public ExpandableStateBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Moves the child to the widget's expanded or collapsed state; animated false jumps to the end state.
	public final boolean applyExpandedState(View dependency, View child, boolean expanded, boolean animated) {
		return onExpandedStateChange(dependency, child, expanded, animated);
	}
}
