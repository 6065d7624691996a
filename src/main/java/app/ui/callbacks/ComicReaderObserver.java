/*
 * Reacts to data pushed to the comic reader, with one function object covering several observed
 * streams chosen by kind. For kind 0 it takes a NewsBean and ignores it unless it matches the
 * activity's newsId and the session is valid. A matching bean either shows an unavailable state,
 * or fills the title and description in the binding and replaces news and pageUrls. Page loading
 * restarts from stored progress only when no news was loaded before or the page list changed;
 * otherwise only the controls refresh. Kind 1 shows a loading state bound to loadDetail while
 * nothing is loaded, and any other kind just refreshes the controls.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.view.View;

import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;

import java.util.List;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.ComicShelfEntry;
import app.ui.callbacks.CommentCallback;
import app.databinding.ComicReaderBinding;
import storage.ReadingProgressStore;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ComicReaderObserver extends Lambda implements Function1 {

    // Selects which observed event this instance handles.
    public final int kind;
    public final ComicReaderActivity activity;

    public ComicReaderObserver(int kind, ComicReaderActivity comicReaderActivity) {
        super(1);
        this.kind = kind;
        this.activity = comicReaderActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 is View.VISIBLE; the 8 used below is View.GONE.
        int visible = 0;
        Unit unit = Unit.INSTANCE;
        ComicReaderActivity comicReaderActivity = this.activity;
        switch (this.kind) {
            case 0:
                NewsBean newsBean = (NewsBean) obj;
                // Updates for another comic, or ones that arrive without a valid session, fall
                // through and return Unit untouched.
                if (newsBean.getNewsId() == comicReaderActivity.newsId && comicReaderActivity.isSessionValid()) {
                    // An invalid bean clears news so the controls show no comic, then the reader
                    // shows the unavailable message with false and no callback.
                    if (!NovelUtilKt.isValidNews(newsBean)) {
                        comicReaderActivity.news = null;
                        comicReaderActivity.updateControls();
                        String string = comicReaderActivity.getString(R.string.comic_unavailable);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        comicReaderActivity.showReaderState(string, false, null);
                        return unit;
                    }
                    List fileNames = NovelUtilKt.getNewsFileNames(newsBean);
                    NewsBean newsBean2 = comicReaderActivity.news;
                    // Compared before news and pageUrls are overwritten. With no previous news,
                    // the pages count as changed even if the lists are equal, so the first load
                    // always reaches loadPage.
                    boolean samePages = newsBean2 != null && Intrinsics.areEqual(comicReaderActivity.pageUrls, fileNames);
                    comicReaderActivity.news = newsBean;
                    comicReaderActivity.pageUrls = fileNames;
                    ComicReaderBinding comicReaderBinding = comicReaderActivity.binding;
                    if (comicReaderBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String title = newsBean.getTitle();
                    Intrinsics.checkNotNullParameter(title, "title");
                    // Trims the title, removes the fixed prefix literal when it leads, then trims
                    // again, so spaces on either side of the prefix are dropped; e.g. "  <prefix>
                    // Foo " becomes "Foo".
                    comicReaderBinding.tvTitle.setText(StringsKt.trim(StringsKt.removePrefix(StringsKt.trim(title).toString(), "【漫画】")).toString());
                    ComicReaderBinding comicReaderBinding2 = comicReaderActivity.binding;
                    if (comicReaderBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String userName = newsBean.getUserName();
                    // Blank author names become null so they drop out of the joined description.
                    if (StringsKt.isBlank(userName)) {
                        userName = null;
                    }
                    String string2 = userName != null ? comicReaderActivity.getString(R.string.comic_author_format, userName) : null;
                    String newsTitle = newsBean.getNewsTitle();
                    if (StringsKt.isBlank(newsTitle)) {
                        newsTitle = null;
                    }
                    // Joins the non-null parts with " · ". With an author line A and a subtitle B
                    // this gives "A · B"; with only one part it gives just that part, and with
                    // neither it gives an empty string.
                    comicReaderBinding2.tvDescription.setText(CollectionsKt.joinToString(CollectionsKt.filterNotNull(CollectionsKt.listOf(new String[]{string2, newsTitle})), " · ", "", "", -1, "...", null));
                    ComicReaderBinding comicReaderBinding3 = comicReaderActivity.binding;
                    if (comicReaderBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View textView = comicReaderBinding3.tvDescription;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvDescription");
                    ComicReaderBinding comicReaderBinding4 = comicReaderActivity.binding;
                    if (comicReaderBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text = comicReaderBinding4.tvDescription.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // Hides the description (8, GONE) when the joined text is blank, which happens
                    // when both the author and the subtitle were blank.
                    textView.setVisibility(StringsKt.isBlank(text) ? 8 : visible);
                    if (!samePages) {
                        ReadingProgressStore readingProgressStore = comicReaderActivity.store;
                        if (readingProgressStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        ComicShelfEntry comicShelfEntry = readingProgressStore.loadEntry(comicReaderActivity.newsId);
                        if (comicShelfEntry == null) {
                            comicShelfEntry = new ComicShelfEntry();
                        }
                        // Falls back to a fresh entry when nothing is stored, merges the new bean
                        // in, and clamps before the page index is read. loadPage gets that index
                        // together with the whole clamped entry.
                        ComicShelfEntry comicShelfEntryClamped = comicShelfEntry.fromNews(newsBean).clamped();
                        comicReaderActivity.loadPage(comicShelfEntryClamped.getPageIndex(), comicShelfEntryClamped);
                        return unit;
                    }
                    // The page list is unchanged, so the current page stays and only the controls
                    // are refreshed.
                    comicReaderActivity.updateControls();
                }
                return unit;
            case 1:
                // The loading state appears only while no news is loaded, so it never covers a
                // comic that is already shown.
                if (comicReaderActivity.news == null) {
                    String string3 = comicReaderActivity.getString(R.string.comic_loading_state);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    comicReaderActivity.showReaderState(string3, false, new CommentCallback(0, comicReaderActivity, ComicReaderActivity.class, "loadDetail", "loadDetail()V", 0, 2));
                }
                return unit;
            default:
                Boolean bool = (Boolean) obj;
                // Each emission on this stream simply refreshes the controls from the activity's
                // current state.
                comicReaderActivity.updateControls();
                return unit;
        }
    }
}
