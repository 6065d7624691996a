package com.talvatro.erwofm.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the collected audio dramas tab (BroadcastCollectFragment).
 */
public final class FragmentCollectBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvCollect;

    public FragmentCollectBinding(LinearLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView rvCollect) {
        this.rootView = root;
        this.swipeRefresh = swipeRefresh;
        this.rvCollect = rvCollect;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_broadcast_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCollectBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.rv_collect;
            RecyclerView rvCollect = rootView.findViewById(id);
            if (rvCollect == null) {
                break missingId;
            }
            return new FragmentCollectBinding((LinearLayout) rootView, swipeRefresh, rvCollect);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
