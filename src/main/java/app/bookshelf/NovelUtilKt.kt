/*
 * Utility functions for the novel reader, grouped by concern: reading progress, media and MIME
 * helpers, locale handling, the agreement checkbox, session identity, VIP product choice, and text
 * formatting. saveReadingProgress writes a shelf entry under NovelShelf.LOCK and stores reader
 * settings in the "novel_reading" preferences under "settings". loadReadingSettings reads that
 * same key back. applySavedLocale uses savedLanguage, and currentLanguageTag produces the same
 * underscore form. bindAgreementText keeps its checked flag in a local variable and returns a
 * getter for it, and updateCheckState repeats its rendering for a flag held in a Ref.BooleanRef.
 */
@file:JvmName("NovelUtilKt")
package app.bookshelf

import com.talvatro.erwofm.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import appcontext.AppContextHolder

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.InvitedUserBean
import com.talvatro.erwofm.network.bean.NewsBean
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.network.bean.SeriesListBean
import com.talvatro.erwofm.network.bean.Tag
import com.talvatro.erwofm.network.bean.VipProductBean

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URI
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

// Pairs of file extension and MIME type; the last matching extension wins.
val MIME_TYPES: Array<Array<String>> = arrayOf(
    arrayOf("", "video/3gpp"),
    arrayOf(".apk", "application/vnd.android.package-archive"),
    arrayOf("", ""),
    arrayOf(".avi", "video/x-msvideo"),
    arrayOf(".bin", "application/octet-stream"),
    arrayOf(".bmp", "image/bmp"),
    arrayOf("", "text/plain"),
    arrayOf(".class", "application/octet-stream"),
    arrayOf(".conf", "text/plain"),
    arrayOf("", "text/plain"),
    arrayOf(".doc", "application/msword"),
    arrayOf("", "application/octet-stream"),
    arrayOf(".gif", "image/gif"),
    arrayOf(".gtar", "application/x-gtar"),
    arrayOf("", "application/x-gzip"),
    arrayOf("", "text/plain"),
    arrayOf("", "text/html"),
    arrayOf(".html", "text/html"),
    arrayOf(".jar", "application/java-archive"),
    arrayOf(".java", "text/plain"),
    arrayOf(".jpeg", "image/jpeg"),
    arrayOf(".jpg", "image/jpeg"),
    arrayOf("", "application/x-javascript"),
    arrayOf(".log", "text/plain"),
    arrayOf("", "audio/x-mpegurl"),
    arrayOf("", "audio/mp4a-latm"),
    arrayOf("", "audio/mp4a-latm"),
    arrayOf("", "audio/mp4a-latm"),
    arrayOf("", "video/vnd.mpegurl"),
    arrayOf("", "video/x-m4v"),
    arrayOf("", "video/quicktime"),
    arrayOf("", "audio/x-mpeg"),
    arrayOf("", "audio/x-mpeg"),
    arrayOf("", "video/mp4"),
    arrayOf("", "application/vnd.mpohun.certificate"),
    arrayOf("", "video/mpeg"),
    arrayOf(".mpeg", "video/mpeg"),
    arrayOf("", "video/mpeg"),
    arrayOf("", "video/mp4"),
    arrayOf(".mpga", "audio/mpeg"),
    arrayOf(".msg", "application/vnd.ms-outlook"),
    arrayOf(".ogg", "audio/ogg"),
    arrayOf(".pdf", "application/pdf"),
    arrayOf(".png", "image/png"),
    arrayOf("", "application/vnd.ms-powerpoint"),
    arrayOf("", "application/vnd.ms-powerpoint"),
    arrayOf(".prop", "text/plain"),
    arrayOf("", "application/x-rar-compressed"),
    arrayOf("", "text/plain"),
    arrayOf("", "audio/x-pn-realaudio"),
    arrayOf("", "application/rtf"),
    arrayOf("", "text/plain"),
    arrayOf("", "application/x-tar"),
    arrayOf("", "application/x-compressed"),
    arrayOf(".txt", "text/plain"),
    arrayOf(".wav", "audio/x-wav"),
    arrayOf("", ""),
    arrayOf("", ""),
    arrayOf("", "application/vnd.ms-works"),
    arrayOf(".xml", "text/plain"),
    arrayOf("", "application/x-compress"),
    arrayOf(".zip", "application/zip"),
    arrayOf("", "*/*")
)

