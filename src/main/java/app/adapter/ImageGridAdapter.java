package app.adapter;

import com.talvatro.erwofm.R;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.util.AdapterUtilsKt;
import app.bookshelf.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ImageGridAdapter extends BaseQuickAdapter {
    public boolean showIndex;

    /**
     * Layout id 0 because onCreateDefViewHolder inflates one of two layouts by view type.
     */
    public ImageGridAdapter() {
        super(0, null);
        addChildClickViewIds(R.id.iv_add_image, R.id.iv_remove_image);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        PublishNewsImageUi publishNewsImageUi = (PublishNewsImageUi) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(publishNewsImageUi, "item");
        String path = publishNewsImageUi.path;
        // Items with a null path, or one rejected by StringsKt.isBlank, are view type 1 and bind nothing here.
        // The size below rounds to the nearest dp: 100 px at density 1.5 gives 66.7 + 0.5,
        // truncated to 67.
        if (path != null && !StringsKt.isBlank(path)) {
            baseViewHolder.setVisible(R.id.tv_image_index, this.showIndex);
            // The index is one-based: position 0 shows "1".
            baseViewHolder.setText(R.id.tv_image_index, String.valueOf(baseViewHolder.getBindingAdapterPosition() + 1));
            if (this.showIndex) {
                baseViewHolder.itemView.setContentDescription(getContext().getString(R.string.image_position_description, Integer.valueOf(baseViewHolder.getBindingAdapterPosition() + 1)));
            }
            // Image size passed in dp, converted from the dimension resource
            AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.iv_grid_image), path, (int) ((((float) getContext().getResources().getDimensionPixelSize(R.dimen.image_grid_corner_radius)) / getContext().getResources().getDisplayMetrics().density) + 0.5f));
        }
    }

    // View type 2 for an item with an image path, 1 for an item without one
    @Override
    public final int getDefItemViewType(int position) {
        String path = ((PublishNewsImageUi) getData().get(position)).path;
        if (path == null || StringsKt.isBlank(path)) {
            return 1;
        }
        return 2;
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 (no path) uses item_image_grid; every other type uses item_image_grid_2.
        return (BaseViewHolder) createBaseViewHolder(AdapterUtilsKt.getItemView(viewGroup, viewType == 1 ? R.layout.item_image_grid : R.layout.item_image_grid_2));
    }
}
