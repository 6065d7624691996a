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
 * searches the keyword of a tapped hot-search chip, 19 opens a feedback's detail, 20 (the "more" popup's profile entry of a
 * news item) opens the creator page of the news author.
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
                NewsListFragment fragment = (NewsListFragment) this.owner;
                long userId = ((NewsBean) this.arg).getUserId();
                // As with the avatar of the item, the creator page opens only for a positive id.
                if (userId > 0) {
                    BaseActivity activity = fragment.getBaseActivity();
                    Intent intent = new Intent(activity, CreatorCenterActivity.class);
                    intent.putExtra("creator_user_id", String.valueOf(userId));
                    fragment.startActivity(intent);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
