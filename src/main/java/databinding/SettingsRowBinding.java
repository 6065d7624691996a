package databinding;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one row of the settings screen (item_settings_row): title, value and the arrow of rows that open a page.
 */
public final class SettingsRowBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    public final TextView tvValue;
    /** tvValue under the name the settings screen's callbacks read. */
    public final TextView valueText;

    public SettingsRowBinding(ConstraintLayout root, ImageView ivArrow, TextView tvTitle, TextView tvValue) {
        this.rootView = root;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.valueText = tvValue;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingsRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_value;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }
            return new SettingsRowBinding((ConstraintLayout) rootView, ivArrow, tvTitle, tvValue);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
