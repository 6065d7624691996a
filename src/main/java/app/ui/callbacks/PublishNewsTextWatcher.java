/*
 * Re-evaluates the publish button after each edit of a watched field in the post editor. Both
 * modes do the same work, so the mode only tells the watchers apart; nothing happens before or
 * during a change.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvatro.erwofm.ui.activity.PublishNewsActivity;

public final class PublishNewsTextWatcher implements TextWatcher {
    public final PublishNewsActivity activity;
    public final int mode;

    public PublishNewsTextWatcher(PublishNewsActivity publishNewsActivity, int i10) {
        this.mode = i10;
        this.activity = publishNewsActivity;
    }

    private final void placeholderOne(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderTwo(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderThree(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderFour(int start, int before, int count, CharSequence s10) {
    }

    @Override
    public void afterTextChanged(Editable p02) {
        PublishNewsActivity publishNewsActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int i10 = PublishNewsActivity.modeFlag;
                // The button is updated after the edit is applied, so it sees the new field
                // contents.
                publishNewsActivity.updatePublishButton();
                return;
            }
            default: {
                int i10 = PublishNewsActivity.modeFlag;
                publishNewsActivity.updatePublishButton();
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        int i13 = this.mode;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        int i13 = this.mode;
    }
}