val prefsHelper = AppHelper

internal fun mediaType(mimeType: String) = if (mimeType.lowercase(Locale.ROOT).startsWith("")) "" else ""
/**
 * A bare number is read as seconds. Otherwise it parses "m:s" or "h:m:s", and any part that is not
 * a number counts as zero. For example, "1:02:03" gives (3600 + 120 + 3) * 1000 = 3723000, "90"
 * gives 90000, and "1:2:3:4" gives 0.
 */
internal fun parseDurationMillis(value: String?): Long {
    if (value.isNullOrBlank()) return 0L
    value.toLongOrNull()?.let { return it * 1000 }

    val parts = value.split(":")
    return when (parts.size) {
        2 -> ((parts[0].toLongOrNull() ?: 0L) * 60 +
            (parts[1].toLongOrNull() ?: 0L)) * 1000
        3 -> ((parts[0].toLongOrNull() ?: 0L) * 3600 +
            (parts[1].toLongOrNull() ?: 0L) * 60 +
            (parts[2].toLongOrNull() ?: 0L)) * 1000
        else -> 0L
    }
}
@JvmName("getNewsFileNames")
internal fun NewsBean.fileNames(): List<String> {
    val structured = newsFileList.map { it.trim() }.filterNot { it.isBlank() }
    if (structured.isNotEmpty()) return structured
    return (newsFiles?.trim() ?: "")
        .takeIf { it.isNotEmpty() }
        ?.split(',', ';', '|')
        .orEmpty()
        .map { it.trim() }
        .filterNot { it.isBlank() }
}
internal fun saveReadingProgress(
    context: Context,
    active: NovelSession,
    shelf: NovelShelf?,
    book: NovelBook,
    snapshot: JsonObject
): Boolean {
    // A snapshot from a session that is no longer current, or one that is not "ready", is dropped
    // without writing but still reported as success.
    if (!active.isCurrent || snapshot["status"]?.asString != "ready") return true
    val position = snapshot["position"] as? JsonObject

    // The shelf is written only when both a shelf and a position object exist. requireNotNull
    // throws if the book has no seriesId. The find-then-save pair runs under NovelShelf.LOCK, so
    // another holder of the lock cannot save between the lookup and the write. An existing entry
    // is copied with the new book data, current time, version and position, and a fresh entry is
    // used when none exists.
    val progressSaved = if (shelf != null && position != null) {
        val seriesId = requireNotNull(book.seriesId)
        synchronized(NovelShelf.LOCK) {
            shelf.saveEntry(
                (shelf.findEntry(seriesId) ?: NovelShelfEntry())
                    .let { NovelShelfEntry.copy(it,
                        book, false,
                        System.currentTimeMillis(),
                        book.version,
                        position, 2)
                    }
            )
        }
    } else {
        true
    }

    val settingsSaved = (snapshot["settings"] as? JsonObject)?.let { settings ->
        val preferences = context.getSharedPreferences("novel_reading", Context.MODE_PRIVATE)
        val encoded = settings.toString()
        // The write is skipped when the stored JSON text already equals the new text. Otherwise
        // commit() writes synchronously and its boolean becomes the result. A snapshot without a
        // settings object counts as saved.
        preferences.getString("settings", "{}") == encoded ||
            preferences.edit().putString("settings", encoded).commit()
    } ?: true

    return progressSaved && settingsSaved
}
/**
 * Reads the key that saveReadingProgress writes. Malformed JSON throws a RuntimeException from
 * Gson and yields an empty object, as does a null parse result.
 */
