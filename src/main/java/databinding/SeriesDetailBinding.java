package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.talvatro.erwofm.R;
import dialog.LoadingDialog;

/**
 * Binding of the series detail screen (SeriesDetailActivity builds it after checking each view).
 */
public final class SeriesDetailBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCollect;
    public final Button btnDetailBack;
    public final Button btnDetailRetry;
    public final TextView btnPlay;
    public final ConstraintLayout clHeader;
    public final LinearLayout detailFeedback;
    public final LoadingDialog discussionEntry;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivCoverMask;
    public final ImageView ivShare;
    public final RecyclerView rvCast;
    public final RecyclerView rvEpisodes;
    public final RecyclerView rvRecommend;
    public final NestedScrollView scrollView;
    public final ConstraintLayout layoutRoot;
    public final Toolbar toolbar;
    public final TextView tvCastLabel;
    public final TextView tvEpisodeLabel;
    public final TextView tvEpisodeCount;
    public final TextView tvEpisodeUpdate;
    public final TextView tvExpand;
    public final TextView tvDescription;
    public final TextView tvFeedback;
    public final TextView tvEpisodeHint;
    public final TextView tvEpisodeMore;
    public final TextView tvFavoriteCount;
    public final TextView tvGenre;
    public final TextView tvRecommendLabel;
    public final TextView tvScore;
    public final TextView tvSeriesTitle;
    public final TextView tvTags;
    public final TextView tvToolbarTitle;
    public final View viewDivider;
    public final TextView tvAuthor;
    public final TextView tvCreatorTitle;
    public final ConstraintLayout clCreatorCard;
    public final TextView tvCreatorName;
    public final TextView tvCreatorStats;
    public final ImageView ivCreatorAvatar;

    public SeriesDetailBinding(ConstraintLayout root, TextView btnCollect, Button btnDetailBack, Button btnDetailRetry, TextView btnPlay, ConstraintLayout clHeader, LinearLayout detailFeedback, LoadingDialog discussionEntry, ImageView ivBack, ImageView ivCover, ImageView ivCoverMask, ImageView ivShare, RecyclerView rvCast, RecyclerView rvEpisodes, RecyclerView rvRecommend, NestedScrollView scrollView, ConstraintLayout layoutRoot, Toolbar toolbar, TextView tvCastLabel, TextView tvEpisodeLabel, TextView tvEpisodeCount, TextView tvEpisodeUpdate, TextView tvExpand, TextView tvDescription, TextView tvFeedback, TextView tvEpisodeHint, TextView tvEpisodeMore, TextView tvFavoriteCount, TextView tvGenre, TextView tvRecommendLabel, TextView tvScore, TextView tvSeriesTitle, TextView tvTags, TextView tvToolbarTitle, View viewDivider) {
        this.rootView = root;
        this.btnCollect = btnCollect;
        this.btnDetailBack = btnDetailBack;
        this.btnDetailRetry = btnDetailRetry;
        this.btnPlay = btnPlay;
        this.clHeader = clHeader;
        this.detailFeedback = detailFeedback;
        this.discussionEntry = discussionEntry;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivCoverMask = ivCoverMask;
        this.ivShare = ivShare;
        this.rvCast = rvCast;
        this.rvEpisodes = rvEpisodes;
        this.rvRecommend = rvRecommend;
        this.scrollView = scrollView;
        this.layoutRoot = layoutRoot;
        this.toolbar = toolbar;
        this.tvCastLabel = tvCastLabel;
        this.tvEpisodeLabel = tvEpisodeLabel;
        this.tvEpisodeCount = tvEpisodeCount;
        this.tvEpisodeUpdate = tvEpisodeUpdate;
        this.tvExpand = tvExpand;
        this.tvDescription = tvDescription;
        this.tvFeedback = tvFeedback;
        this.tvEpisodeHint = tvEpisodeHint;
        this.tvEpisodeMore = tvEpisodeMore;
        this.tvFavoriteCount = tvFavoriteCount;
        this.tvGenre = tvGenre;
        this.tvRecommendLabel = tvRecommendLabel;
        this.tvScore = tvScore;
        this.tvSeriesTitle = tvSeriesTitle;
        this.tvTags = tvTags;
        this.tvToolbarTitle = tvToolbarTitle;
        this.viewDivider = viewDivider;
        // The creator card's views are looked up here; the screen's constructor call does not pass them.
        this.tvAuthor = root.findViewById(R.id.tv_author);
        this.tvCreatorTitle = root.findViewById(R.id.tv_creator_title);
        this.clCreatorCard = root.findViewById(R.id.cl_creator_card);
        this.tvCreatorName = root.findViewById(R.id.tv_creator_name);
        this.tvCreatorStats = root.findViewById(R.id.tv_creator_stats);
        this.ivCreatorAvatar = root.findViewById(R.id.iv_creator_avatar);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
