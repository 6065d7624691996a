/*
 * Binds SeriesRoleVo cast rows, showing an avatar via AppHelper.loadImage, the play name and the
 * role name. Null names are shown as empty text, so recycled rows keep no stale names.
 */
package app.adapter;

import android.widget.ImageView;

import app.bookshelf.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesRoleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SeriesRoleAdapter extends BaseQuickAdapter {
    public SeriesRoleAdapter() {
        super(R.layout.item_role, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesRoleVo seriesRoleVo = (SeriesRoleVo) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesRoleVo, "item");
        // The avatar URL is passed on unchanged, without the "" fallback used for the names.
        AppHelper.loadImage(getContext(), (ImageView) baseViewHolder.getView(R.id.avatar_view), seriesRoleVo.getAvatarUrl());
        String playName = seriesRoleVo.getPlayName();
        if (playName == null) {
            playName = "";
        }
        baseViewHolder.setText(R.id.name_view, playName);
        String roleName = seriesRoleVo.getRoleName();
        baseViewHolder.setText(R.id.role_tv, roleName != null ? roleName : "");
    }
}
