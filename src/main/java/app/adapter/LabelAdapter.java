/*
 * Binds a label row from a HomeEpisodeTopItem, putting its icon into the image view and its label
 * into the text view.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import app.beans.HomeEpisodeTopItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LabelAdapter extends BaseQuickAdapter {
    public LabelAdapter() {
        super(R.layout.item_label, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        HomeEpisodeTopItem homeEpisodeTopItem = (HomeEpisodeTopItem) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(homeEpisodeTopItem, "item");
        // Both item fields are resource ids, so the holder resolves them itself.
        baseViewHolder.setImageResource(R.id.icon_view, homeEpisodeTopItem.iconRes);
        baseViewHolder.setText(R.id.label_text, homeEpisodeTopItem.labelRes);
    }
}
