package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of a creator's page (CreatorCenterActivity, activity_creator_center): a collapsing
 * header (top background, avatar, nickname, signature, fans and works counts, follow button)
 * over the feed/works tabs and their pager.
 */
public final class CreatorCenterBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ImageView ivTopBg;
    public final View headerContent;
    public final View layoutProfile;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvSignature;
    public final TextView tvFansCount;
    public final TextView tvFansLabel;
    public final TextView tvWorkCount;
    public final TextView tvFollow;
    public final Toolbar toolbar;
    public final TextView tvFeedTab;
    public final View viewFeedIndicator;
    public final TextView tvWorksTab;
    public final View viewWorksIndicator;
    public final ViewPager2 viewPager;

    public CreatorCenterBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, ImageView ivTopBg, View headerContent, View layoutProfile,
            ImageView ivAvatar, TextView tvNickname, TextView tvSignature, TextView tvFansCount, TextView tvFansLabel,
            TextView tvWorkCount, TextView tvFollow, Toolbar toolbar, TextView tvFeedTab, View viewFeedIndicator,
            TextView tvWorksTab, View viewWorksIndicator, ViewPager2 viewPager) {
        this.rootView = root;
        this.coordinatorLayout = root;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ivTopBg = ivTopBg;
        this.headerContent = headerContent;
        this.layoutProfile = layoutProfile;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvSignature = tvSignature;
        this.tvFansCount = tvFansCount;
        this.tvFansLabel = tvFansLabel;
        this.tvWorkCount = tvWorkCount;
        this.tvFollow = tvFollow;
        this.toolbar = toolbar;
        this.tvFeedTab = tvFeedTab;
        this.viewFeedIndicator = viewFeedIndicator;
        this.tvWorksTab = tvWorksTab;
        this.viewWorksIndicator = viewWorksIndicator;
        this.viewPager = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CreatorCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_creator_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return view;
    }

    public static CreatorCenterBinding bind(View rootView) {
        return new CreatorCenterBinding((CoordinatorLayout) rootView, (AppBarLayout) require(rootView, R.id.app_bar_layout),
                (CollapsingToolbarLayout) require(rootView, R.id.collapsing_toolbar_layout),
                (ImageView) require(rootView, R.id.iv_top_bg), require(rootView, R.id.header_content),
                require(rootView, R.id.layout_profile), (ImageView) require(rootView, R.id.iv_avatar),
                (TextView) require(rootView, R.id.tv_nickname), (TextView) require(rootView, R.id.tv_signature),
                (TextView) require(rootView, R.id.tv_fans_count), (TextView) require(rootView, R.id.tv_fans_label),
                (TextView) require(rootView, R.id.tv_work_count), (TextView) require(rootView, R.id.tv_follow),
                (Toolbar) require(rootView, R.id.toolbar), (TextView) require(rootView, R.id.tv_feed_tab),
                require(rootView, R.id.view_feed_indicator), (TextView) require(rootView, R.id.tv_works_tab),
                require(rootView, R.id.view_works_indicator), (ViewPager2) require(rootView, R.id.view_pager));
    }
}
