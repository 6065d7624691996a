/*
 * Shows NovelBook rows with ListAdapter diffing through CommentDiffCallback.NOVEL_BOOK.
 * onCreateViewHolder inflates novel_book_item and builds NovelBookItemBinding by hand.
 * onBindViewHolder writes the title, billing label, description, series name and a spoken summary,
 * and wires two NovelBookClickListener instances, one for the row and one for the remove button.
 * Two mutable fields steer binding: editMode, together with onRemoveClick, decides whether the
 * remove button shows, and seriesNames maps series ids to names. Assigning either field does not
 * trigger a rebind, and onViewRecycled clears the cover view through the Glide RequestManager.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatro.erwofm.databinding.NovelBookItemBinding;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.Map;

import app.bookshelf.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.RequestManager;

public final class NovelBookAdapter extends ListAdapter {

    public final RequestManager imageLoader;
    public boolean editMode;
    public final Function1 onItemClick;
    public final Function1 onRemoveClick;
    /**
     * Maps series id to display name and starts empty, so the series line stays hidden until a map
     * is assigned; values are cast to String on read.
     */
    public Map seriesNames;

    public NovelBookAdapter(RequestManager imageLoader, Function1 onItemClick, Function1 onRemoveClick) {
        super(CommentDiffCallback.NOVEL_BOOK);
        this.imageLoader = imageLoader;
        this.onItemClick = onItemClick;
        this.onRemoveClick = onRemoveClick;
        this.seriesNames = MapsKt.emptyMap();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NovelBook book = (NovelBook) getItem(position);
        NovelBookItemBinding itemBinding = ((NovelBookViewHolder) holder).binding;
        ((TextView) itemBinding.tvTitle).setText(book.getTitle());
        Integer billingMode = book.getBillingMode();
        // 1 maps to owned, 0 to free, and null or any other value to paid, e.g. billing mode 2
        // shows the paid label.
        int billingTextRes = (billingMode != null && billingMode.intValue() == 1)
                ? R.string.novel_billing_owned
                : (billingMode != null && billingMode.intValue() == 0)
                        ? R.string.novel_billing_free
                        : R.string.novel_billing_paid;
        TextView tvBilling = (TextView) itemBinding.tvBilling;
        tvBilling.setText(billingTextRes);
        String description = book.getDescription();
        ConstraintLayout constraintLayout = (ConstraintLayout) itemBinding.getRoot();
        CharSequence descriptionText;
        // Null or blank descriptions fall back to novel_no_description.
        if (description != null && !StringsKt.isBlank(description)) {
            descriptionText = (CharSequence) description;
        } else {
            descriptionText = null;
        }
        if (descriptionText == null) {
            descriptionText = constraintLayout.getContext().getString(R.string.novel_no_description);
        }
        TextView tvDescription = (TextView) itemBinding.tvDescription;
        tvDescription.setText(descriptionText);
        String seriesTitle = (String) this.seriesNames.get(book.getSeriesId());
        if (seriesTitle == null) {
            seriesTitle = "";
        }
        TextView tvSeries = (TextView) itemBinding.tvSeries;
        tvSeries.setText(seriesTitle);
        CharSequence text = tvSeries.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // Visibility is taken from the text actually set, so an id missing from seriesNames hides
        // the line.
        tvSeries.setVisibility(StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);

        // The spoken summary reads the views' final text, so it already includes the billing label
        // and the description fallback; with an empty series the text ends in the separator.
        constraintLayout.setContentDescription(book.getTitle() + "，" + ((Object) tvBilling.getText()) + "，" +
                ((Object) tvDescription.getText()) + "，" + ((Object) tvSeries.getText()));
        // The argument order picks the listener's mode: (book, adapter) makes a row listener that
        // sends the series id to onItemClick.
        constraintLayout.setOnClickListener(new NovelBookClickListener(book, this));
        final Button btnRemove = (Button) itemBinding.btnRemove;
        Intrinsics.checkNotNullExpressionValue(btnRemove, "btnRemove");
        // The button is shown only when editMode is true and a remove callback exists; both are
        // read at bind time.
        btnRemove.setVisibility((!this.editMode || this.onRemoveClick == null) ? View.GONE : View.VISIBLE);
        btnRemove.setContentDescription(constraintLayout.getContext().getString(R.string.cd_remove_novel_book, book.getTitle()));
        // (adapter, book) makes a remove listener that passes the whole book to onRemoveClick.
        btnRemove.setOnClickListener(new NovelBookClickListener(this, book));
        Context context = constraintLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        final ImageView iv_cover = (ImageView) itemBinding.ivCover;
        Intrinsics.checkNotNullExpressionValue(iv_cover, "ivCover");
        AppHelper.loadImageWithOssProcessing(context, iv_cover, book.getCoverUrl(), 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.novel_book_item, parent, false);
        // i starts at barrier_end so a missing barrier is reported; the barrier must exist but is
        // not kept in the binding. Checks run in a fixed order and the first absent view is named
        // in the exception.
        int i = R.id.barrier_end;
        Barrier barrier_right = (Barrier) inflate.findViewById(R.id.barrier_end);
        if (barrier_right != null) {
            Button btnRemove = (Button) inflate.findViewById(R.id.btn_remove);
            if (btnRemove != null) {
                ImageView ivCover = (ImageView) inflate.findViewById(R.id.iv_cover);
                if (ivCover != null) {
                    TextView tvBilling = (TextView) inflate.findViewById(R.id.tv_billing);
                    if (tvBilling != null) {
                        TextView tvDescription = (TextView) inflate.findViewById(R.id.tv_description);
                        if (tvDescription != null) {
                            TextView tvSeries = (TextView) inflate.findViewById(R.id.tv_series);
                            if (tvSeries != null) {
                                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    ConstraintLayout layoutContent = (ConstraintLayout)inflate;
                                    NovelBookItemBinding binding = new NovelBookItemBinding(layoutContent, btnRemove, ivCover, tvBilling, tvDescription, tvSeries, tvTitle);
                                    return new NovelBookViewHolder(binding);
                                } else {
                                    i = R.id.tv_title;
                                }
                            } else {
                                i = R.id.tv_series;
                            }
                        } else {
                            i = R.id.tv_description;
                        }
                    } else {
                        i = R.id.tv_billing;
                    }
                } else {
                    i = R.id.iv_cover;
                }
            } else {
                i = R.id.btn_remove;
            }
        }
        String missingId = "Missing required view with ID: ";
        throw new NullPointerException(missingId.concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NovelBookItemBinding itemBinding = ((NovelBookViewHolder) holder).binding;
        ImageView ivCover = (ImageView) itemBinding.ivCover;
        RequestManager imageLoader = this.imageLoader;
        // getClass() throws NullPointerException here if imageLoader is null, before clear is
        // reached.
        imageLoader.getClass();
        // Clearing the cover view cancels any pending Glide request for it and frees its image, so
        // a recycled row does not show or later receive the previous book's cover.
        imageLoader.clear(ivCover);
        super.onViewRecycled(holder);
    }

}
