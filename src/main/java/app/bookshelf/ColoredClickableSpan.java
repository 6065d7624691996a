/*
 * ClickableSpan that draws its text range in a fixed color with no underline and runs a Function0
 * when tapped, then records the click with SensorsDataAutoTrackHelper. Both kind branches behave
 * the same.
 */
package app.bookshelf;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ColoredClickableSpan extends ClickableSpan {
    public final int kind;
    /**
     * Runs on each tap, before tracking.
     */
    public final Function0 action;
    /**
     * Color int applied to the TextPaint on every draw; because super is not called, it replaces
     * the link color and underline that ClickableSpan would otherwise apply.
     */
    public final int color;

    public ColoredClickableSpan(Function0 action, int color, int kind) {
        this.kind = kind;
        this.action = action;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                // Only the widget is null-checked; a null action fails at invoke.
                action.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                action.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                textPaint.setColor(this.color);
                textPaint.setUnderlineText(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                textPaint.setColor(this.color);
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