internal fun loadReadingSettings(context: Context): JsonObject = try {
    Gson().fromJson(
        context.getSharedPreferences("novel_reading", Context.MODE_PRIVATE)
            .getString("settings", "{}"),
        JsonObject::class.java
    ) ?: JsonObject()
} catch (e: RuntimeException) {
    JsonObject()
}
@Suppress("UNCHECKED_CAST")
internal fun Any.toParamMap(): HashMap<String, String> {
    val m = HashMap<String, String>()
    try {
        for (property in this::class.memberProperties) {
            val v = (property as? KProperty1<Any, *>)?.get(this)
            if (v != null) m[property.name] = v.toString()
        }
        return m
    } catch (e: Exception) {
        throw IllegalArgumentException("Unable to convert request parameters", e)
    }
}
/**
 * Only 1 means liked, and any other value means not liked. The count moves only when the state
 * actually changes and never drops below zero. For example, with isLike 1 and likeCount 0, calling
 * with 0 sets isLike to 0 and leaves likeCount at 0. Repeating the same value changes nothing.
 */
internal fun CommentListBean.applyLikeState(like: Int) {
    val enabled = like == 1
    val old = isLike == 1
    isLike = if (enabled) 1 else 0
    when {
        !old && enabled -> likeCount += 1
        old && !enabled -> likeCount = (likeCount - 1).coerceAtLeast(0)
    }
}
/**
 * "zh_TW" becomes Locale("zh", "TW") and "en" becomes Locale("en"). Only the first two underscore
 * parts are used. Besides returning a reconfigured context, it also sets the process-wide default
 * LocaleList. With nothing saved, the receiver is returned unchanged.
 */
fun Context.applySavedLocale(): Context {
    val saved = savedLanguage(this) ?: return this
    val locale = if ("_" in saved) saved.split("_").let { parts -> Locale(parts[0], parts[1]) } else Locale(saved)
    return createConfigurationContext(Configuration(resources.configuration).apply {
        setLocale(locale)
        setLocales(LocaleList(locale))
        LocaleList.setDefault(LocaleList(locale))
    })
}
/**
 * Blocks the calling thread until the empty task submitted to NovelShelf.executor has run. get()
 * rethrows an execution failure or interruption.
 */
internal fun awaitPendingTasks() {
    NovelShelf.executor.submit {}.get()
}
internal fun bindAgreementText(
    context: Context,
    box: ImageView,
    text: TextView,
    onChanged: () -> Unit,
    prefixRes: Int,
    checked: Boolean,
): () -> Boolean {
    // The checked state lives only in this captured variable. The click listeners, the
    // accessibility delegate and the returned getter all read or flip the same value.
    var agreed = checked
    fun render() {
        box.isSelected = agreed
        ViewCompat.setStateDescription(box, if (agreed) "" else "")
        box.setImageResource(if (agreed) R.mipmap.novel_util_kt_box_agreed else R.mipmap.novel_util_kt_agreed_box_agreed)
    }
    // render() runs before onChanged(), so the callback sees the box already updated. The callback
    // can read the new value through the returned getter.
    fun toggle() {
        agreed = !agreed
        render()
        onChanged()
    }

    render()
    // Node info is rebuilt from the live flag each time, so screen readers announce the box as a
    // checkable control with its current state.
    ViewCompat.setAccessibilityDelegate(box, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isCheckable = true
            info.isChecked = agreed
        }
    })
    box.setBackgroundResource(R.drawable.novel_util_kt_box)
    box.setOnClickListener { toggle() }

    val agreement = context.getString(prefixRes)
    val terms = context.getString(R.string.agreement_terms)
    val privacy = context.getString(R.string.agreement_privacy)
    val and = context.getString(R.string.agreement_and)
    val clause = context.getString(R.string.agreement_children_privacy)
    // Spans are placed by running offsets over the concatenated string, with flag 33 being
    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For lengths 5, 4, 6, 1 and 8, the terms link covers 5 to
    // 9, privacy 9 to 15, the joining word 15 to 16 and the clause 16 to 24. Changing the
    // concatenation order requires moving these offsets with it.
    text.text = SpannableString(agreement + terms + privacy + and + clause).apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.agreement_text)), 0, agreement.length, 33)
        var start = agreement.length
        var end = start + terms.length
        setSpan(ColoredClickableSpan(AgreementOpener(context, 0), ContextCompat.getColor(context, R.color.agreement_link), 0), start, end, 33)
        start = end
        end += privacy.length
        setSpan(ColoredClickableSpan(AgreementOpener(context, 1), ContextCompat.getColor(context, R.color.agreement_link), 0), start, end, 33)
        start = end
        end += and.length
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.agreement_text)), start, end, 33)
        start = end
        end += clause.length
        setSpan(ColoredClickableSpan(AgreementOpener(context, 2), ContextCompat.getColor(context, R.color.agreement_link), 0), start, end, 33)
    }
    // Clickable spans receive taps only with LinkMovementMethod set. The transparent highlight
    // hides the selection color on press.
    text.movementMethod = LinkMovementMethod.getInstance()
    text.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    // The whole text view is also a toggle target, alongside the box.
    text.setOnClickListener { toggle() }
    return { agreed }
}
/**
 * The token is sent only when logged in. The identity is "guest" when logged out, or "user:<id>"
 * when the stored id is a positive decimal of up to 19 digits that fits in a Long, and null
 * otherwise. For example, "9999999999999999999" passes the regex but overflows Long, so the
 * identity is null.
 */
