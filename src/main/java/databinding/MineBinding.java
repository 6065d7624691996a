package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the "mine" tab (UserCenterFragment, fragment_mine): user info, VIP card, the two
 * counters and the bottom container that takes the navigation-bar inset.
 */
public final class MineBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout bottomContainer;
    public final ImageView ivAvatar;
    public final ImageView ivVipBadge;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final TextView tvVipTitle;
    public final TextView tvVipExpire;
    public final TextView tvOpen;
    public final StatItem firstStatItem;
    public final StatItem secondStatItem;
    /** The header (avatar, name, id) and the VIP card, and the entry rows. */
    public final LinearLayout layoutUser;
    public final LinearLayout layoutVip;
    public final TextView rowMessages;
    public final TextView rowCommunity;
    public final TextView rowInvite;
    public final TextView rowExchange;
    public final TextView rowSettings;

    /** One counter of the tab (fragment_mine's stat items): its number. */
    public static final class StatItem {
        private final LinearLayout rootView;
        public final TextView tvCount;

        public StatItem(LinearLayout root, TextView tvCount) {
            this.rootView = root;
            this.tvCount = tvCount;
        }

        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public MineBinding(FrameLayout root, SwipeRefreshLayout refreshLayout, NestedScrollView scrollView,
            LinearLayout bottomContainer, ImageView ivAvatar, ImageView ivVipBadge, TextView tvNickname,
            TextView tvUserId, TextView tvVipTitle, TextView tvVipExpire, TextView tvOpen,
            StatItem firstStatItem, StatItem secondStatItem, LinearLayout layoutUser, LinearLayout layoutVip,
            TextView rowMessages, TextView rowCommunity, TextView rowInvite, TextView rowExchange, TextView rowSettings) {
        this.rootView = root;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.bottomContainer = bottomContainer;
        this.ivAvatar = ivAvatar;
        this.ivVipBadge = ivVipBadge;
        this.tvNickname = tvNickname;
        this.tvUserId = tvUserId;
        this.tvVipTitle = tvVipTitle;
        this.tvVipExpire = tvVipExpire;
        this.tvOpen = tvOpen;
        this.firstStatItem = firstStatItem;
        this.secondStatItem = secondStatItem;
        this.layoutUser = layoutUser;
        this.layoutVip = layoutVip;
        this.rowMessages = rowMessages;
        this.rowCommunity = rowCommunity;
        this.rowInvite = rowInvite;
        this.rowExchange = rowExchange;
        this.rowSettings = rowSettings;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static MineBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_mine, null, false));
    }

    public static MineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            LinearLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_vip_badge;
            ImageView ivVipBadge = rootView.findViewById(id);
            if (ivVipBadge == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            TextView tvUserId = rootView.findViewById(id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vip_title;
            TextView tvVipTitle = rootView.findViewById(id);
            if (tvVipTitle == null) {
                break missingId;
            }
            id = R.id.tv_vip_expire;
            TextView tvVipExpire = rootView.findViewById(id);
            if (tvVipExpire == null) {
                break missingId;
            }
            id = R.id.tv_open;
            TextView tvOpen = rootView.findViewById(id);
            if (tvOpen == null) {
                break missingId;
            }
            id = R.id.first_stat_item;
            LinearLayout firstStatItem = rootView.findViewById(id);
            if (firstStatItem == null) {
                break missingId;
            }
            id = R.id.second_stat_item;
            LinearLayout secondStatItem = rootView.findViewById(id);
            if (secondStatItem == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView firstCount = firstStatItem.findViewById(id);
            TextView secondCount = secondStatItem.findViewById(id);
            if (firstCount == null || secondCount == null) {
                break missingId;
            }
            id = R.id.layout_user;
            LinearLayout layoutUser = rootView.findViewById(id);
            if (layoutUser == null) {
                break missingId;
            }
            id = R.id.layout_vip;
            LinearLayout layoutVip = rootView.findViewById(id);
            if (layoutVip == null) {
                break missingId;
            }
            id = R.id.row_messages;
            TextView rowMessages = rootView.findViewById(id);
            if (rowMessages == null) {
                break missingId;
            }
            id = R.id.row_community;
            TextView rowCommunity = rootView.findViewById(id);
            if (rowCommunity == null) {
                break missingId;
            }
            id = R.id.row_invite;
            TextView rowInvite = rootView.findViewById(id);
            if (rowInvite == null) {
                break missingId;
            }
            id = R.id.row_exchange;
            TextView rowExchange = rootView.findViewById(id);
            if (rowExchange == null) {
                break missingId;
            }
            id = R.id.row_settings;
            TextView rowSettings = rootView.findViewById(id);
            if (rowSettings == null) {
                break missingId;
            }
            return new MineBinding((FrameLayout) rootView, refreshLayout, scrollView, bottomContainer, ivAvatar,
                    ivVipBadge, tvNickname, tvUserId, tvVipTitle, tvVipExpire, tvOpen,
                    new StatItem(firstStatItem, firstCount), new StatItem(secondStatItem, secondCount),
                    layoutUser, layoutVip, rowMessages, rowCommunity, rowInvite, rowExchange, rowSettings);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
