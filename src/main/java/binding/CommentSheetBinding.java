package binding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import core.ListBinding;

/**
 * Binding of the role detail page (SeriesRoleDetailActivity, activity_series_role_detail): the
 * toolbar over a top gradient, the role header (avatar, player name, tags, slogan) and five
 * titled rows (item_role_detail_row) in a scrolling container.
 */
public final class CommentSheetBinding {
    private final ConstraintLayout rootView;
    public final View vTopGradient;
    public final Toolbar toolbar;
    public final View backButton;
    public final View container;
    public final ImageView ivAvatar;
    public final TextView tvPlayName;
    public final TextView tvCoreLabel;
    public final HorizontalScrollView hsvRoleTags;
    public final LinearLayout tagContainer;
    public final TextView tvSlogan;
    public final ListBinding rowWork;
    public final ListBinding rowCp;
    public final ListBinding rowCoreLabel;
    public final ListBinding rowCoreGen;
    public final ListBinding rowSummary;

    public CommentSheetBinding(ConstraintLayout root, View vTopGradient, Toolbar toolbar, View backButton, View container,
            ImageView ivAvatar, TextView tvPlayName, TextView tvCoreLabel, HorizontalScrollView hsvRoleTags,
            LinearLayout tagContainer, TextView tvSlogan, ListBinding rowWork, ListBinding rowCp,
            ListBinding rowCoreLabel, ListBinding rowCoreGen, ListBinding rowSummary) {
        this.rootView = root;
        this.vTopGradient = vTopGradient;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.container = container;
        this.ivAvatar = ivAvatar;
        this.tvPlayName = tvPlayName;
        this.tvCoreLabel = tvCoreLabel;
        this.hsvRoleTags = hsvRoleTags;
        this.tagContainer = tagContainer;
        this.tvSlogan = tvSlogan;
        this.rowWork = rowWork;
        this.rowCp = rowCp;
        this.rowCoreLabel = rowCoreLabel;
        this.rowCoreGen = rowCoreGen;
        this.rowSummary = rowSummary;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommentSheetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_series_role_detail, null, false));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return view;
    }

    private static ListBinding row(View rootView, int id) {
        View row = require(rootView, id);
        return new ListBinding(row, (TextView) require(row, R.id.tv_row_title), (TextView) require(row, R.id.tv_row_value));
    }

    public static CommentSheetBinding bind(View rootView) {
        return new CommentSheetBinding((ConstraintLayout) rootView, require(rootView, R.id.v_top_gradient),
                (Toolbar) require(rootView, R.id.toolbar), require(rootView, R.id.back_button),
                require(rootView, R.id.container), (ImageView) require(rootView, R.id.iv_avatar),
                (TextView) require(rootView, R.id.tv_play_name), (TextView) require(rootView, R.id.tv_core_label),
                (HorizontalScrollView) require(rootView, R.id.hsv_role_tags),
                (LinearLayout) require(rootView, R.id.tag_container), (TextView) require(rootView, R.id.tv_slogan),
                row(rootView, R.id.row_work), row(rootView, R.id.row_cp), row(rootView, R.id.row_core_label),
                row(rootView, R.id.row_core_gen), row(rootView, R.id.row_summary));
    }
}
