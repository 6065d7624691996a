/*
 * Binds a series card: a cover image with rounded corners, the title, a serialization status text,
 * and a badge set from the series' unique flag and billing mode. SeriesSectionDelegate uses it as
 * the nested adapter for its three-column grid sections.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import app.bookshelf.AppHelper;
import app.comment.PurchaseDialogs;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesVo;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SeriesCardAdapter extends BaseQuickAdapter {
    public SeriesCardAdapter() {
        super(R.layout.item_series_card, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesVo seriesVo = (SeriesVo) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesVo, "item");
        Context context = getContext();
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image1);
        String coverUrl = seriesVo.getCoverUrl();
        Resources resources = getContext().getResources();
        // The corner radius is converted from pixels to dp and rounded by adding 0.5 before
        // truncation. For example, 27px at density 2.0 gives 13.5 + 0.5 = 14.
        AppHelper.loadImageWithOssProcessing(context, imageView, coverUrl, (int) (resources.getDimension(R.dimen.series_cover_radius) / resources.getDisplayMetrics().density + 0.5f));
        baseViewHolder.setText(R.id.item_title, seriesVo.getTitle());
        Context context2 = getContext();
        String serializationStatus = seriesVo.getSerializationStatus();
        // Only the raw values "completed" and "ongoing" become localized strings. Null becomes
        // empty, and any other value is shown unchanged.
        if (Intrinsics.areEqual(serializationStatus, "completed")) {
            serializationStatus = context2.getString(R.string.status_completed);
            Intrinsics.checkNotNullExpressionValue(serializationStatus, "getString(...)");
        } else if (Intrinsics.areEqual(serializationStatus, "ongoing")) {
            serializationStatus = context2.getString(R.string.status_ongoing);
            Intrinsics.checkNotNullExpressionValue(serializationStatus, "getString(...)");
        } else if (serializationStatus == null) {
            serializationStatus = "";
        }
        baseViewHolder.setText(R.id.tv_serial_status, serializationStatus);
        // The badge container and its text view are passed together with the item's unique flag
        // and billing mode.
        PurchaseDialogs.updateBadgeVisibility(baseViewHolder.getView(R.id.badge_view), (TextView) baseViewHolder.getView(R.id.tv_badge_text), seriesVo.isUnique(), seriesVo.getBillingMode());
    }
}
