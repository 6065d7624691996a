package com.talvatro.erwofm.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.view.LoadingProgressView;

/**
 * Binding of the page-state view (layout_refresh): a loading spinner, a message and a retry text.
 * PageStateController switches it between loading, error and hidden; lists use its root as their
 * empty view or footer.
 */
public final class PageStateBinding {
    public final ConstraintLayout root;
    public final LoadingProgressView progress;
    public final TextView message;
    public final TextView retry;

    public PageStateBinding(ConstraintLayout root, LoadingProgressView progress, TextView message, TextView retry) {
        this.root = root;
        this.progress = progress;
        this.message = message;
        this.retry = retry;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static PageStateBinding bind(View rootView) {
        int id = R.id.progress;
        LoadingProgressView progress = rootView.findViewById(id);
        if (progress != null) {
            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message != null) {
                id = R.id.retry;
                TextView retry = rootView.findViewById(id);
                if (retry != null) {
                    return new PageStateBinding((ConstraintLayout) rootView, progress, message, retry);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