internal fun currentSession(): NovelSession {
    val loggedIn = SessionManager.isLoggedIn()
    val identity = AppHelper.getPrefString("useId")
    return NovelSession(
        SessionManager.sessionVersion.get(),
        if (loggedIn) AppHelper.getPrefString("Token") else "",
        when {
            !loggedIn -> "guest"
            identity.matches(Regex("[1-9][0-9]{0,18}")) && identity.toLongOrNull() != null -> "user:$identity"
            else -> null
        }
    )
}
/**
 * Returns null for infinite, NaN or negative sales, or for downloads of zero or less. Otherwise it
 * divides with half-up rounding to two places, so 10.0 over 3 gives "3.33" and 0.005 over 1 gives
 * "0.01".
 */
internal fun averagePrice(sales: Double, downloads: Int) = if (
    !(sales.isInfinite() || sales.isNaN() || sales < 0.0 || downloads <= 0)
) {
    BigDecimal.valueOf(sales).divide(BigDecimal.valueOf(downloads.toLong()), 2, RoundingMode.HALF_UP).toPlainString()
} else {
    null
}
// Prefers the last chosen product, then a monthly one, then one with a tip, then the first.
@JvmName("findVipProductIndex")
internal fun ArrayList<VipProductBean>.preferredProductIndex(lastProductId: Long): Int {
    // Each step falls through to the next only when indexOfFirst finds nothing. The order is the
    // last product, then a duration of 28 to 31, then a non-blank tip, then index 0. An empty list
    // gives -1. For example, with no id match and a 30-day product at index 2, the result is 2.
    val p = indexOfFirst { product -> product.productId == lastProductId }.takeIf { idx -> idx >= 0 } ?: return indexOfFirst { product -> product.vipDuration in 28..31 }.takeIf { idx -> idx >= 0 } ?: indexOfFirst { product -> !product.tip.isBlank() }.takeIf { idx -> idx >= 0 } ?: if (!isEmpty()) 0 else -1
    return p
}
/**
 * Takes the first non-blank value among the trimmed nickname, the trimmed username and a positive
 * userId. "--" is shown when none qualifies.
 */
internal fun InvitedUserBean.displayName() = (listOf(
    nickname?.trim().orEmpty(),
    username?.trim().orEmpty(),
    userId.takeIf { it > 0L }?.toString().orEmpty()
).firstOrNull { value -> value.isNotBlank() } ?: "").ifBlank { "--" }
/**
 * Keeps products with status 1, a positive productId and a finite non-negative price, in their
 * original order.
 */
internal fun List<VipProductBean>.validPackages() = buildList {
    for (item in this@validPackages) {
        if (item.status == 1 && item.productId > 0L && !item.price.isInfinite() && !item.price.isNaN() && item.price >= 0.0) add(item)
    }
}
/**
 * Counts below 1000, including negatives, print as is. Counts from 10,000 up are scaled by ten
 * thousand, and the rest by a thousand. For example, 12345 becomes 1.2345, which formatRounded
 * rounds to 1.2.
 */
internal fun Int.formatPlayCount() = toLong().let { count ->
    when {
        count < 1000L -> count.toString()
        count >= 10_000L -> formatRounded(count / 10_000.0, "")
        else -> formatRounded(count / 1_000.0, "")
    }
}
/**
 * The input is milliseconds, and leftover milliseconds are truncated. Minutes are not wrapped into
 * hours, so 125999 gives 125 seconds, split into 2 and 5.
 */
