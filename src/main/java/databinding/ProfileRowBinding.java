package databinding;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one row of the edit-profile screen (item_profile_row): its root is the clickable row,
 * with its label and an indicator shown when the row has a value to pick.
 */
public final class ProfileRowBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final View indicator;
    public final TextView label;

    public ProfileRowBinding(ConstraintLayout root, ConstraintLayout container, View indicator, TextView label) {
        this.rootView = root;
        this.container = container;
        this.indicator = indicator;
        this.label = label;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileRowBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }
            return new ProfileRowBinding((ConstraintLayout) rootView, container, indicator, label);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /** The row's current value (nickname, gender, signature, birthday), left of the indicator. */
    public TextView getValueView() {
        return rootView.findViewById(R.id.tv_value);
    }
}
