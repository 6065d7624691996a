/*
 * Keeps SupportActivity's buttons in step with the text inputs: after every edit it calls
 * updateButtons, and the before-change and on-change callbacks do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvatro.erwofm.ui.activity.SupportActivity;

public final class SupportTextWatcher implements TextWatcher {
    public final int kind;
    public final SupportActivity activity;

    public SupportTextWatcher(SupportActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    private final void unusedChangeA(int start, int before, int count, CharSequence p3) {

    }

    private final void unusedChangeB(int start, int before, int count, CharSequence p3) {

    }

    private final void unusedChangeC(int start, int before, int count, CharSequence p3) {

    }

    private final void unusedChangeD(int start, int before, int count, CharSequence p3) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Case 0 and default share one body, so every kind calls updateButtons.
        switch (this.kind) {
            case 0:
            default:
                this.activity.updateButtons();

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence p1, int start, int count, int after) {
        // The kind is read, but neither this callback nor onTextChanged acts on it.
        int i = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence p1, int start, int before, int count) {
        int i = this.kind;
    }
}