internal fun Int.formatDuration(): String = when {
    this <= 0 -> "00:00"

    else -> {
        val seconds = this / 1000
        String.format(Locale.getDefault(), "", seconds / 60, seconds % 60)
    }
}
/**
 * The separator string is inserted only when both the tag names and the status text are non-blank.
 * Otherwise whichever part exists is returned, possibly empty.
 */
internal fun SeriesListBean.buildSeriesStatusLine(context: Context): String {
    val tags = tags.joinTagNames()
    val status = serializationStatus.serializationStatusText(context)
    return when {
        tags.isNotBlank() && status.isNotBlank() -> "$tags${context.getString(R.string.tags_status_separator)}$status"
        tags.isNotBlank() -> tags
        else -> status
    }
}
/**
 * Rounds to one decimal place through roundToInt. A whole result drops the fraction, so 2.96
 * becomes 29.6, then 30, then 3.0, printed as "3" plus the suffix. By contrast, 1.2345 rounds to
 * 1.2 and takes the formatted branch.
 */
internal fun formatRounded(value: Double, suffix: String): String {
    val rounded = (value * 10).roundToInt() / 10.0
    return if (rounded % 1.0 == 0.0) {
        "${rounded.toInt()}$suffix"
    } else {
        String.format(Locale.getDefault(), "" + suffix, rounded)
    }
}
/**
 * The two known statuses map to localized strings. Any other value passes through unchanged, and
 * null becomes empty.
 */
internal fun String?.serializationStatusText(context: Context) = when (this) {
    "completed" -> context.getString(R.string.status_completed)
    "ongoing" -> context.getString(R.string.status_ongoing)
    else -> this.orEmpty()
}
/**
 * A null list and null or blank tag names contribute nothing.
 */
internal fun List<Tag>?.joinTagNames(): String =
    orEmpty().mapNotNull { it.name?.takeIf(String::isNotBlank) }.joinToString("")
/**
 * Accepts only an https link to the fixed share host with no user info and the default port, or an
 * app link whose host is "invite". The query is taken from the raw query, or else from the part of
 * the fragment after '?'. The first pair keyed inviteCode or invite_code is URL-decoded and kept
 * if it matches the pattern. Any parse or decode exception ends in null through runCatching.
 */
internal fun extractInviteCode(url: String?): String? {
    return runCatching {
        val uri = URI(url.orEmpty())
        val supportedNetworkLink =
            uri.scheme == "https" && uri.host == "share.example" && uri.userInfo == null && (uri.port == -1 || uri.port == 443)
        val supportedAppLink = uri.scheme == "" && uri.host == "invite"
        if (!supportedNetworkLink && !supportedAppLink) return@runCatching null

        val query = uri.rawQuery ?: uri.rawFragment?.substringAfter('?', "").orEmpty()
        query
            .split(*charArrayOf())
            .firstNotNullOfOrNull { pair ->
                pair.split(*charArrayOf(), limit = 2).takeIf { it.size == 2 && it[0] in setOf("inviteCode", "invite_code") }
                    ?.get(1)
                    ?.let { java.net.URLDecoder.decode(it, "UTF-8") }
                    ?.takeIf { it.matches(Regex("")) }
            }
    }.getOrNull()
}
/**
 * "en-US" becomes "en_US", the same underscore form that applySavedLocale splits.
 */
internal fun currentLanguageTag(context: Context): String =
    context.resources.configuration.locales[0].toLanguageTag().replace("-", "_")
fun mimeTypeOf(file: File): String {
    val name = file.name
    val dot = name.lastIndexOf(".")
    var type = "*/*"
    if (dot < 0) return "*/*"
    val extension = name.substring(dot, name.length).lowercase(Locale.getDefault())
    if (extension == "") return "*/*"
    for (i in 0 until 63) {
        if (extension == MIME_TYPES[i][0]) type = MIME_TYPES[i][1]
    }
    return type
}
/**
 * A missing or blank value returns null, which makes applySavedLocale leave the context as it is.
 */
