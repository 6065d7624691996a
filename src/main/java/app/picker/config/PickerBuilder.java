package app.picker.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.Calendar;

import app.picker.CustomLayoutListener;
import app.picker.DateSelectedListener;
import app.picker.widget.DividerType;

/**
 * Options of the date picker, filled field by field by the caller before PickerPopup is built.
 * type tells which wheels show (year, month, day, hour, minute, second); date is the preselected
 * day, startDate and endDate bound the choice.
 */
public final class PickerBuilder {
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int textSize = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public boolean centerLabelOnly;
    public boolean cyclic;
    public Typeface typeface = Typeface.MONOSPACE;
    public DividerType dividerType = DividerType.FILL;
    public int itemsVisibleCount = 9;
    public Context context;
    public DateSelectedListener timeSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomLayoutListener customListener;
    public String cancelText;
    public String confirmText;
    public String titleText;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    /** The view the picker is added to; PickerPopup takes the activity's decor view when unset. */
    public ViewGroup decorView;
}
