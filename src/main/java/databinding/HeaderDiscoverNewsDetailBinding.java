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
    public final TextView tvIndicator;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final ViewPager2 vpHeader;
    /** vpHeader under the name the banner callbacks read. */
    public final ViewPager2 viewPager;

    public HeaderDiscoverNewsDetailBinding(ConstraintLayout root, ConstraintLayout headerLayout, LinearLayout llDots, TextView tvIndicator, TextView textView2, TextView textView3, TextView textView4, ViewPager2 vpHeader) {
        this.rootView = root;
        this.headerLayout = headerLayout;
        this.llDots = llDots;
        this.tvIndicator = tvIndicator;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.vpHeader = vpHeader;
        this.viewPager = vpHeader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
