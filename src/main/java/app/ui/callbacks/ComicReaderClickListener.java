/*
 * Handles clicks on the comic reader's controls, with one listener class serving several buttons
 * chosen by its kind value. Each click acts on the ComicReaderActivity it holds. Depending on
 * kind, it closes the screen, steps or jumps pages through loadPage, toggles the comic's collected
 * flag in the reading progress store, asks to follow through the view model or the login screen,
 * or opens the news detail screen. Every branch ends by passing the clicked view to
 * SensorsDataAutoTrackHelper.trackViewOnClick, including the early returns.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import storage.ReadingProgressStore;
import app.bookshelf.ComicShelfEntry;
import app.bookshelf.SessionManager;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

public final class ComicReaderClickListener implements View.OnClickListener {

    // Selects which reader control this instance handles.
    public final int kind;
    /**
     * The reader activity that every branch reads and drives; each branch first checks it and
     * throws if it is null.
     */
    public final ComicReaderActivity activity;

    public ComicReaderClickListener(int kind, ComicReaderActivity comicReaderActivity) {
        this.kind = kind;
        this.activity = comicReaderActivity;
    }

    @Override
    public final void onClick(View view) {
        ComicReaderActivity comicReaderActivity = this.activity;
        // Kinds 0 to 5 have their own branches, and any other value falls to the default branch,
        // which opens the news detail screen.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                comicReaderActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                // Steps back one page without a bound check here, so on page 0 loadPage receives
                // -1.
                comicReaderActivity.loadPage(comicReaderActivity.pageIndex - 1, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                // Steps forward one page, also unchecked here, so on the last page loadPage
                // receives pageUrls.size.
                comicReaderActivity.loadPage(comicReaderActivity.pageIndex + 1, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(comicReaderActivity);
                builder.setTitle(R.string.comic_jump_to_page_title);
                // Builds one label per page index. For three page URLs, indices 0..2 become labels
                // formatted with 1, 2 and 3, so the labels are one-based while the checked item
                // and the dialog's which stay zero-based.
                IntProgression indices = CollectionsKt.getIndices(comicReaderActivity.pageUrls);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                IntIterator it = indices.iterator();
                while (it.hasNext()) {
                    arrayList.add(comicReaderActivity.getString(R.string.comic_page_label, Integer.valueOf(it.nextInt() + 1)));
                }
                CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new String[0]);
                // Pre-selects the current page; ReaderDialogClickListener kind 0 dismisses the
                // dialog and loads the chosen position as the new pageIndex.
                int checkedItem = comicReaderActivity.pageIndex;
                ReaderDialogClickListener readerDialogClickListener = new ReaderDialogClickListener(comicReaderActivity, 0);
                builder.setSingleChoiceItems(charSequenceArr, checkedItem, readerDialogClickListener);
                builder.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                NewsBean newsBean = comicReaderActivity.news;
                // Toggling needs a loaded comic; when news is null the click is only tracked.
                if (newsBean != null) {
                    // Without a valid session nothing is read or saved.
                    if (!comicReaderActivity.isSessionValid()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ReadingProgressStore readingProgressStore = comicReaderActivity.store;
                    if (readingProgressStore == null) {
                        // The store is a late-initialized field, and reading it before it is set
                        // throws instead of yielding null.
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // Starts from the saved entry for this newsId, or a fresh entry when none is
                    // stored, then merges the current news data in through fromNews.
                    ComicShelfEntry comicShelfEntry = readingProgressStore.loadEntry(comicReaderActivity.newsId);
                    if (comicShelfEntry == null) {
                        comicShelfEntry = new ComicShelfEntry();
                    }
                    ComicShelfEntry fromNews = comicShelfEntry.fromNews(newsBean);
                    ReadingProgressStore readingProgressStore2 = comicReaderActivity.store;
                    if (readingProgressStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // Saves a copy whose collected argument is the negation of
                    // fromNews.isCollected(), so each click flips the stored flag. updateControls
                    // then redraws from the new state.
                    readingProgressStore2.saveEntry(ComicShelfEntry.copy$default(fromNews, 0L, null, null, null, 0, !fromNews.isCollected(), 0, 0.0f, 0.0f, 0.0f, 0L, 2015));
                    comicReaderActivity.updateControls();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                // A follow is requested only with a valid session and when followingState is not
                // already TRUE; a null value and FALSE both count as not followed.
                if (comicReaderActivity.isSessionValid() && !Intrinsics.areEqual(comicReaderActivity.getViewModel().followingState.getValue(), Boolean.TRUE)) {
                    SessionManager sessionManager = SessionManager.instance;
                    // Logged-in users follow directly through the view model. Other users are sent
                    // to the login screen, and no follow is requested on that click.
                    if (SessionManager.isLoggedIn()) {
                        comicReaderActivity.getViewModel().setFollowed(comicReaderActivity.newsId, true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    comicReaderActivity.startActivity(SessionManager.buildLoginIntent(sessionManager, comicReaderActivity, false, false, false, null, null, 62));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                // Opens the detail screen for the same newsId through the activity's loginLauncher
                // rather than startActivity, so its result is delivered to that launcher.
                long newsId = comicReaderActivity.newsId;
                Intent intent = new Intent(comicReaderActivity, (Class<?>) DiscoverNewsDetailActivity.class);
                intent.putExtra("extra_news_id", newsId);
                comicReaderActivity.loginLauncher.launch(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
