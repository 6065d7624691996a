package com.talvatro.erwofm.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the page-state, comment and reader layouts. animator is its running
 * animation; AnimatorResetListener drops it when it ends.
 */
public class LoadingProgressView extends ProgressBar {
    public Animator animator;

    public LoadingProgressView(Context context) {
        super(context);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
