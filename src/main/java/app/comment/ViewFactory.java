/*
 * Builds simple views in code: a padded vertical column, full-width styled buttons, a title bar
 * with a back button, a scroll wrapper and text views. Sizes in dp go through dpToPx. Buttons and
 * text views get full width, wrapped height and a 12dp bottom margin, so they stack evenly in the
 * column.
 */
package app.comment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import com.talvatro.erwofm.R;

import java.util.WeakHashMap;

public final class ViewFactory {
    public static LinearLayout createColumn(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LinearLayout layout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, so children stack top to bottom.
        layout.setOrientation(1);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.novel_text_padding);
        int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.novel_text_spacing);
        int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.novel_section_gap);
        // Left and right share one padding value, while top and bottom use separate dimensions.
        layout.setPadding(padding, paddingTop, padding, paddingBottom);
        return layout;
    }

    public static Button createButton(Context context, String text, boolean isPrimary, kotlin.jvm.functions.Function0 onClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        int style = isPrimary ? R.style.TextButtonPrimary : R.style.TextButtonCancel;
        // The style is passed as defStyleRes, so primary and cancel buttons differ only by that
        // style.
        Button button = new Button(context, null, 0, style);
        button.setText(text);
        button.setTextSize(14f);
        button.setAllCaps(false);
        // Minimum height is 48dp; at density 2.0 that is 96 px.
        button.setMinHeight(dpToPx(context, 48));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                -1,
                -2
        );
        params.bottomMargin = dpToPx(context, 12);
        button.setLayoutParams(params);

        button.setOnClickListener(new app.bookshelf.ActionClickListener(6, onClick));

        return button;
    }

    /**
     * Truncates toward zero: 3dp at density 1.5 gives 4.5, so 4 px.
     */
    public static int dpToPx(Context context, int dp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static LinearLayout createTitleBar(Context context, String title, kotlin.jvm.functions.Function0 onBack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(16);
        bar.setBackgroundColor(context.getColor(R.color.content_primary_background));

        AppCompatImageButton backButton = new AppCompatImageButton(context);
        backButton.setImageResource(R.drawable.ic_arrow_back);
        backButton.setContentDescription(context.getString(R.string.back_action));
        backButton.setBackgroundResource(R.drawable.btn_close_lighter_circle);
        backButton.setOnClickListener(new app.bookshelf.ActionClickListener(7, onBack));

        int buttonSize = context.getResources().getDimensionPixelSize(R.dimen.touch_target_size);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The back button is touch_target_size wide and title_bar_height tall.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(buttonSize, padding);
        bar.addView(backButton, backParams);

        TextView titleView = createTextView(context, title, 18f, true);
        titleView.setGravity(17);
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.touch_target_size);
        // A right padding equal to the back button's width balances that button on the left, so
        // centered text sits in the middle of the whole bar.
        titleView.setPadding(0, 0, topPadding, 0);
        titleView.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        // Zero width with weight 1 gives the title all the space left after the back button.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0,
                -2,
                1.0f
        );
        titleView.setLayoutParams(titleParams);
        // Marked as an accessibility heading so screen readers announce it as the screen's title.
        ViewCompat.setAccessibilityHeading(titleView, true);
        bar.addView(titleView);

        return bar;
    }

    public static NestedScrollView wrapInScrollView(Context context, View body) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
        NestedScrollView scrollView = new NestedScrollView(context);
        // fillViewport stretches a short body to the scroll view's height.
        scrollView.setFillViewport(true);
        scrollView.addView(body);

        ViewCompat.setOnApplyWindowInsetsListener(scrollView, new app.carousel.PaddingInsetsListener(11));

        return scrollView;
    }

    public static TextView createTextView(Context context, String text, float textSize, boolean isTitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSize);

        // Titles use text_light and bold; body text uses content_secondary_text.
        int color = isTitle ? context.getColor(R.color.text_light) : context.getColor(R.color.content_secondary_text);
        view.setTextColor(color);

        if (isTitle) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }

        // Adds 3dp between lines on top of a 1.15 multiplier.
        view.setLineSpacing(dpToPx(context, 3), 1.15f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                -1,
                -2
        );
        params.bottomMargin = dpToPx(context, 12);
        view.setLayoutParams(params);

        return view;
    }

    public static TextView createDefaultTextView(Context context, String text, float textSize, int style) {
        // Bit 4 of style selects the default text size of 14.
        return createTextView(context, text, (style & 4) != 0 ? 14f : textSize, false);
    }

    public static TextView createDefaultTextView(Context context, String text, float textSize) {
        // Style 0 keeps the given size unchanged.
        return createDefaultTextView(context, text, textSize, 0);
    }

    public static TextView createDefaultTextView(Context context, String text) {
        // Passes size 0 with style 4; 4 & 4 is non-zero, so the size becomes 14.
        return createDefaultTextView(context, text, 0f, 4);
    }
}
