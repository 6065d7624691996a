package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import app.comment.CommentSheet;
import app.comment.EntryViewBinder;
import app.ui.UserWorksFragment;
import app.bookshelf.AppHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.talvatro.erwofm.ui.popup.DiscoverNewsMorePopup;

/**
 * Click listener of several screens; caseId picks the action on owner. 5, 6 and 10 close their
 * screen (CommunityActivity, ExchangeHistoryActivity, OpenVipTransactionListActivity); 13 reloads
 * the works list after a failed first page (UserWorksFragment); 14 opens the discussion sheet of
 * the entry's series (EntryViewBinder); 17 dismisses the news "more" popup and runs its action;
 * 23 and 24 dismiss their popup (PlayTimerCustomDialog cancel, PlayTimerPopup close); 15 closes the
 * novel purchase sheet and 16 opens the VIP page from it (PurchaseDialogs).
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object owner;

    public ScreenClickListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 13:
                ((UserWorksFragment) this.owner).loadData(true);
                break;
            case 14: {
                EntryViewBinder binder = (EntryViewBinder) this.owner;
                new CommentSheet(binder.activity, binder.seriesId, null).initViews();
                break;
            }
            case 15:
                ((Dialog) this.owner).dismiss();
                break;
            case 16: {
                Activity activity = (Activity) this.owner;
                activity.startActivity(AppHelper.INSTANCE.createOpenVipIntent(activity, "novel_detail", null));
                break;
            }
            case 17: {
                DiscoverNewsMorePopup popup = (DiscoverNewsMorePopup) this.owner;
                popup.dismiss();
                popup.getOnMoreAction().invoke();
                break;
            }
            case 23:
            case 24:
                ((BasePopupView) this.owner).dismiss();
                break;
            default:
                ((Activity) this.owner).finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
