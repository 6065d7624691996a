package app.comment;

import android.view.View;

import app.value.UnitResult;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewResetAction extends LambdaBase implements Callback {
    public final int index;
    public final View view;

    public ViewResetAction(View initialValue, int index) {
        super(0);
        this.index = index;
        this.view = initialValue;
    }

    @Override
    public final Object invoke() {
        // Index 0 resets alpha and horizontal offset, 1 resets scale, and any other value resets
        // alpha and vertical offset.
        switch (index) {
            case 0:
                View view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                return UnitResult.INSTANCE;
            case 1:
                view = this.view;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return UnitResult.INSTANCE;
            default:
                view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
                return UnitResult.INSTANCE;
        }
    }
}
