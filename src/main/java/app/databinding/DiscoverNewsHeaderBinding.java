package app.databinding;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding shared by three screens, told apart by {@link #kind}: 0 is the reset-password code
 * check (activity_reset_password_verify), 1 is the invite-friends page (activity_invite_friends),
 * 2 is the series ranking page (activity_series_rank). The views of the other kinds are null.
 * The screens' callbacks read some views under second names: editText is etCode, textView and
 * tvGetCode are tvResend; pager is viewPager; rvTabs and recyclerView are tabList; titleText and
 * tabTitle are tvTitle.
 */
public final class DiscoverNewsHeaderBinding {
    private final View rootView;
    public final int kind;
    public final View main;
    public final EditText etCode;
    public final EditText editText;
    public final TextView btnNext;
    public final ImageView ivBack;
    public final TextView tvHint;
    public final TextView tvResend;
    public final TextView textView;
    public final TextView tvGetCode;
    public final TextView btnInvite;
    public final View contentContainer;
    public final FrameLayout flInviteRecords;
    public final RecyclerView rvInvitePreview;
    public final TextView tvInviteRule;
    public final TextView tvTotalInvited;
    public final TextView tvGiveVipNum;
    public final View container;
    public final Toolbar toolbar;
    public final View backButton;
    public final TextView tvTitle;
    public final TextView titleText;
    public final TextView tabTitle;
    public final ImageView tabIcon;
    public final RecyclerView tabList;
    public final RecyclerView rvTabs;
    public final RecyclerView recyclerView;
    public final ViewPager2 viewPager;
    public final ViewPager2 pager;

    private DiscoverNewsHeaderBinding(View root, int kind) {
        this.rootView = root;
        this.kind = kind;
        boolean verify = kind == 0, invite = kind == 1, rank = kind == 2;
        this.main = verify ? require(root, R.id.main) : null;
        this.etCode = verify ? (EditText) require(root, R.id.et_code) : null;
        this.editText = etCode;
        this.btnNext = verify ? (TextView) require(root, R.id.btn_next) : null;
        this.ivBack = verify || invite ? (ImageView) require(root, R.id.iv_back) : null;
        this.tvHint = verify ? (TextView) require(root, R.id.tv_hint) : null;
        this.tvResend = verify ? (TextView) require(root, R.id.tv_resend) : null;
        this.textView = tvResend;
        this.tvGetCode = tvResend;
        this.btnInvite = invite ? (TextView) require(root, R.id.btn_invite) : null;
        this.contentContainer = invite ? require(root, R.id.content_container) : null;
        this.flInviteRecords = invite ? (FrameLayout) require(root, R.id.fl_invite_records) : null;
        this.rvInvitePreview = invite ? (RecyclerView) require(root, R.id.rv_invite_preview) : null;
        this.tvInviteRule = invite ? (TextView) require(root, R.id.tv_invite_rule) : null;
        this.tvTotalInvited = invite ? (TextView) require(root, R.id.tv_total_invited) : null;
        this.tvGiveVipNum = invite ? (TextView) require(root, R.id.tv_give_vip_num) : null;
        this.container = rank ? require(root, R.id.container) : null;
        this.toolbar = rank ? (Toolbar) require(root, R.id.toolbar) : null;
        this.backButton = rank ? require(root, R.id.back_button) : null;
        this.tvTitle = rank ? (TextView) require(root, R.id.tv_title) : null;
        this.titleText = tvTitle;
        this.tabTitle = tvTitle;
        this.tabIcon = rank ? (ImageView) require(root, R.id.tab_icon) : null;
        this.tabList = rank ? (RecyclerView) require(root, R.id.tab_list) : null;
        this.rvTabs = tabList;
        this.recyclerView = tabList;
        this.viewPager = rank ? (ViewPager2) require(root, R.id.view_pager) : null;
        this.pager = viewPager;
    }

    public View getRoot() {
        return rootView;
    }

    /** The kind, and with it the layout, follows the screen that inflates the binding. */
    public static DiscoverNewsHeaderBinding inflate(LayoutInflater inflater) {
        Object screen = inflater.getContext();
        int kind = screen instanceof ResetPasswordVerifyActivity ? 0 : screen instanceof InviteFriendsActivity ? 1 : 2;
        int layout = kind == 0 ? R.layout.activity_reset_password_verify
                : kind == 1 ? R.layout.activity_invite_friends : R.layout.activity_series_rank;
        return new DiscoverNewsHeaderBinding(inflater.inflate(layout, null, false), kind);
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return view;
    }
}
