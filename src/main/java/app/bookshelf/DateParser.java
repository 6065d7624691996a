/*
 * Parses timestamp text into epoch milliseconds as a BigDecimal and returns null for text it
 * cannot read. The trimmed text must match the pattern as a whole. The date and time are then
 * parsed strictly in a zone taken from the optional offset, and any fractional seconds are added
 * as parts of a millisecond.
 */
package app.bookshelf;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class DateParser {

    /**
     * Group 1 is date and time with a space or T between them, group 2 is up to nine fraction
     * digits, and group 3 is Z or a signed offset with or without a colon; a missing group reads
     * as an empty string.
     */
    public static final Regex timestampPattern = new Regex("([0-9]{4}-[0-9]{2}-[0-9]{2}[ T][0-9]{2}:[0-9]{2}:[0-9]{2})(?:\\.([0-9]{1,9}))?(Z|[+-][0-9]{2}:?[0-9]{2})?");

    /** Parses a timestamp into epoch milliseconds, keeping the fractional part. */
    public static BigDecimal parseTimestamp(String value) {
        String trimmed;
        if (value != null) {
            trimmed = StringsKt.trim(value).toString();
        } else {
            trimmed = null;
        }
        String input = trimmed == null ? "" : trimmed;
        MatchResult matchResultImpl = timestampPattern.matchEntire(input);
        if (matchResultImpl == null) {
            return null;
        }
        String offset = (String) (matchResultImpl.getGroupValues()).get(3);
        TimeZone timeZone;
        // With no offset the text is read in the device's default zone.
        if (offset.length() == 0) {
            timeZone = TimeZone.getDefault();
        } else if (offset.equals("Z")) {
            timeZone = TimeZone.getTimeZone("UTC");
        } else {
            String offsetDigits = offset.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offsetDigits, "substring(...)");
            String hoursMinutes = StringsKt.replace(offsetDigits, ":", "", false);
            // Offsets beyond 18 hours or 59 minutes are refused; +0530 and +05:30 both give the
            // digits 0530, hours 05 and minutes 30.
            if (Integer.parseInt(StringsKt.take(hoursMinutes, 2)) > 18 || Integer.parseInt(StringsKt.takeLast(hoursMinutes, 2)) > 59) {
                return null;
            }
            StringBuilder builder = new StringBuilder("GMT");
            if (offset.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // Rebuilds the offset in the GMT+05:30 form that TimeZone.getTimeZone accepts.
            timeZone = TimeZone.getTimeZone(builder.append(offset.charAt(0)).append(StringsKt.take(hoursMinutes, 2)).append(':')
                    .append(StringsKt.takeLast(hoursMinutes, 2)).toString());
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        simpleDateFormat.setLenient(false);
        simpleDateFormat.setTimeZone(timeZone);
        String dateTime = StringsKt.replace((String) (matchResultImpl.getGroupValues()).get(1), 'T', ' ', false);
        ParsePosition parsePosition = new ParsePosition(0);
        Date date = simpleDateFormat.parse(dateTime, parsePosition);
        if (date == null) {
            return null;
        }
        long time = date.getTime();
        // Fails when the parser stopped before the end of the date-time text.
        if (parsePosition.getIndex() != dateTime.length()) {
            return null;
        }
        String fraction = (String) (matchResultImpl.getGroupValues()).get(2);
        // Fraction digits become milliseconds: ".5" gives 0.5 shifted three places, or 500 ms, and
        // ".1234567" gives 123.4567 ms, which BigDecimal keeps exactly.
        return BigDecimal.valueOf(time).add(fraction.length() == 0 ? BigDecimal.ZERO : new BigDecimal("0.".concat(fraction)).movePointRight(3));
    }
}
