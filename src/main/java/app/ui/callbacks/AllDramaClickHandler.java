/*
 * Turns BaseQuickAdapter item clicks, which arrive as adapter, view and position, into an action
 * chosen by kind. Kind 0 applies a filter option on AllDramaActivity and refreshes when the
 * selection is accepted. Kinds 1, 2 and above find the section's parent SeriesListAdapter through
 * a reference and pass the clicked item from one of three card adapters to its
 * onItemClickListener. The holder and items fields are untyped and cast per kind, so the caller
 * must pair them correctly.
 */
package app.ui.callbacks;

import android.view.View;

import app.adapter.SeriesCardAdapter;
import app.adapter.SeriesCardAdapter2;
import app.adapter.SeriesDetailAdapter;
import app.adapter.SeriesListAdapter;
import app.adapter.SeriesSectionDelegate;
import kotlin.jvm.internal.Ref;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;

import java.lang.ref.Reference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AllDramaClickHandler extends Lambda implements Function3 {
    public final int kind;
    /**
     * An AllDramaActivity for kind 0, and a SeriesSectionDelegate for every other kind.
     */
    public final Object holder;
    /**
     * A FilterGroupSlot for kind 0; for other kinds, a Ref.ObjectRef whose element is the card
     * adapter that matches the kind.
     */
    public final Object items;

    public AllDramaClickHandler(Object holder, int kind, Object items) {
        // Declares an arity of three: adapter, view and position.
        super(3);
        this.kind = kind;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                BaseQuickAdapter adapter = (BaseQuickAdapter) p0;
                View itemView = (View) p1;
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(itemView, "<anonymous parameter 1>");
                int position = ((Number) p2).intValue();

                AllDramaActivity all_dramaActivity = (AllDramaActivity) this.holder;
                all_dramaActivity.getClass();
                FilterGroupSlot option = (FilterGroupSlot) this.items;
                // A slot with a blank filterKey is ignored, and the list reloads only when
                // selectFilterOption returns true, so a rejected selection triggers no refresh.
                if (!StringsKt.isBlank(option.filterKey)) {
                    if (all_dramaActivity.selectFilterOption(option, position)) {
                        all_dramaActivity.refresh();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                BaseQuickAdapter adapter2 = (BaseQuickAdapter) p0;
                View itemView2 = (View) p1;
                Intrinsics.checkNotNullParameter(adapter2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(itemView2, "<anonymous parameter 1>");
                int position2 = ((Number) p2).intValue();

                // A null or cleared reference, or a parent that is not a SeriesListAdapter, drops
                // the click without error.
                Reference<BaseQuickAdapter> viewRef = ((SeriesSectionDelegate) this.holder).viewRef;
                BaseQuickAdapter adapterBase = viewRef != null ? viewRef.get() : null;
                SeriesListAdapter seriesList = adapterBase instanceof SeriesListAdapter ? (SeriesListAdapter) adapterBase : null;
                if (seriesList != null) {
                    Function1 onItemClickListener = seriesList.onItemClickListener;
                    // The ref's element is read at click time, so the adapter it holds then is
                    // used even if it was assigned after this handler was built.
                    Ref.ObjectRef data = (Ref.ObjectRef) this.items;
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(((SeriesCardAdapter) data.element).getData().get(position2));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                BaseQuickAdapter adapter3 = (BaseQuickAdapter) p0;
                View itemView3 = (View) p1;
                Intrinsics.checkNotNullParameter(adapter3, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(itemView3, "<anonymous parameter 1>");
                int position3 = ((Number) p2).intValue();

                // Same path as kind 1, except that the ref holds a SeriesCardAdapter2.
                Reference<BaseQuickAdapter> viewRef2 = ((SeriesSectionDelegate) this.holder).viewRef;
                BaseQuickAdapter adapterBase2 = viewRef2 != null ? viewRef2.get() : null;
                SeriesListAdapter seriesList2 = adapterBase2 instanceof SeriesListAdapter ? (SeriesListAdapter) adapterBase2 : null;
                if (seriesList2 != null) {
                    Function1 onItemClickListener2 = seriesList2.onItemClickListener;
                    Ref.ObjectRef data2 = (Ref.ObjectRef) this.items;
                    if (onItemClickListener2 != null) {
                        onItemClickListener2.invoke(((SeriesCardAdapter2) data2.element).getData().get(position3));
                    }
                }
                return Unit.INSTANCE;
            default:
                BaseQuickAdapter adapter4 = (BaseQuickAdapter) p0;
                View itemView4 = (View) p1;
                Intrinsics.checkNotNullParameter(adapter4, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(itemView4, "<anonymous parameter 1>");
                int position4 = ((Number) p2).intValue();

                // Any kind above 2 lands here and reads the item from a SeriesDetailAdapter.
                Reference<BaseQuickAdapter> viewRef3 = ((SeriesSectionDelegate) this.holder).viewRef;
                BaseQuickAdapter adapterBase3 = viewRef3 != null ? viewRef3.get() : null;
                SeriesListAdapter seriesList3 = adapterBase3 instanceof SeriesListAdapter ? (SeriesListAdapter) adapterBase3 : null;
                if (seriesList3 != null) {
                    Function1 onItemClickListener3 = seriesList3.onItemClickListener;
                    Ref.ObjectRef data3 = (Ref.ObjectRef) this.items;
                    if (onItemClickListener3 != null) {
                        onItemClickListener3.invoke(((SeriesDetailAdapter) data3.element).getData().get(position4));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
