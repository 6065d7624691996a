/*
 * Handles clicks on book rows, with kind choosing the branch and the three Object fields cast
 * differently per kind. Kind 0 reads them as a session, a book and the catalog fragment, and opens
 * the book's series only while the session is current. Any other kind reads them as a view holder,
 * a multi-type adapter and a section delegate, and maps the holder's position onto the adapter's
 * data. Both branches end by reporting the click to Sensors Data analytics.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.adapter.SeriesSectionDelegate;
import app.bookshelf.NovelSession;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BookItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object active;
    public final Object book;
    public final Object owner;

    public BookItemClickListener(Object active, Object book, Object owner, int kind) {
        this.kind = kind;
        this.active = active;
        this.book = book;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each cast below throws ClassCastException if the constructor got fields meant for the
        // other kind. The not-null checks throw NullPointerException before any work is done.
        switch (this.kind) {
            case 0:
                NovelSession session = (NovelSession) this.active;
                Intrinsics.checkNotNullParameter(session, "$active");
                NovelBook novelBook = (NovelBook) this.book;
                Intrinsics.checkNotNullParameter(novelBook, "$book");
                NovelCatalogFragment novelCatalogFragment = (NovelCatalogFragment) this.owner;
                Intrinsics.checkNotNullParameter(novelCatalogFragment, "this$0");
                // When the session is not current, or the book has no series id, there is nothing
                // to open, but the click is still tracked.
                if (session.isCurrent()) {
                    String seriesId = novelBook.getSeriesId();
                    if (seriesId != null) {
                        novelCatalogFragment.openBook(seriesId);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.active;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                BaseQuickAdapter<?, ?> adapterBase = (BaseProviderMultiAdapter) this.book;
                Intrinsics.checkNotNullParameter(adapterBase, "this$0");
                Intrinsics.checkNotNullParameter((SeriesSectionDelegate) this.owner, "$provider");
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which the holder reports once it is no longer
                // bound, so the click is only tracked.
                if (adapterPosition == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    // A header takes adapter position 0. With a header, binding position 3 maps to
                    // data index 2; without one it stays 3.
                    int position = adapterPosition - (adapterBase.hasHeaderLayout() ? 1 : 0);
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    adapterBase.getData().get(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return;
        }
    }
}
