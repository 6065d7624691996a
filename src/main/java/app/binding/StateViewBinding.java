package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvatro.erwofm.ui.view.LoadingProgressView;

/**
 * Binding of the page state panel (OfficialMessagesActivity builds it with kind 9): icon, loading spinner, title, message and action button.
 */
public final class StateViewBinding {
    private final LinearLayout rootView;
    public final Button btnAction;
    public final ImageView ivIcon;
    public final LoadingProgressView ivLoading;
    public final TextView tvMessage;
    public final TextView tvStateTitle;
    public final int kind;

    public StateViewBinding(LinearLayout root, Button btnAction, ImageView ivIcon, LoadingProgressView ivLoading, TextView tvMessage, TextView tvStateTitle, int kind) {
        this.rootView = root;
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.ivLoading = ivLoading;
        this.tvMessage = tvMessage;
        this.tvStateTitle = tvStateTitle;
        this.kind = kind;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
