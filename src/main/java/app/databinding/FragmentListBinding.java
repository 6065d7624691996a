package app.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the collection list (CollectFragment).
 */
public final class FragmentListBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvCollect;

    public FragmentListBinding(LinearLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView rvCollect) {
        this.rootView = root;
        this.swipeRefresh = swipeRefresh;
        this.rvCollect = rvCollect;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListBinding bind(View rootView) {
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
            return new FragmentListBinding((LinearLayout) rootView, swipeRefresh, rvCollect);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
