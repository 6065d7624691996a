package com.talvatro.erwofm.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the home tabs page (HomeTabsFragment): four tabs with their indicators, the pager
 * and the guest panel with its login button.
 */
public final class FragmentHomeTabsBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clRoot;
    public final TextView clbroadcast;
    public final TextView llrec;
    public final TextView tabFollow;
    public final TextView tabExclusive;
    public final View indicatorOne;
    public final View indicatorTwo;
    public final View indicatorThree;
    public final View viewExclusiveIndicator;
    public final ViewPager2 viewPager;
    public final View guestPanel;
    public final View btnToLogin;

    public FragmentHomeTabsBinding(ConstraintLayout root, TextView clbroadcast, TextView llrec, TextView tabFollow,
            TextView tabExclusive, View indicatorOne, View indicatorTwo, View indicatorThree,
            View viewExclusiveIndicator, ViewPager2 viewPager, View guestPanel, View btnToLogin) {
        this.rootView = root;
        this.clRoot = root;
        this.clbroadcast = clbroadcast;
        this.llrec = llrec;
        this.tabFollow = tabFollow;
        this.tabExclusive = tabExclusive;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
        this.viewExclusiveIndicator = viewExclusiveIndicator;
        this.viewPager = viewPager;
        this.guestPanel = guestPanel;
        this.btnToLogin = btnToLogin;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeTabsBinding bind(View rootView) {
        int[] ids = {R.id.clbroadcast, R.id.llrec, R.id.tab_follow, R.id.tab_exclusive, R.id.indicator_one,
                R.id.indicator_two, R.id.indicator_three, R.id.view_exclusive_indicator, R.id.view_pager,
                R.id.guest_panel, R.id.btn_to_login};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                String missingName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingName));
            }
        }
        return new FragmentHomeTabsBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], views[4], views[5], views[6], views[7],
                (ViewPager2) views[8], views[9], views[10]);
    }
}
