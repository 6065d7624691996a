package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the publish-post screen (PublishNewsActivity builds it after checking each view).
 */
public final class ActivityPublishNewsBinding {
    private final ConstraintLayout rootView;
    public final EditText etContent;
    public final EditText etTitle;
    public final ImageView addImage;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvImages;
    public final Toolbar toolbar;
    public final TextView tvComicTip;
    public final TextView publishButton;
    public final TextView comicLabel;

    public ActivityPublishNewsBinding(ConstraintLayout root, EditText etContent, EditText etTitle, ImageView addImage, ConstraintLayout rootLayout, RecyclerView rvImages, Toolbar toolbar, TextView tvComicTip, TextView publishButton, TextView comicLabel) {
        this.rootView = root;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.addImage = addImage;
        this.rootLayout = rootLayout;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
        this.tvComicTip = tvComicTip;
        this.publishButton = publishButton;
        this.comicLabel = comicLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
