package app.bookshelf

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatro.erwofm.ProjectApplication
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.bean.WatchDramaBean
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.FeedbackTypeBean
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.network.bean.PlayRecordsBean
import com.talvatro.erwofm.network.bean.PopupBean
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.activity.SearchActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import com.talvatro.erwofm.ui.activity.SeriesRankActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI
import java.net.URLDecoder
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object AppHelper {
    /**
     * 获取全局 SharedPreferences
     */
    @JvmStatic
    val prefs: SharedPreferences
        get() {
            val context = ProjectApplication.instance.applicationContext
            // The file name joins a fixed prefix with the package name, so builds with different
            // application ids keep separate stores; MODE_PRIVATE keeps the file to this app.
            return context.getSharedPreferences("tianjv_" + context.packageName, Context.MODE_PRIVATE)
        }

    /**
     * 存入 String
     */
    fun setPrefString(key: String, value: String?) {
        // The core-ktx edit block applies asynchronously by default; passing null removes the key,
        // so a later getPrefString returns "".
        prefs.edit { putString(key, value) }
    }

    /**
     * 存入 Long
     */
    fun setPrefLong(key: String, value: Long) {
        prefs.edit { putLong(key, value) }
    }

    /**
     * 获取 String
     */
    @JvmStatic
    fun getPrefString(key: String): String {
        // The non-null default means a missing key yields "", so callers cannot tell an absent key
        // from a stored empty string.
        return prefs.getString(key, "")!!
    }

    /**
     * 存入 Int
     */
    fun setPrefInt(value: Int, key: String) {
        // Note the argument order here is value first, then key, unlike setPrefString and
        // setPrefLong.
        prefs.edit { putInt(key, value) }
    }

    /**
     * 批量编辑 SharedPreferences 并提交
     */
    fun editPrefs(action: SharedPreferences.Editor.() -> Unit) {
        // All puts and removes made inside the action are written in one batch, applied
        // asynchronously like the single setters.
        prefs.edit(action = action)
    }

    /**
     * 将东八区时间字符串转为相对时间描述；无法解析时原样返回
     */
    @JvmStatic
    fun relativeTime(raw: String, isChinese: Boolean): String {
        val now = System.currentTimeMillis()
        val zone = TimeZone.getTimeZone("GMT+08:00")
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
            // Strict parsing rejects out-of-range fields such as month 13 or minute 61 instead of
            // rolling them into the next unit, so such input is returned unchanged.
            isLenient = false
            timeZone = zone
        }
        val position = ParsePosition(0)
        // Requiring the parse position to reach the end rejects trailing text, e.g. a seconds
        // value followed by ".000", which also falls back to returning raw.
        val date: Date = parser.parse(raw, position)?.takeIf { position.index == raw.length } ?: return raw

        // A timestamp in the future is clamped to zero difference and therefore shows as just now.
        val diff = (now - date.time).coerceAtLeast(0L)
        val hour = 60 * 60_000L
        // Both calendars use the same fixed UTC+8 zone, so year and day boundaries are those of
        // that offset, not of the device.
        val nowCalendar = Calendar.getInstance(zone).apply { timeInMillis = now }
        val dateCalendar = Calendar.getInstance(zone).apply { time = date }
        val sameYear = nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)

        // 截断到当天零点，用于计算相差的自然日
        val nowDay = nowCalendar.clone() as Calendar
        val dateDay = dateCalendar.clone() as Calendar
        listOf(nowDay, dateDay).forEach {
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }
        // With a fixed offset every day is exactly 24 hours, so the midnight difference divides
        // evenly. Example: now 00:30, time 22:00 the day before gives diff 2.5 h and dayDiff 1, so
        // "Yesterday 22:00"; a time 23:50 the day before gives diff 40 min and hits the minutes
        // branch first.
        val dayDiff = ((nowDay.timeInMillis - dateDay.timeInMillis) / (24 * hour)).toInt()

        fun format(pattern: String): String {
            val formatter: DateFormat = SimpleDateFormat(pattern, Locale.US)
            formatter.timeZone = zone
            return formatter.format(date)
        }

        // Branch order matters: the elapsed-time checks win over the calendar-day checks, and
        // hours are truncated, so 119 minutes on the same day reads as 1 hour.
        return when {
            diff < 60_000L -> if (isChinese) "刚刚" else "Just now"
            diff < hour -> (diff / 60_000L).toString() + if (isChinese) " 分钟前" else " min ago"
            dayDiff == 0 -> (diff / hour).toString() + if (isChinese) " 小时前" else " h ago"
            dayDiff == 1 -> (if (isChinese) "昨天 " else "Yesterday ") + format("HH:mm")
            // Anything older than yesterday shows month-day within the current year, and the full
            // year-month-day otherwise.
            sameYear -> format("MM-dd")
            else -> format("yyyy-MM-dd")
        }
    }

    /**
     * 判断 ID 是否合法
     */
    fun isValidId(id: String?): Boolean {
        val s = id ?: return false
        // The first digit must be 1 to 9 and the total length at most 19, so "0" and "007" are
        // rejected.
        val isAllDigits = Pattern.compile("[1-9][0-9]{0,18}").matcher(s).matches()
        if (!isAllDigits) return false
        // Nineteen-digit values above Long.MAX_VALUE, such as nineteen nines, pass the pattern but
        // fail here and are rejected.
        return s.toLongOrNull() != null
    }

    /**
     * 过滤可展示书籍
     */
    @JvmStatic
    fun filterVisibleBooks(books: List<NovelBook?>): List<NovelBook> {
        // Nulls are dropped before the field checks; the order of the remaining books is kept.
        return books.filterNotNull()
            .filter {
                // Only billing modes 0 and 1 pass, the two modes resolveReaderAccess handles.
                isValidId(it.seriesId) &&
                        !it.title.isNullOrBlank() &&
                        it.billingMode in 0..1
            }
    }

    /**
     * 根据计费模式与访问权限判断书籍的访问状态
     */
    fun resolveAccessState(book: NovelBook): ReaderAccess {
        val now = System.currentTimeMillis()

        // In mode 0, only a readable book with access "free" is readable; every other mode-0
        // combination falls through to UNAVAILABLE.
        if (
            book.billingMode == 0 &&
            book.canRead &&
            book.access == "free"
        ) {
            return ReaderAccess.READ
        }

        if (book.billingMode == 1) {
            // Login and membership prompts apply only while canRead is false; with canRead true
            // these two access values fall through to UNAVAILABLE.
            if (book.access == "login_required" && !book.canRead) {
                return ReaderAccess.LOGIN
            }

            if (book.access == "vip_required" && !book.canRead) {
                return ReaderAccess.MEMBERSHIP
            }

            if (book.access == "member" && book.canRead) {
                // A null expiry counts as 0 and therefore as expired; the value is compared with
                // the current epoch milliseconds.
                return if ((book.accessExpiresAt ?: 0L) > now) ReaderAccess.READ else ReaderAccess.MEMBERSHIP
            }
        }

        // Reached for any billing mode other than 0 or 1 and for any access value not matched
        // above.
        return ReaderAccess.UNAVAILABLE
    }

    /**
     * 将图片路径转换为完整地址；路径无效时返回 null
     */
    fun String?.toOssUrl(): String? {
        // A null receiver becomes an empty string and is rejected by the blank check below.
        val path = this.orEmpty().trim()
        // Paths whose last segment is the literal "null" or "undefined" in any letter case, such
        // as "covers/NULL", are treated as missing.
        if (path.isBlank() ||
            Pattern.compile("(^|/)(null|undefined)$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                .matcher(path).find()
        ) return null

        val httpIndex = Regex("https?://").find(path)?.range?.first ?: -1
        if (httpIndex >= 0) {
            val candidate = path.substring(httpIndex)
            return candidate.takeIf { it.startsWith("https://") || it.startsWith("http://") }
        }

        // Leading slashes are stripped so joining with the base, which ends in a slash, yields
        // exactly one separator.
        val relativePath = path.trimStart { it == '/' }
        // The base comes from the "app.server" system property, with the built-in default used
        // when that property is unset.
        return System.getProperty("app.server", "https://oss.media-host.example/") + relativePath
    }

    fun isContentReady(book: NovelBook): Boolean {
        // The format must be exactly lowercase "txt" or "epub", and the version must pass the same
        // rules as isValidId.
        return book.format in setOf("txt", "epub") && isValidId(book.version)
    }

    /**
     * 加载图片（居中裁剪，可选圆角）；失败时尝试去除 x-oss-process 参数后重新加载
     */
    @JvmStatic
    fun loadImageWithOssProcessing(context: Context, imageView: ImageView, url: String?, radius: Int) {
        val requestOptions = if (radius > 0) {
            // The radius is given in dp and converted to pixels; a radius of 0 or less means plain
            // center crop.
            RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(radius)))
        } else {
            RequestOptions().centerCrop()
        }

        val requestManager = Glide.with(context)
        val requester = requestManager.load(url)
            .placeholder(R.drawable.logo)
            .apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        // A fallback URL exists only for https addresses carrying an x-oss-process parameter and
        // no signature-like parameter; see deleteSigParamUrl.
        val retry = deleteSigParamUrl(url)

        if (retry != null) {
            // Glide starts this second request only if the first one fails, and image_error is
            // shown only when the fallback also fails.
            requester.error(
                requestManager.load(retry)
                    .error(R.drawable.image_error)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
        } else {
            requester.error(R.drawable.image_error)
        }
        // Disk caching is off for both requests, so each load fetches the image again.
        requester.into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        // Loaded as a bitmap and cropped to a circle, with the default image as both placeholder
        // and error; the disk cache keeps Glide's default here.
        Glide.with(context).asBitmap().load(url)
            .error(R.mipmap.image_default)
            .placeholder(R.mipmap.image_default)
            .apply(RequestOptions().transform(CircleCrop()))
            .into(imageView)
    }

    /**
     * 加载图片（居中裁剪，可选圆角）并回调加载结果
     */
    @JvmStatic
    fun loadImageWithListener(
        context: Context,
        imageView: ImageView,
        path: String,
        radius: Int,
        onLoaded: (Int, Int) -> Unit,
    ) {
        val requestOptions = if (radius > 0) {
            RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(radius)))
        } else {
            RequestOptions().centerCrop()
        }
        // onLoaded is handed to ImageLoadListener, which Glide notifies about this request's
        // outcome; unlike loadImageWithOssProcessing, there is no fallback URL and disk caching is
        // left at its default.
        Glide.with(context).load(path)
            .error(R.drawable.image_error)
            .placeholder(R.drawable.logo)
            .apply(requestOptions)
            .listener(ImageLoadListener(onLoaded))
            .into(imageView)
    }

    /**
     * 构建空态视图
     */
    fun createEmptyView(parent: ViewGroup, icon: Int, text: String): View {
        // Inflated without attaching to parent, so the caller decides where the view is added.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
        bindEmptyState(view, icon, text, null)
        return view
    }

    fun bindEmptyState(view: View, icon: Int, title: String, subtitle: CharSequence?) {
        // The non-null assertions throw if the layout lacks any of the three ids, so both
        // item_empty and item_empty_action must contain them.
        view.findViewById<ImageView>(R.id.ivEmpty)!!.setImageResource(icon)
        view.findViewById<TextView>(R.id.tvEmpty)!!.text = title
        val detail = view.findViewById<TextView>(R.id.tvEmptyDetail)!!
        // A null or blank subtitle hides the detail line entirely rather than leaving an empty
        // gap.
        if (subtitle.isNullOrBlank()) {
            detail.visibility = View.GONE
        } else {
            detail.visibility = View.VISIBLE
            detail.text = subtitle
        }
    }

    fun createEmptyViewWithAction(
        parent: ViewGroup,
        icon: Int,
        text: String,
        detail: String? = null,
        action: String? = null,
        callback: (() -> Unit)? = null,
    ): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_action, parent, false)
        bindEmptyState(view, icon, text, detail)
        view.findViewById<TextView>(R.id.tvEmptyAction)!!.apply {
            // The action button shows only when a callback is given; its text is still set, and a
            // null action leaves it empty.
            visibility = if (callback == null) View.GONE else View.VISIBLE
            this.text = action
            setOnClickListener { callback?.invoke() }
        }
        return view
    }

    fun pickInvitePopup(popups: List<PopupBean>): PopupBean? {
        return popups
            .asSequence()
            .filter {
                // Only enabled popups of type 0 that link to the invite target and have both an
                // image and a link pass.
                it.status == 1 &&
                        it.popupType == 0 &&
                        it.linkTarget == "invite_friends" &&
                        it.imageUrl.isNotBlank() &&
                        it.linkUrl.isNotBlank()
            }
            .maxByOrNull { it.sortOrder }
    }

    /**
     * 仅当值为合法标识时追加“标签：值”行
     */
    @JvmStatic
    fun appendValidField(lines: ArrayList<String>, label: String, value: String) {
        // The value must be 1 to 40 letters, digits, underscores or hyphens; anything else,
        // including an empty value, is skipped without notice.
        if (Pattern.compile("[A-Za-z0-9_-]{1,40}").matcher(value).matches()) {
            lines.add("$label：$value")
        }
    }

    /**
     * Returns the same https address without its x-oss-process query parameter, or null whenever
     * no such rewrite applies.
     */
    private fun deleteSigParamUrl(originUrl: String?): String? {
        try {
            // A null URL becomes an empty URI without a host and returns null at the next check.
            val uri = URI(originUrl ?: "")
            val host = uri.host
            // Only https URLs with a host and no user-info section are rewritten.
            if (uri.scheme != "https" || host == null || host.isBlank() || uri.userInfo != null) return null
            //根据 & 符号先分割
            val paramArray = uri.rawQuery.orEmpty().split('&')
                .filter { it.isNotBlank() }
            //解码参数名并转为小写
            val decodeParamArray = paramArray.map { param ->
                URLDecoder.decode(param.substringBefore('='), "UTF-8").lowercase()
            }
            //匹配是否是阿里云图片处理链接
            if (decodeParamArray.contains("x-oss-process")) {
                //带签名类参数的链接不做处理
                if (decodeParamArray.any { key ->
                        listOf("signature", "token", "credential", "expires", "authorization")
                            .any { key.contains(it) } || key == "sign"
                    }
                ) return null
                //去除链接中的 x-oss-process 参数
                val url = StringBuilder()
                // Parameter names are decoded and lowercased again, so "X-OSS-Process" or a
                // percent-encoded name is removed as well; all other parameters keep their raw
                // encoded form and their order.
                val filterArray = paramArray.filter { param ->
                    val key = URLDecoder.decode(param.substringBefore('='), "UTF-8").lowercase()
                    key != "x-oss-process"
                }
                // Example: path a.jpg with query x-oss-process=image/resize&v=2 becomes a.jpg?v=2;
                // when nothing remains the "?" is left out, and any fragment is kept.
                filterArray.joinToString(separator = "&").let { queryParam ->
                    url.append(uri.scheme).append("://").append(uri.rawAuthority)
                        .append(uri.rawPath).append(if (queryParam.isNotEmpty()) "?" + queryParam else "")
                        .append(uri.rawFragment?.let { "#" + it } ?: "")
                }
                return url.toString()
            }
        } catch (ex: Exception) {
        }
        // Reached for URLs without x-oss-process and, through the empty catch, for malformed URIs
        // or bad percent escapes.
        return null
    }

    @JvmStatic
    fun pxToDp(context: Context): Int {
        val big: Float =
            context.resources.getDimension(R.dimen.dp_16)
        val density = context.resources.displayMetrics.density
        // Converts the dp_16 dimension, which resources return in pixels, back to dp with
        // rounding; e.g. 48 px at density 3 gives 16.5, truncated to 16.
        return (big / density + 0.5f).toInt()
    }

    /** Height of a news feed image for the given width: 0.56 of it, at least 1 px. */
    fun calculateNewsImageHeight(width: Int): Int = (width * 0.56f).toInt().coerceAtLeast(1)

    fun buildBindEmailMessage(targetLabel: String, accountId: String, maskedMobile: String): String {
        // The target label is trimmed, a blank mobile is replaced by the "not bound" text, and the
        // account id is inserted as given.
        return "申请绑定邮箱：${targetLabel.trim()}\n" +
                "账号 ID：$accountId\n" +
                "手机号：${maskedMobile.ifBlank { "未绑定" }}\n" +
                "请核验账号归属后绑定此邮箱，处理进度请在我的反馈中回复。"
    }

    fun findAccountFeedbackValue(types: List<FeedbackTypeBean>): String? {
        // The first type with a non-blank value whose label mentions an account or login keyword
        // is chosen; otherwise the first type with any non-blank value; null if there is none.
        return types.firstOrNull { type ->
            type.dictValue.isNotBlank() &&
                    Pattern.compile("账号|账户|登录|account", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                        .matcher(type.dictLabel).find()
        }?.dictValue ?: types.firstOrNull { type -> type.dictValue.isNotBlank() }?.dictValue
    }

    fun computeLikeState(before: CommentListBean, localLiked: Int?): Pair<Int, Int> {
        // Only 0 or 1 count as a requested state; null or any other number falls back to toggling.
        val requestedLiked = localLiked?.takeIf { it in 0..1 }
        if (requestedLiked != null) {
            // The count moves by the difference between the requested and current state. Example:
            // 10 likes, isLike 1, requested 0 gives 9; requesting the current state leaves the
            // count unchanged.
            val requestedCount = (before.likeCount + requestedLiked - before.isLike).coerceAtLeast(0)
            return Pair(requestedLiked, requestedCount)
        }
        // Any isLike other than 1 counts as not liked, so the toggle sets it to 1 and adds one;
        // the count never drops below 0.
        val nextLiked = if (before.isLike == 1) 0 else 1
        val nextCount = (before.likeCount + if (nextLiked == 1) 1 else -1).coerceAtLeast(0)
        return Pair(nextLiked, nextCount)
    }

    @JvmStatic
    fun createDramaPlayIntent(context: Context, seriesId: String, startEpisodeId: String? = null): Intent {
        return Intent(context, DramaPlayActivity::class.java).apply {
            putExtra("series_id", seriesId)
            // The episode extra is added only when non-blank, so the player receives no episode id
            // otherwise.
            if (!startEpisodeId.isNullOrBlank()) putExtra("episode_id", startEpisodeId)
            putExtra("auto_play", true)
            // SINGLE_TOP reuses an instance already on top of the stack, which then receives the
            // Intent through onNewIntent.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    @JvmStatic
    fun createSeriesDetailIntent(context: Context, seriesId: String): Intent {
        return Intent(context, SeriesDetailActivity::class.java).apply {
            putExtra("series_id", seriesId)
            putExtra("auto_play", false)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    @JvmStatic
    fun createSeriesRankIntent(context: BaseActivity, selectedTabName: String? = null): Intent {
        return Intent(context, SeriesRankActivity::class.java).apply {
            putExtra("type", "broadcast_drama")
            // The tab name extra is added only when non-blank; the type extra is always the same
            // fixed value.
            if (!selectedTabName.isNullOrBlank()) putExtra("extra_tab_name", selectedTabName)
        }
    }

    @JvmStatic
    fun createSearchIntent(context: Context): Intent {
        return Intent(context, SearchActivity::class.java)
    }

    @JvmStatic
    fun createOpenVipIntent(context: Context, source: String?, targetSeriesId: String? = null): Intent {
        return Intent(context, OpenVipActivity::class.java).apply {
            // The source extra is put even when null; the series id extra only when non-blank.
            putExtra("extra_open_vip_source", source)
            if (!targetSeriesId.isNullOrBlank()) putExtra("extra_open_vip_series_id", targetSeriesId)
        }
    }

    /**
     * 用本地观看记录补全播放记录的进度、剧集、封面与标题
     */
    suspend fun mergeWatchProgress(
        localRecords: List<PlayRecordsBean>,
    ): List<PlayRecordsBean> {
        val records = localRecords
        if (records.isEmpty()) return records

        // The user id is read from the "useId" key; with no stored id the records come back
        // untouched.
        val userId = getPrefString("useId").trim()
        if (userId.isEmpty()) return records

        val runtimeRecords: Map<String, WatchDramaBean> = if (userId.isBlank()) {
            emptyMap()
        } else {
            // The WatchDramaGrouper instance is cast to a suspend block and run on the IO
            // dispatcher; its result map is looked up by series id below.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, WatchDramaGrouper(userId, null) as suspend CoroutineScope.() -> Map<String, WatchDramaBean>)
        }
        if (runtimeRecords.isEmpty()) return records

        return records.map { local ->
            val seriesId = local.seriesId.orEmpty()
            if (seriesId.isEmpty()) return@map local
            // Records with no series id, or with no matching entry, are returned as they are, and
            // list order is kept.
            val runtime = runtimeRecords[seriesId] ?: return@map local

            // currentPlayTime is treated as milliseconds and truncated to whole seconds, e.g.
            // 95,500 becomes 95.
            val runtimeProgress = ((runtime.currentPlayTime ?: 0L) / 1000L).toInt()
            val runtimeEpisodeId = runtime.dramaSeriesId.orEmpty().trim()

            // Progress keeps the larger of the two values; the episode id and episode number come
            // from the entry when non-blank or positive; cover and title keep the local value
            // unless it is null or blank.
            local.copy(
                progress = maxOf(local.progress, runtimeProgress),
                lastEpisodeId = runtimeEpisodeId.ifEmpty { local.lastEpisodeId },
                lastEpisodeNumber = runtime.episodeNumber.takeIf { it > 0 } ?: local.lastEpisodeNumber,
                coverUrl = local.coverUrl?.takeIf { it.isNotBlank() } ?: runtime.dramaPic,
                title = local.title?.takeIf { it.isNotBlank() } ?: runtime.dramaName,
            )
        }
    }

    /** Puts [text] on the system clipboard as plain text. */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text))
    }

    // The Java callers' forms with the Kotlin default-argument mask they pass (mask first, or last
    // for the rank list); the mask selects nothing here, the given arguments are used as they are.
    @JvmStatic
    fun createDramaPlayIntent(mask: Int, context: Context, seriesId: String, startEpisodeId: String?): Intent =
        createDramaPlayIntent(context, seriesId, startEpisodeId)

    @JvmStatic
    fun createOpenVipIntent(mask: Int, context: Context, source: String?, targetSeriesId: String?): Intent =
        createOpenVipIntent(context, source, targetSeriesId)

    @JvmStatic
    fun createSeriesRankIntent(context: BaseActivity, selectedTabName: String?, mask: Int): Intent =
        createSeriesRankIntent(context, selectedTabName)

    /** QR code of content (QrCodeEncoder, square: width); null when it cannot be encoded. */
    fun createQrCodeBitmap(content: String, width: Int, height: Int): android.graphics.Bitmap? =
        try { app.qrcode.QrCodeEncoder.encodeBitmap(width, content) } catch (e: Exception) { null }
}
