/*
 * Holds one calendar date for a tab, with selected and hasUpdate flags, and turns it into a
 * two-line label. formatDisplayText shows month/day on the first line. The second line is "今天"
 * when the date equals today's yyyy-MM-dd string; otherwise it is the bean's week text. Blank
 * lines are dropped. equals, hashCode and toString cover the date and both flags.
 */
package app.ui.model;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.talvatro.erwofm.network.bean.CalendarDateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDateTabUi {
    public final CalendarDateBean date;
    /**
     * Public and non-final, so it can change after construction; the constructor always starts it
     * at false.
     */
    public boolean hasUpdate;
    public boolean selected;

    public CalendarDateTabUi(CalendarDateBean calendarDateBean, boolean selected) {
        Intrinsics.checkNotNullParameter(calendarDateBean, "date");
        this.date = calendarDateBean;
        this.selected = selected;
        this.hasUpdate = false;
    }

    public final String formatDisplayText() {
        // Today's date in the default locale, zero-padded; it is compared with paramDate by exact
        // string equality, so an unpadded month or day never counts as today.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        CalendarDateBean calendarDateBean = this.date;
        Intrinsics.checkNotNullParameter(calendarDateBean, "bean");
        String paramDate = calendarDateBean.getParamDate();
        // A blank paramDate falls back to the bean's date text, for both the regex match and the
        // today test.
        if (StringsKt.isBlank(paramDate)) {
            paramDate = calendarDateBean.getDate();
        }
        // Month and day may have one or two digits. parseInt drops leading zeros, so month 03 and
        // day 05 give "3/5".
        // month/day taken from the yyyy-MM-dd date, otherwise the bean's date text
        MatchResult match = new Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})").find(paramDate, 0);
        String date;
        if (match == null || (date = Integer.parseInt((String) match.getGroupValues().get(2)) + "/" + Integer.parseInt((String) match.getGroupValues().get(3))) == null) {
            date = calendarDateBean.getDate();
        }
        // A one-character week value gets the 周 prefix; a longer one is used unchanged.
        Iterable iterable = CollectionsKt.listOf(new String[]{date, paramDate.equals(format) ? "今天" : calendarDateBean.getWeek().length() == 1 ? "周" + calendarDateBean.getWeek() : calendarDateBean.getWeek()});
        ArrayList list = new ArrayList();
        for (Object next : iterable) {
            // A blank entry is removed, so an empty week leaves only the date line with no
            // trailing newline.
            if (!StringsKt.isBlank((String) next)) {
                list.add(next);
            }
        }
        // The limit -1 means no truncation, so the "..." marker never appears.
        return CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDateTabUi)) {
            return false;
        }
        CalendarDateTabUi calendarDateTabUi = (CalendarDateTabUi) obj;
        // Both flags take part in equality, so changing selected or hasUpdate changes both equals
        // and hashCode.
        if (!Intrinsics.areEqual(this.date, calendarDateTabUi.date) || this.selected != calendarDateTabUi.selected || this.hasUpdate != calendarDateTabUi.hasUpdate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as (date hash * 31 + selected hash) * 31 + hasUpdate hash.
        return Boolean.hashCode(this.hasUpdate) + ((this.date.hashCode() * 31 + Boolean.hashCode(this.selected)) * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("CalendarDateTabUi(date=").append(this.date).append(", selected=").append(this.selected).append(", hasUpdate=").append(this.hasUpdate).append(')').toString();
    }
}
