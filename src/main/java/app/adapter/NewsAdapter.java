/*
 * Binds NewsBean rows of a paged news list. createTime is parsed with TimeFormatter.parseTimestamp
 * into a day-of-month label and a month label. Each row also shows a cleaned name, the news title,
 * and the first file name as a thumbnail. Each date label parses the raw createTime on its own, so
 * a missing, blank or unparseable time leaves both labels empty.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.NewsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class NewsAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public NewsAdapter() {
        super(R.layout.item_news_list, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        NewsBean newsBean = (NewsBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(newsBean, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.day_tv);
        List list = TimeFormatter.DATE_PATTERNS;
        String createTime = newsBean.getCreateTime();
        if (createTime != null) {
            createTime = StringsKt.trim(createTime).toString();
        }
        if (createTime == null) {
            createTime = "";
        }
        String str = "";
        Long b;
        if (createTime.length() != 0 && (b = TimeFormatter.parseTimestamp(createTime)) != null) {
            // "dd" gives a two-digit day, so a timestamp on the 5th shows "05". The default locale
            // is read again on each bind.
            str = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(b.longValue()));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        }
        textView.setText(str);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.month_tv);
        String createTime2 = newsBean.getCreateTime();
        if (createTime2 != null) {
            createTime2 = StringsKt.trim(createTime2).toString();
        }
        if (createTime2 == null) {
            createTime2 = "";
        }
        String month = "";
        Long b2;
        if (createTime2.length() != 0 && (b2 = TimeFormatter.parseTimestamp(createTime2)) != null) {
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
            // If the default language code contains "zh", the pattern is M月, so March shows as
            // "3月". Any other language uses the short month name, such as "Mar" in English.
            String str2 = StringsKt.contains(language, "zh", false) ? "M月" : "MMM";
            month = new SimpleDateFormat(str2, Locale.getDefault()).format(new Date(b2.longValue()));
            Intrinsics.checkNotNullExpressionValue(month, "format(...)");
        }
        textView2.setText(month);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.name_tv);
        String title = newsBean.getTitle();
        Intrinsics.checkNotNullParameter(title, "title");
        // The name is trimmed, loses the leading 【漫画】 prefix once if present, and is trimmed
        // again, so "  【漫画】 Title " becomes "Title". A null title fails checkNotNullParameter and
        // throws.
        textView3.setText(StringsKt.trim(StringsKt.removePrefix(StringsKt.trim(title).toString(), "【漫画】")).toString());
        ((TextView) baseViewHolder.getView(R.id.title_tv)).setText(newsBean.getNewsTitle());
        // An empty file-name list gives null, then "", which leads to the placeholder branch
        // below.
        String str3 = (String) CollectionsKt.firstOrNull(NovelUtilKt.getNewsFileNames(newsBean));
        if (str3 == null) {
            str3 = "";
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image_view);
        if (!StringsKt.isBlank(str3)) {
            // The target size is cover_size_small, in pixels.
            AppHelper.loadImageWithOssProcessing(getContext(), imageView, str3, getContext().getResources().getDimensionPixelSize(R.dimen.cover_size_small));
        } else {
            // The placeholder is set explicitly so a recycled view does not keep the previous
            // row's image.
            imageView.setImageResource(R.drawable.ic_album_placeholder);
        }
    }

    /** The logged-in user's id ("useId" in the app prefs), set by NewsListFragment before items bind. */
    public String currentUserId = "";
}
