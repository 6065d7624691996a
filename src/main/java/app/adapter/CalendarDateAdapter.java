/*
 * Binds each date tab of a calendar strip through BaseQuickAdapter's convert, which casts every
 * item to CalendarDateTabUi and styles one TextView from its selected and hasUpdate flags. The
 * flags set a small dot below the text, the background, the text colour, the bold weight and the
 * spoken descriptions.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;

import androidx.core.view.ViewCompat;
import app.ui.model.CalendarDateTabUi;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 日期列表Adapter
 *
 */
public final class CalendarDateAdapter extends BaseQuickAdapter {

    public CalendarDateAdapter() {
        super(R.layout.item_calendar_date, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        CalendarDateTabUi item = (CalendarDateTabUi) o;
        TextView view = holder.getView(R.id.tvDateText);
        view.setText(item.formatDisplayText());

        // The dot is 6dp converted to pixels, e.g. 18px at density 3; the padding above it is 4dp
        // converted the same way.
        int dotSize = (int) (6 * getContext().getResources().getDisplayMetrics().density);
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        // Without an update the dot is still set, only transparent, so the tab keeps the same
        // height as tabs that show one.
        dotDrawable.setColor(item.hasUpdate ?
                getContext().getColor(item.selected ? R.color.text_primary_white : R.color.tertiary_text_light) :
                Color.TRANSPARENT);
        dotDrawable.setBounds(0, 0, dotSize, dotSize);
        view.setCompoundDrawables(null, null, null, dotDrawable);
        view.setCompoundDrawablePadding((int) (4 * getContext().getResources().getDisplayMetrics().density));
        view.setSelected(item.selected);

        // The spoken date prefers paramDate and falls back to date when paramDate is blank; line
        // breaks in the display text become full-width commas so it reads as one phrase.
        view.setContentDescription(view.getContext().getString(
                item.hasUpdate ? R.string.cd_calendar_has_update : R.string.cd_calendar_date,
                StringsKt.isBlank(item.date.getParamDate()) ? item.date.getDate() : item.date.getParamDate(),
                StringsKt.replace(item.formatDisplayText(), "\n", "，", false)));
        ViewCompat.setStateDescription(view,
                getContext().getString(item.selected ? R.string.cd_selected : R.string.cd_not_selected));

        view.setBackgroundResource(item.selected ?
                R.drawable.bg_tab_selected :
                R.drawable.bg_tab_normal);

        view.setTextColor(getContext().getColor(item.selected ?
                R.color.text_primary_white :
                R.color.tertiary_text_light));

        view.getPaint().setFakeBoldText(item.selected);
    }

}
