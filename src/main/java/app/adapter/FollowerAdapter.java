/*
 * Binds follower rows in a load-more list, each with a trimmed display name, an avatar, a two-part
 * count line and an action button styled from a per-user state. The states live in userStates.
 * convert reads that map on every bind, and updateFollowState writes to it and then asks the
 * adapter to redraw the matching row. A user with no entry in the map is drawn like any state
 * other than 0 or 1. The constructor registers the action button's id, so the base adapter sends
 * clicks on it to its child-click listener.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.FollowerUserBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class FollowerAdapter extends BaseQuickAdapter implements LoadMoreModule {
    /**
     * Maps a user id to a follow state. Every value stored through updateFollowState is at most 1.
     */
    public final HashMap userStates;

    public FollowerAdapter() {
        super(R.layout.item_follower, null);
        this.userStates = new HashMap();
        addChildClickViewIds(R.id.action_button);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FollowerUserBean followerUserBean = (FollowerUserBean) obj;
        String anonymousName;
        String str;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(followerUserBean, "item");
        Context context = baseViewHolder.itemView.getContext();
        String nickname = followerUserBean.getNickname();
        if (nickname == null) nickname = "";
        // A null nickname is treated as empty, so it trims to "" and triggers the username
        // fallback below. A null username likewise ends up as an empty name.
        String trim = StringsKt.trim(nickname).toString();
        // Falls back to the trimmed username when StringsKt.isBlank holds for the trimmed nickname.
        if (StringsKt.isBlank(trim)) {
            anonymousName = followerUserBean.getUsername();
            if (anonymousName == null) anonymousName = "";
            trim = StringsKt.trim(anonymousName).toString();
        }
        baseViewHolder.setText(R.id.tv_nickname, trim);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_fans_like_count);
        Intrinsics.checkNotNull(context);
        int fansCount = followerUserBean.getFansCount();
        int likeCount = followerUserBean.getLikeCount();
        int color = ContextCompat.getColor(context, R.color.unfollow_confirm_accent);
        int color2 = ContextCompat.getColor(context, R.color.unfollow_confirm_text);
        String string = context.getString(R.string.unfollow_confirm_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = context.getString(R.string.unfollow_confirm_message);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // The count line is built as the accent-coloured fan count, a space, a text-coloured
        // label, two spaces, the accent-coloured like count, a space and a second text-coloured
        // label. Each span covers only the text appended since its recorded start, and flag 33
        // (exclusive at both ends) keeps later appends uncoloured.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(NovelUtilKt.formatPlayCount(fansCount));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append(" ");
        int length2 = spannableStringBuilder.length();
        spannableStringBuilder.append(string);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length2, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append("  ");
        int length3 = spannableStringBuilder.length();
        spannableStringBuilder.append(NovelUtilKt.formatPlayCount(likeCount));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length3, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append(" ");
        int length4 = spannableStringBuilder.length();
        spannableStringBuilder.append(string2);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length4, spannableStringBuilder.length(), 33);
        textView.setText(spannableStringBuilder);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        anonymousName = followerUserBean.getAvatar();
        if (anonymousName != null) str = anonymousName;
        else {
            str = "";
        }
        AppHelper.loadImage(context, imageView, str);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.action_button);
        Integer state = (Integer) this.userStates.get(followerUserBean.getUserId());
        // A missing entry becomes -1, which falls to the last branch below: follow-back text at
        // 0.6 alpha.
        int stateValue = state == null ? -1 : state.intValue();
        Context context2 = textView2.getContext();
        // Only state 0 leaves the button clickable. State 1 and every other value disable it.
        textView2.setEnabled(stateValue == 0);
        if (stateValue != 0) {
            if (stateValue != 1) {
                textView2.setText(R.string.btn_follow_back);
                textView2.setBackgroundResource(R.drawable.follower_text_view2);
                textView2.setTextColor(ContextCompat.getColor(context2, R.color.follower_btn_followed_text));
                textView2.setAlpha(0.6f);
            } else {
                textView2.setText(R.string.btn_followed);
                textView2.setBackgroundResource(R.drawable.follower_text_view2);
                textView2.setTextColor(ContextCompat.getColor(context2, R.color.follower_btn_followed_text));
                textView2.setAlpha(1.0f);
            }
        } else {
            textView2.setText(R.string.btn_mutual_follow);
            textView2.setBackgroundResource(R.drawable.follower_text_view2_2);
            textView2.setTextColor(ContextCompat.getColor(context2, R.color.follower_btn_mutual_text));
            textView2.setAlpha(1.0f);
        }
    }

    public final void updateFollowState(int state, long userId) {
        // States above 1 are clamped to 1, so 2 is stored as 1 and drawn as followed. 0 and
        // negative values are kept as given.
        this.userStates.put(userId, RangesKt.coerceAtMost(state, 1));
        // Linear scan for the first row with this user id. If none matches, index ends at -1 and
        // only the map changes; the new state then shows on the next bind of that user.
        Iterator it = this.getData().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((FollowerUserBean) it.next()).getUserId() == userId) {
                break;
            } else {
                index++;
            }
        }
        if (index >= 0) {
            // The position moves down by one when hasHeaderLayout() is true.
            this.notifyItemChanged(index + (this.hasHeaderLayout() ? 1 : 0));
        }
    }
}
