package app.databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the invite records screen (InviteRecordActivity, activity_invite_record).
 */
public final class InviteRecordBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvRecords;

    public InviteRecordBinding(ConstraintLayout root, ConstraintLayout rootLayout, ImageView ivBack, SwipeRefreshLayout refreshLayout, RecyclerView rvRecords) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvRecords = rvRecords;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InviteRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invite_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InviteRecordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.root_layout;
            ConstraintLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_records;
            RecyclerView rvRecords = rootView.findViewById(id);
            if (rvRecords == null) {
                break missingId;
            }
            return new InviteRecordBinding((ConstraintLayout) rootView, rootLayout, ivBack, refreshLayout, rvRecords);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
