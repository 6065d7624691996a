/*
 * Animator listener that can render a view in a hardware layer while it animates. At the end it
 * runs a callback only when the view still tags this animator as its running one.
 */
package app.comment;

import com.talvatro.erwofm.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final boolean hardwareLayer;

    public final View target;

    public final Function0 callback;

    public final DetectResult attachListener;

    public ViewAnimatorListener(boolean hardwareLayer, View target, Function0 callback, DetectResult attachListener) {
        this.hardwareLayer = hardwareLayer;
        this.target = target;
        this.callback = callback;
        this.attachListener = attachListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (this.hardwareLayer) {
            this.target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        if (this.hardwareLayer) {
            this.target.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // A newer animator replaces the tag, so an older one that ends later neither runs the
        // callback nor clears the newer tag.
        if (this.target.getTag(R.id.tag_running_animator) == animation) {
            this.callback.invoke();
            this.target.setTag(R.id.tag_running_animator, null);
        }

        // Removed on every end, including an end that follows a cancel, whether or not the tag
        // matched.
        this.target.removeOnAttachStateChangeListener(this.attachListener);
    }
}
