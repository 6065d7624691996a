package app.picker.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Calendar;

import app.picker.config.PickerBuilder;

/**
 * The date picker as a bottom panel over the activity: options.layoutRes (wired by
 * options.customListener) above a day picker that starts at options.date and is bounded by
 * startDate and endDate. The caller adds rootView to options.decorView and plays inAnimation on
 * contentContainer; submitSelection() hands the chosen day to options.timeSelectListener.
 */
public final class PickerPopup {
    public final PickerBuilder options;
    public final View rootView;
    public final ViewGroup contentContainer;
    public final Animation inAnimation;
    public boolean isShowing;
    private final DatePicker datePicker;

    public PickerPopup(PickerBuilder options) {
        this.options = options;
        Context context = options.context;
        if (options.decorView == null) {
            options.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dimmed area outside the panel closes the picker without a selection.
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        datePicker = new DatePicker(context);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        panel.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.rootView = root;
        this.contentContainer = panel;
        // Slides the panel up from below its own height.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300L);
        this.inAnimation = slideIn;
    }

    /** Hands the picked day, at midnight, to the options' select listener. */
    public void submitSelection() {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        options.timeSelectListener.onDateSelected(picked.getTime());
    }

    /** Removes the picker from the decor view; nothing happens when it is not showing. */
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        options.decorView.removeView(rootView);
    }
}
