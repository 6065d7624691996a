package com.talvatro.erwofm.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the followed users list (FollowingFragment).
 */
public final class FragmentFollowingBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvFollowing;

    public FragmentFollowingBinding(LinearLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView rvFollowing) {
        this.rootView = root;
        this.swipeRefresh = swipeRefresh;
        this.rvFollowing = rvFollowing;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFollowingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFollowingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.rv_following;
            RecyclerView rvFollowing = rootView.findViewById(id);
            if (rvFollowing == null) {
                break missingId;
            }
            return new FragmentFollowingBinding((LinearLayout) rootView, swipeRefresh, rvFollowing);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
