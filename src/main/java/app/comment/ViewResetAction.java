/*
 * No-argument function that returns a view to its resting look, with the index choosing what is
 * reset. 0 restores alpha 1 and zero horizontal offset, 1 restores scale 1 on both axes, and any
 * other value restores alpha 1 and zero vertical offset.
 */
package app.comment;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewResetAction extends Lambda implements Function0 {
    public final int index;
    public final View view;

    public ViewResetAction(View initialValue, int index) {
        super(0);
        this.index = index;
        this.view = initialValue;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                View view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                return Unit.INSTANCE;
            case 1:
                view = this.view;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return Unit.INSTANCE;
            default:
                view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
                return Unit.INSTANCE;
        }
    }
}
