package app.ui.callbacks;

import android.view.View;

import app.picker.CustomLayoutListener;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;

/**
 * Wires the birthday picker's own layout: its cancel text closes the picker (EditProfileClickListener
 * kind 1) and its confirm text submits the picked day and closes it (kind 0).
 */
public final class PickerLayoutListener implements CustomLayoutListener {
    public final EditProfileActivity activity;

    public PickerLayoutListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View view) {
        view.findViewById(R.id.tvPickerCancel).setOnClickListener(new EditProfileClickListener(this.activity, 1));
        view.findViewById(R.id.tvPickerConfirm).setOnClickListener(new EditProfileClickListener(this.activity, 0));
    }
}
