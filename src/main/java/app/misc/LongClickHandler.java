/*
 * Handles long presses on list rows; kind picks one of three cases, and each case casts owner and
 * argument to the types it needs. Kinds 0 and 1 read adapter positions and state and return false,
 * leaving the press unconsumed. Any other kind maps the row to a data index. When the adapter's
 * long-click listener is a PublishNewsListener whose activity is in comic mode and not busy, it
 * offers a dialog to move the image one slot back or forward. PublishNewsMoveListener carries out
 * the chosen move.
 */
package app.misc;

import com.talvatro.erwofm.R;
import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SeriesSectionDelegate;
import app.adapter.multi.MultiTypeAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.ui.callbacks.PublishNewsListener;
import app.ui.callbacks.PublishNewsMoveListener;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;

import java.util.ArrayList;

public final class LongClickHandler implements View.OnLongClickListener {

    /**
     * Only 0 and 1 have their own cases; any other value takes the image-move case.
     */
    public final int kind;
    /**
     * The roles swap between cases: kind 0 expects the adapter as owner and the view holder as
     * argument, while the other kinds expect the view holder as owner and the adapter as argument.
     */
    public final Object owner;
    public final Object argument;

    /**
     * Parameter order is owner, kind, argument, which differs from the field order.
     */
    public LongClickHandler(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final boolean onLongClick(View view) {
        // handled turns false when the press cannot be used; result stays false unless a
        // long-click listener is set.
        boolean handled = true;
        boolean result = false;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                RecyclerView.ViewHolder viewHolder = (EasyViewHolder) argument;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                if (adapter.onItemLongClickListener != null) {
                    viewHolder.getAdapterPosition();
                    adapter.headerViews.size();
                    Intrinsics.checkNotNull(adapter.onItemLongClickListener);
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                }
                return false;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) owner;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                BaseProviderMultiAdapter adapterBase = (BaseProviderMultiAdapter) argument;
                Intrinsics.checkNotNullParameter(adapterBase, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, reported while the holder has no bound position;
                // such presses are ignored.
                if (bindingAdapterPosition != -1) {
                    // One is subtracted when a header layout exists, so the index points into
                    // getData(); e.g. binding position 3 with a header becomes data index 2.
                    int position = bindingAdapterPosition - (adapterBase.hasHeaderLayout() ? 1 : 0);
                    int itemViewType = viewHolder.getItemViewType();
                    // The provider for the row's view type is cast to SeriesSectionDelegate, which
                    // throws if adapterBase is not a SeriesListAdapter or the provider is of
                    // another type.
                    SeriesSectionDelegate delegate =
                            (SeriesSectionDelegate) ((app.adapter.SeriesListAdapter) adapterBase).getItemProvider(itemViewType);
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    adapterBase.getData().get(position);
                    delegate.getClass();
                }
                return false;
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) owner;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                BaseQuickAdapter itemAdapter = (BaseQuickAdapter) argument;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    int position = bindingAdapterPosition - (itemAdapter.hasHeaderLayout() ? 1 : 0);
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    OnItemLongClickListener callback = itemAdapter.getOnItemLongClickListener();
                    if (callback != null) {
                        // The listener must be a PublishNewsListener, since the image paths are
                        // read from the activity it holds.
                        PublishNewsListener listener = (PublishNewsListener) callback;
                        int modeFlag = PublishNewsActivity.modeFlag;
                        PublishNewsActivity activity = listener.activity;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        // A move is offered only in comic mode, when the activity is not busy, and
                        // for an index inside imagePaths; otherwise the press is reported as not
                        // handled.
                        if (activity.isComicMode() && !activity.isBusy() && position >= 0) {
                            ArrayList imagePaths = activity.imagePaths;
                            if (position < imagePaths.size()) {
                                // 移動可能なように選択肢を用意
                                Integer[] arrayOfIntegers = new Integer[2];
                                // The candidates are the neighbouring slots; e.g. with three
                                // images, index 0 keeps only 1, and index 1 keeps 0 and 2.
                                arrayOfIntegers[0] = position - 1;
                                int nextPosition = position + 1;
                                arrayOfIntegers[1] = nextPosition;
                                Iterable candidates = CollectionsKt.listOf(arrayOfIntegers);
                                ArrayList targets = new ArrayList<>();
                                for (Object candidate : candidates) {
                                    Object current;
                                    Object element = current = candidate;
                                    int targetPosition = ((Number) current).intValue();
                                    if (targetPosition >= 0 && targetPosition < imagePaths.size()) {
                                        targets.add(element);
                                    }
                                }
                                // With a single image no neighbour survives, so no dialog opens,
                                // yet the press still counts as handled.
                                if (!targets.isEmpty()) {
                                    ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targets, 10));
                                    for (Number targetPosition : (ArrayList<Number>) targets) {
                                        // Labels follow the order of targets and say back or
                                        // forward by comparing each target with the current index,
                                        // so the chosen item index maps straight to its target.
                                        labels.add(activity.getString(targetPosition.intValue() < position ? R.string.image_move_back : R.string.image_move_forward));
                                    }
                                    String[] labelArray = (String[]) labels.toArray(new String[0]);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    // The title shows the 1-based position, since nextPosition is
                                    // the index plus one; e.g. data index 2 is shown as 3.
                                    String title = activity.getString(R.string.image_move_title, Integer.valueOf(nextPosition));
                                    builder.setTitle(title);
                                    CharSequence[] items = (CharSequence[]) labelArray;
                                    PublishNewsMoveListener moveListener = new PublishNewsMoveListener(activity, position, targets);
                                    builder.setItems(items, moveListener);
                                    builder.show();
                                }
                            } else {
                                handled = false;
                            }
                        } else {
                            handled = false;
                        }
                        // The press is reported handled only when a listener exists and every
                        // check above passed.
                        result = handled;
                    }
                }
                return result;
            }
        }
    }
}
