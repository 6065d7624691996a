package app.insets;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;

/**
 * Text watcher of one screen input; kind picks the screen. Only afterTextChanged does work: kind
 * 1 refreshes ExchangeCenterActivity's submit button, kind 3 puts SearchActivity's search off by
 * 300 ms again, so only one deferred search stays queued while typing.
 */
public final class SimpleTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SimpleTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 1:
                ((ExchangeCenterActivity) this.target).updateSubmitButton();
                return;
            default:
                SearchActivity activity = (SearchActivity) this.target;
                activity.handler.removeCallbacks(activity.searchRunnable);
                activity.handler.postDelayed(activity.searchRunnable, 300L);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
