package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.talvatro.erwofm.R;

/**
 * Binding shared by two list tabs of a user's page, told apart by kind: 0 is the user's posts
 * (UserFeedFragment, fragment_user_feed, list rvFeed), 1 is the user's works (UserWorksFragment,
 * whose inflated root is itself the list rvWorks). In both the root is the RecyclerView.
 */
public final class WorksListBinding {
    private final RecyclerView rootView;
    private final RecyclerView list;
    public final int kind;

    public WorksListBinding(RecyclerView root, RecyclerView list, int kind) {
        this.rootView = root;
        this.list = list;
        this.kind = kind;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public RecyclerView getRvFeed() {
        return list;
    }

    public RecyclerView getRvWorks() {
        return list;
    }

    public static WorksListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) root;
        return new WorksListBinding(recyclerView, recyclerView, 0);
    }
}
