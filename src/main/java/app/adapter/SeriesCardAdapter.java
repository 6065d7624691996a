package app.adapter;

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
        super(2131427469, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesVo seriesVo = (SeriesVo) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesVo, "item");
        Context context = getContext();
        ImageView imageView = (ImageView) baseViewHolder.getView(2131231215);
        String coverUrl = seriesVo.getCoverUrl();
        Resources resources = getContext().getResources();
        // Converts the pixel dimension to dp, rounded to the nearest whole; 250 px at density 1.5
        // gives 166.67 + 0.5, truncated to 167.
        AppHelper.loadImageWithOssProcessing(context, imageView, coverUrl, (int) (resources.getDimension(2131100339) / resources.getDisplayMetrics().density + 0.5f));
        baseViewHolder.setText(2131231819, seriesVo.getTitle());
        Context context2 = getContext();
        String serializationStatus = seriesVo.getSerializationStatus();
        // "completed" and "ongoing" show localized strings, any other value is shown as it stands,
        // and null shows an empty text.
        if (Intrinsics.areEqual(serializationStatus, "completed")) {
            serializationStatus = context2.getString(2131690622);
            Intrinsics.checkNotNullExpressionValue(serializationStatus, "getString(...)");
        } else if (Intrinsics.areEqual(serializationStatus, "ongoing")) {
            serializationStatus = context2.getString(2131690623);
            Intrinsics.checkNotNullExpressionValue(serializationStatus, "getString(...)");
        } else if (serializationStatus == null) {
            serializationStatus = "";
        }
        baseViewHolder.setText(2131231899, serializationStatus);
        // The badge depends on both isUnique and the billing mode.
        PurchaseDialogs.updateBadgeVisibility(baseViewHolder.getView(2131231141), (TextView) baseViewHolder.getView(2131231918), seriesVo.isUnique(), seriesVo.getBillingMode());
    }
}
