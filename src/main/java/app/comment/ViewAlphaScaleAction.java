/*
 * No-argument Kotlin function that sets its view's alpha and horizontal scale back to values
 * captured at construction. Vertical scale is left untouched, and the function returns Unit.
 */
package app.comment;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewAlphaScaleAction extends Lambda implements Function0 {
    public final View target;

    public final float startAlpha;

    public final float startScale;

    public ViewAlphaScaleAction(View target, float startAlpha, float startScale) {
        // Lambda arity 0, matching Function0.
        super(0);
        this.target = target;
        this.startAlpha = startAlpha;
        this.startScale = startScale;
    }

    @Override
    public final Object invoke() {
        this.target.setAlpha(this.startAlpha);
        this.target.setScaleX(this.startScale);
        return Unit.INSTANCE;
    }
}
