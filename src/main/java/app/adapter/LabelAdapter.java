package app.adapter;

import app.beans.HomeEpisodeTopItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Icon and label both come from resource ids held on the item, not from text.
 */
public final class LabelAdapter extends BaseQuickAdapter {
    public LabelAdapter() {
        super(2131427472, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        HomeEpisodeTopItem homeEpisodeTopItem = (HomeEpisodeTopItem) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(homeEpisodeTopItem, "item");
        baseViewHolder.setImageResource(2131231226, homeEpisodeTopItem.iconRes);
        baseViewHolder.setText(2131231803, homeEpisodeTopItem.labelRes);
    }
}
