/*
 * Turns a timestamp string into a localized label: just now, minutes or hours ago, yesterday or
 * the day before with the clock time, or a plain date. parseTimestamp tries each UTC pattern in
 * DATE_PATTERNS in order, then a local-time fallback. formatRelativeTime compares the parsed
 * millis against the current clock and returns the trimmed input unchanged when nothing parses.
 */
package app.bookshelf

import android.content.Context
import com.talvatro.erwofm.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {

    // 支持的时间格式
    @JvmField
    val DATE_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSX"
    )

    fun formatRelativeTime(context: Context, item: String?): String {
        val timestampStr = item?.trim().orEmpty()
        if (timestampStr.isEmpty()) return ""

        val timestamp = parseTimestamp(timestampStr) ?: return timestampStr

        val now = System.currentTimeMillis()
        // A timestamp in the future gives a negative diff, which lands in the "just now" branch.
        val diff = now - timestamp

        return when {
            diff < 60 * 1000L -> context.getString(R.string.time_just_now)
            diff < 60 * 60 * 1000L -> {
                // Integer division floors, e.g. a diff of 150000 ms gives 2 minutes and 119999 ms
                // gives 1.
                val minutes = (diff / (60 * 1000L)).toInt()
                if (minutes == 1) context.getString(R.string.time_minute_ago) else context.getString(R.string.time_minutes_ago, minutes)
            }
            diff < 24 * 60 * 60 * 1000L -> {
                val hours = (diff / (60 * 60 * 1000L)).toInt()
                if (hours == 1) context.getString(R.string.time_hour_ago) else context.getString(R.string.time_hours_ago, hours)
            }
            else -> {
                val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
                val todayCalendar = Calendar.getInstance().apply { timeInMillis = now }

                // 重置时间到12点进行比较
                calendar.set(Calendar.HOUR_OF_DAY, 12)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                todayCalendar.set(Calendar.HOUR_OF_DAY, 12)
                todayCalendar.set(Calendar.MINUTE, 0)
                todayCalendar.set(Calendar.SECOND, 0)
                todayCalendar.set(Calendar.MILLISECOND, 0)

                // With both calendars pinned to noon, the loop counts whole calendar days and
                // stops at 3. For example, a stamp at 23:00 two days ago gives d=2 after one step,
                // which still falls before today's noon; the second step does not, so the count
                // stops there. Any result other than 1 or 2 falls back to a plain date.
                val days = if (calendar.before(todayCalendar)) {
                    // 计算相差天数
                    var d = 1
                    val tempCal = calendar.clone() as Calendar
                    while (d < 3) {
                        tempCal.add(Calendar.DAY_OF_YEAR, 1)
                        if (!tempCal.before(todayCalendar)) break
                        d++
                    }
                    d
                } else {
                    0
                }

                // No time zone is set, so the clock time uses the device's default zone.
                val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

                when (days) {
                    1 -> context.getString(R.string.time_yesterday, timeStr)
                    2 -> context.getString(R.string.time_before_yesterday, timeStr)
                    else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
                }
            }
        }
    }

    @JvmStatic
    fun parseTimestamp(timestamp: String): Long? {
        val gmtTimeZone = TimeZone.getTimeZone("UTC")
        // A new formatter is built for each pattern; a parse failure just moves on to the next
        // pattern.
        for (pattern in DATE_PATTERNS) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                sdf.timeZone = gmtTimeZone
                val date = sdf.parse(timestamp)
                if (date != null) return date.time
            } catch (e: Exception) {
                // ignore
            }
        }
        // fallback to simple parse
        return try {
            // Unlike the patterns above, this fallback reads the string in the device's default
            // time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(timestamp)?.time
        } catch (e: Exception) {
            null
        }
    }
}
