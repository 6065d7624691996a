package app.listeners;

import android.content.ContextWrapper;
import android.content.Intent;

import app.ui.NewsListFragment;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.network.bean.HotSearchListBean;
import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.talvatro.erwofm.network.bean.FeedbackMyBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument actions merged by kind: 16 starts the login intent from SessionManager.relogin, 18
 * searches the keyword of a tapped hot-search chip, 19 opens a feedback's detail, 20 (the "more" popup of the user's own
 * news item) asks to delete the post.
 */
public final class HotSearchClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public HotSearchClickHandler(Object owner, int kind, Object arg) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 16:
                ((ContextWrapper) this.owner).startActivity((Intent) this.arg);
                break;
            case 18:
                ((SearchActivity) this.owner).performSearch(((HotSearchListBean) this.arg).getKeyword());
                break;
            case 19:
                // A row of the feedback list (SupportActivityStateObserver) opens that feedback's
                // detail.
                SupportActivity.open((SupportActivity) this.owner, "detail", ((FeedbackMyBean) this.arg).getFeedbackId(), null);
                break;
            default: {
                // The "more" popup of the user's own post: confirms, then DialogClickHandler kind 5
                // deletes the post.
                NewsListFragment fragment = (NewsListFragment) this.owner;
                fragment.setMToast(new androidx.appcompat.app.AlertDialog.Builder(fragment.getBaseActivity())
                        .setTitle(com.talvatro.erwofm.R.string.news_delete_title)
                        .setNegativeButton(com.talvatro.erwofm.R.string.cancel, null)
                        .setPositiveButton(com.talvatro.erwofm.R.string.action_delete, new app.ui.callbacks.DialogClickHandler(fragment, 5, (NewsBean) this.arg))
                        .show());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
