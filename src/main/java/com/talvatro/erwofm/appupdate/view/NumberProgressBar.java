package com.talvatro.erwofm.appupdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress bar of the update dialog; UpdateCallback sets the percentage (0..100).
 */
public class NumberProgressBar extends View {
    public int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
