/*
 * Handles taps for a NovelBookAdapter row, with the mode fixed by which constructor is used.
 * (book, adapter) gives mode 0, which sends the book's series id to onItemClick. (adapter, book)
 * gives mode 1, which passes the book to onRemoveClick. Each tap is then reported to
 * SensorsDataAutoTrackHelper.
 */
package app.adapter;

import android.view.View;

import com.talvatro.erwofm.network.bean.NovelBook;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class NovelBookClickListener implements View.OnClickListener {

    public final int mode;
    public final NovelBook book;
    public final NovelBookAdapter owner;

    public NovelBookClickListener(NovelBook book, NovelBookAdapter novelBookAdapter) {
        mode = 0;
        this.book = book;
        this.owner = novelBookAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                NovelBookAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                String seriesId = this.book.getSeriesId();
                // A book without a series id does nothing on tap beyond tracking.
                if (seriesId != null) {
                    adapter.onItemClick.invoke(seriesId);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                NovelBookAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 action = adapter.onRemoveClick;
                // onRemoveClick may be null; the adapter hides the remove button in that case, and
                // a tap then only gets tracked.
                if (action != null) {
                    NovelBook book = this.book;
                    Intrinsics.checkNotNull(book);
                    action.invoke(book);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    public NovelBookClickListener(NovelBookAdapter novelBookAdapter, NovelBook book) {
        mode = 1;
        this.owner = novelBookAdapter;
        this.book = book;
    }
}
