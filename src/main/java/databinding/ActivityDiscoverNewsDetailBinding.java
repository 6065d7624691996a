package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvatro.erwofm.R;

/**
 * Binding of the community post detail screen (DiscoverNewsDetailActivity builds it after checking each view).
 */
public final class ActivityDiscoverNewsDetailBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView ivCollect;
    public final ImageView ivBack;
    public final ImageView ivLike;
    public final ImageView ivShare;
    public final RecyclerView rvContent;
    /** rvContent under the name the screen's click callbacks read. */
    public final RecyclerView contentView;
    public final Toolbar toolbar;
    public final TextView ivCommentInput;
    public final TextView tvCommentCount;
    public final TextView tvFollow;
    public final TextView tvLikeCount;
    public final TextView tvTitle;
    /** The author's name and avatar in the toolbar, found by id in the root. */
    public final TextView tvName;
    public final ImageView ivAuthorAvatar;

    public ActivityDiscoverNewsDetailBinding(ConstraintLayout root, ConstraintLayout rootLayout, ImageView ivCollect, ImageView ivBack, ImageView ivLike, ImageView ivShare, RecyclerView rvContent, Toolbar toolbar, TextView ivCommentInput, TextView tvCommentCount, TextView tvFollow, TextView tvLikeCount, TextView tvTitle) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.ivCollect = ivCollect;
        this.ivBack = ivBack;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.rvContent = rvContent;
        this.contentView = rvContent;
        this.toolbar = toolbar;
        this.ivCommentInput = ivCommentInput;
        this.tvCommentCount = tvCommentCount;
        this.tvFollow = tvFollow;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
        this.tvName = root.findViewById(R.id.tv_name);
        this.ivAuthorAvatar = root.findViewById(R.id.iv_author_avatar);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
