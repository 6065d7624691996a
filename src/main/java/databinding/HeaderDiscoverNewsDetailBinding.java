package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the image header of the post detail list (DiscoverNewsDetailActivity builds it).
 */
public final class HeaderDiscoverNewsDetailBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout headerLayout;
    public final LinearLayout llDots;
    /** The post's article title. */
    public final TextView tvArticleTitle;
    /** The post's time, as "MM月dd日 HH:mm". */
    public final TextView tvTime;
    /** The image position, as "1/3". */
    public final TextView tvIndicator;
    /** The post's title. */
    public final TextView tvTitle;
    public final ViewPager2 vpHeader;
    /** vpHeader under the name the banner callbacks read. */
    public final ViewPager2 viewPager;

    public HeaderDiscoverNewsDetailBinding(ConstraintLayout root, ConstraintLayout headerLayout, LinearLayout llDots, TextView tvArticleTitle, TextView tvTime, TextView tvIndicator, TextView tvTitle, ViewPager2 vpHeader) {
        this.rootView = root;
        this.headerLayout = headerLayout;
        this.llDots = llDots;
        this.tvArticleTitle = tvArticleTitle;
        this.tvTime = tvTime;
        this.tvIndicator = tvIndicator;
        this.tvTitle = tvTitle;
        this.vpHeader = vpHeader;
        this.viewPager = vpHeader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
