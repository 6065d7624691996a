/*
 * Binds FollowerUserBean rows of a paged follower list (LoadMoreModule), showing a display name,
 * the signature text and the avatar. Taps on follow_btn are registered as child clicks, so they
 * reach whatever child-click listener the owner sets, not this adapter.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.bookshelf.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.FollowerUserBean;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class FollowerAdapter2 extends BaseQuickAdapter implements LoadMoreModule {
    public FollowerAdapter2() {
        super(R.layout.item_follower, null);
        addChildClickViewIds(R.id.follow_btn);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FollowerUserBean followerUserBean = (FollowerUserBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(followerUserBean, "item");
        String nickname = followerUserBean.getNickname();
        if (nickname == null) {
            nickname = "";
        }
        // The name falls back in order: the trimmed nickname, then the trimmed username if the
        // nickname is blank, then "" when both are null. Example: nickname "  " and username " amy
        // " shows "amy".
        String string = StringsKt.trim(nickname).toString();
        if (StringsKt.isBlank(string)) {
            string = followerUserBean.getUsername();
            if (string == null) {
                string = "";
            }
            string = StringsKt.trim(string).toString();
        }
        baseViewHolder.setText(R.id.nickname_tv, string);
        String signature = followerUserBean.getSignature();
        if (signature == null) {
            signature = "";
        }
        // The trimmed signature, or "" when it is null, goes into the view whose id is
        // follower_count_tv.
        baseViewHolder.setText(R.id.follower_count_tv, StringsKt.trim(signature).toString());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.avatar_view);
        Context context = baseViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        String avatar = followerUserBean.getAvatar();
        // A null avatar is passed on as "", so loadImage always gets a non-null string.
        AppHelper.loadImage(context, imageView, avatar != null ? avatar : "");
    }
}
