/*
 * Binds one series section row for SeriesListAdapter. The type given at construction picks the
 * view type, the layout and which bind branch runs. Each bind sets the section title, then reuses
 * the nested RecyclerView's adapter if it already has the expected class; otherwise it builds a
 * new adapter with its layout manager, spacing and throttled click handler. The nested list is
 * refilled only when its current data is not equal to the section's series list. Types 0 and 1
 * have their own branches, and any other value is handled like 2.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collect.ListFactory;
import kotlin.LazyKt;
import app.reader.ui.GridSpacingDecoration;
import app.ui.callbacks.AllDramaClickHandler;
import app.ui.callbacks.ListSpacingDecoration;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesListBeanX;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Ref;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.api.requests.ClickThrottle;

public final class SeriesSectionDelegate extends BaseItemProvider {
    /**
     * Both lists are built by the named factories on first access. LazyThreadSafetyMode.NONE takes
     * no lock, so they must not be first read from two threads at once.
     */
    public final Lazy lazyDelegateA;
    public final Lazy lazyDelegateB;
    public Context context;
    /**
     * 0, 1, or anything else (handled as 2). It must match the values
     * SeriesListAdapter.getItemType returns, so that each section reaches the delegate that binds
     * its layout.
     */
    public final int type;
    /**
     * The reference is weak, so holding the list adapter here does not keep it from being
     * collected, and get() can return null once it has gone.
     */
    public WeakReference viewRef;

    public SeriesSectionDelegate(int type) {
        this.type = type;
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.lazyDelegateA = LazyKt.lazy(lazyMode, ListFactory.ARRAY_LIST_FACTORY);
        this.lazyDelegateB = LazyKt.lazy(lazyMode, ListFactory.COPY_LIST_FACTORY);
    }

    public final void convert(BaseViewHolder holder, Object o) {
        switch (this.type) {
            case 0:
                {
                    SeriesListBeanX item = (SeriesListBeanX) o;
                    Intrinsics.checkNotNullParameter(holder, "helper");
                    Intrinsics.checkNotNullParameter(item, "item");
                    holder.setText(R.id.text2, item.getColumnName());
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.book_list);
                    // The adapter is kept in a Ref so the click handler created below reads the
                    // adapter chosen in this branch.
                    Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    SeriesCardAdapter cardAdapter;
                    // A holder recycled from a section of the same type already carries a
                    // SeriesCardAdapter, so the setup below runs once per nested list.
                    if (adapter instanceof SeriesCardAdapter) {
                        cardAdapter = (SeriesCardAdapter) adapter;
                    } else {
                        cardAdapter = null;
                    }
                    adapterRef.element = cardAdapter;
                    if (cardAdapter == null) {
                        adapterRef.element = new SeriesCardAdapter();
                        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.section_item_spacing);
                        int edgeSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.section_edge_spacing);
                        // fails early if the context was never set
                        getContext();
                        // Three-column grid. With nested scrolling off, the inner list does not
                        // take nested scroll from the outer one. Overscroll mode 2 (never) drops
                        // the edge effect, and a null item animator turns off change animations.
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        recyclerView.setHasFixedSize(false);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setOverScrollMode(2);
                        recyclerView.setItemAnimator(null);
                        // Adding spacing only when no decoration exists keeps repeated setup from
                        // stacking gaps.
                        if (recyclerView.getItemDecorationCount() == 0) {
                            recyclerView.addItemDecoration(new GridSpacingDecoration(3, spacing, false, edgeSpacing, 8, 0));
                        }
                        recyclerView.setAdapter((RecyclerView.Adapter) adapterRef.element);
                        // Kind 1 here, and 2 and 3 in the other branches, is passed to the handler
                        // along with the delegate and the adapter Ref; clicks go through
                        // ClickThrottle.
                        ClickThrottle.throttleItemClick((BaseQuickAdapter) adapterRef.element, new AllDramaClickHandler(this, 1, adapterRef));
                    }
                    // The equals check skips setList when the same series are bound again, so the
                    // nested list is not reset on every rebind of its row.
                    if (!Intrinsics.areEqual(((SeriesCardAdapter) adapterRef.element).getData(), item.getSeriesVos())) {
                        ((SeriesCardAdapter) adapterRef.element).setList(item.getSeriesVos());
                    }
                    return;
                }
            case 1:
                {
                    SeriesListBeanX item = (SeriesListBeanX) o;
                    Intrinsics.checkNotNullParameter(holder, "helper");
                    Intrinsics.checkNotNullParameter(item, "item");
                    holder.setText(R.id.text2, item.getColumnName());
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.book_list);
                    Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    SeriesCardAdapter2 cardAdapter;
                    if (adapter instanceof SeriesCardAdapter2) {
                        cardAdapter = (SeriesCardAdapter2) adapter;
                    } else {
                        cardAdapter = null;
                    }
                    adapterRef.element = cardAdapter;
                    if (cardAdapter == null) {
                        adapterRef.element = new SeriesCardAdapter2();
                        // fails early if the context was never set
                        getContext();
                        // Horizontal row of cards (orientation 0, not reversed). Fixed size is
                        // turned on here, unlike in the grid and vertical branches.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setOverScrollMode(2);
                        recyclerView.setItemAnimator(null);
                        recyclerView.setAdapter((RecyclerView.Adapter) adapterRef.element);
                        ClickThrottle.throttleItemClick((BaseQuickAdapter) adapterRef.element, new AllDramaClickHandler(this, 2, adapterRef));
                    }
                    if (!Intrinsics.areEqual(((SeriesCardAdapter2) adapterRef.element).getData(), item.getSeriesVos())) {
                        ((SeriesCardAdapter2) adapterRef.element).setList(item.getSeriesVos());
                    }
                    return;
                }
            default:
                {
                    SeriesListBeanX item = (SeriesListBeanX) o;
                    Intrinsics.checkNotNullParameter(holder, "helper");
                    Intrinsics.checkNotNullParameter(item, "item");
                    holder.setText(R.id.text2, item.getColumnName());
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.book_list);
                    Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    SeriesDetailAdapter detailAdapter;
                    if (adapter instanceof SeriesDetailAdapter) {
                        detailAdapter = (SeriesDetailAdapter) adapter;
                    } else {
                        detailAdapter = null;
                    }
                    adapterRef.element = detailAdapter;
                    if (detailAdapter == null) {
                        adapterRef.element = new SeriesDetailAdapter();
                        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing);
                        // fails early if the context was never set
                        getContext();
                        // Vertical list (orientation 1) of SeriesDetailAdapter rows, with the same
                        // scroll, overscroll and animator settings as the grid branch.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                        recyclerView.setHasFixedSize(false);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setOverScrollMode(2);
                        recyclerView.setItemAnimator(null);
                        if (recyclerView.getItemDecorationCount() == 0) {
                            // As in the grid branch, the decoration is added only to a list that
                            // has none yet.
                            recyclerView.addItemDecoration(new ListSpacingDecoration(spacing, 2));
                        }
                        recyclerView.setAdapter((RecyclerView.Adapter) adapterRef.element);
                        ClickThrottle.throttleItemClick((BaseQuickAdapter) adapterRef.element, new AllDramaClickHandler(this, 3, adapterRef));
                    }
                    if (!Intrinsics.areEqual(((SeriesDetailAdapter) adapterRef.element).getData(), item.getSeriesVos())) {
                        ((SeriesDetailAdapter) adapterRef.element).setList(item.getSeriesVos());
                    }
                    return;
                }
        }
    }

    public final Context requireContext() {
        Context context = this.context;
        // Throws Kotlin's uninitialized-property exception when context was never assigned, so the
        // throw null after it is not reached.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return context;
    }

    public final int getItemViewType() {
        switch (this.type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    public final int getLayoutId() {
        switch (this.type) {
            case 0:
                return R.layout.item_series_section;
            case 1:
                return R.layout.item_series_section_2;
            default:
                return R.layout.item_series_section_3;
        }
    }

    /**
     * The list adapter this provider was added to, kept in viewRef for the section cards' click
     * handler (AllDramaClickHandler hands a card click on to the adapter's onItemClickListener).
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Runs for each holder created, each time overwriting the reference with the adapter
        // current at that moment.
        this.viewRef = new WeakReference(getAdapter());
    }
}
