package layoutbinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the discussion entry card of the series detail screen (SeriesDetailActivity builds it with kind 6).
 */
public final class EntryBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvCount;
    public final TextView tvContent;
    public final TextView tvAction;
    public final int kind;

    public EntryBinding(ConstraintLayout root, ImageView ivIcon, TextView tvTitle, TextView tvCount, TextView tvContent, TextView tvAction, int kind) {
        this.rootView = root;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
        this.tvContent = tvContent;
        this.tvAction = tvAction;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