fun savedLanguage(context: Context): String? {
    val language = context.getSharedPreferences("tianjv_" + context.packageName, Context.MODE_PRIVATE)
        .getString("Language", "")
    return if (language == null || language.isBlank()) null else language
}
/**
 * Requires a positive id, a title that still has non-blank text after the prefix is removed, and
 * at least one entry from fileNames().
 */
internal fun NewsBean.isValidNews(): Boolean =
    newsId > 0L && title.trim().startsWith("") && title.trim().removePrefix("").trim().isNotBlank() && fileNames().isNotEmpty()
@SuppressLint("InflateParams")
internal fun showToast(text: String) {
    if (text.isBlank()) return
    val view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.layout_novel_util_kt, null)
    (view.findViewById<View>(R.id.toast_text) as TextView).text = text
    Toast(AppContextHolder.getAppContext()).apply {
        duration = Toast.LENGTH_SHORT; setView(view); setGravity(Gravity.CENTER, 0, 0)
    }.show()
}
/**
 * Returns false for blank text or when no terms are given.
 */
internal fun containsAny(text: String, vararg terms: String) = !text.isBlank() && terms.any(text::contains)
/**
 * Page 1 replaces the list, and later pages append. Comments with blank ids are dropped.
 * distinctBy keeps the first occurrence, so a copy already in current wins over an incoming
 * duplicate.
 */
internal fun mergeUniqueComments(
    current: List<CommentListBean>,
    incoming: List<CommentListBean>,
    page: Int
) = (if (page == 1) incoming else current + incoming)
    .filterNot { comment -> comment.commentId.isBlank() }.distinctBy(CommentListBean::commentId)
/**
 * Drops everything up to the first space, then cuts a time such as "12:34:56" to "12:34" when the
 * third character is a colon. Other shapes are returned trimmed but otherwise unchanged.
 */
internal fun extractClockTime(raw: String?): String {
    var time = raw?.trim().orEmpty()
    if (time.isBlank()) return ""
    val space = time.indexOf(' ')
    if (space >= 0) time = time.substring(space + 1).trim()
    if (time.length >= 5 && time[2] == ':') time = time.substring(0, 5)
    return time
}
internal fun String?.toShortDateTime() = this?.trim().orEmpty().replace('T', ' ').substringBefore("").take(16)

/**
 * One page of the novel search for the search screen: the rows of [api.NovelApi.searchNovels]
 * for keyword and page, at most size of them. A failure is thrown to the caller.
 */
internal suspend fun mapAndEmit(keyword: String, page: Int, size: Int): List<NovelBook> =
    api.NovelApi().searchNovels(keyword, page, null).rows.orEmpty().take(size)

/** A search row that is a showable novel, by the rule of AppHelper.filterVisibleBooks. */
internal fun isNovel(book: NovelBook): Boolean = AppHelper.filterVisibleBooks(listOf(book)).isNotEmpty()

/**
 * The error state of a failed novel search: the error's own message, or the search-error text
 * when it has none.
 */
internal fun toNovelErrorUiState(error: Throwable): viewmodel.UiState.Error =
    viewmodel.UiState.Error(error.message ?: AppContextHolder.getAppContext().getString(com.talvatro.erwofm.R.string.search_novel_error))

/**
 * The valid packages of [validPackages] in an ArrayList, the form the Java pay screens keep them in
 * (OpenVipOrderHandler, ReaderVipInfoAction, VipProductCallback) before picking one by
 * findVipProductIndex.
 */
fun filterValidVipProducts(products: List<VipProductBean>): ArrayList<VipProductBean> = ArrayList(products.validPackages())
/**
 * bindAgreementText's render() for a flag held in a Ref.BooleanRef, the form CheckedToggleListener
 * passes: the box's selected state, state description and icon follow the flag.
 */
internal fun updateCheckState(box: ImageView, checked: kotlin.jvm.internal.Ref.BooleanRef) {
    box.isSelected = checked.element
    ViewCompat.setStateDescription(box, if (checked.element) "" else "")
    box.setImageResource(if (checked.element) R.mipmap.novel_util_kt_box_agreed else R.mipmap.novel_util_kt_agreed_box_agreed)
}
