package tasks;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the pay SDK's pages, ctor (kind, target). Kind 7: the H5 page's back view acts
 * as the back key.
 */
public final class DetectResult implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DetectResult(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            ((Activity) target).onBackPressed();
        }
    }
}
