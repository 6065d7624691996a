/*
 * Shares a text through the system share sheet, first reporting the popup that triggered it when
 * that popup has a positive id. The report runs through the config view model and loading helper.
 * The share intent follows whether or not a popup exists.
 */
package app.comment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.api.requests.ActionLambda;
import app.api.requests.ConfigViewModel;
import app.api.requests.IdRequestCoroutine;
import app.math.AppHelper;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.PopupBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharePopupAction extends Lambda implements Function0 {
    public final FragmentActivity activity;
    public final PopupBean popup;
    public final ConfigViewModel repository;
    public final String shareText;

    public SharePopupAction(FragmentActivity activity, PopupBean popup, ConfigViewModel repository, String shareText) {
        super(0);
        this.activity = activity;
        this.popup = popup;
        this.repository = repository;
        this.shareText = shareText;
    }

    @Override
    public final Object invoke() {
        PopupBean popupBean = this.popup;
        // A null popup or an id of zero or below skips the report but not the share.
        if (popupBean != null) {
            long popupId = popupBean.getPopupId();
            if (popupId > 0) {
                ConfigViewModel viewModel = this.repository;
                AppHelper.launchWithLoadingDefaults(viewModel, new IdRequestCoroutine(popupId, null, 0), ActionLambda.action2, ActionLambda.action3, null, null, 24);
            }
        }
        // ACTION_SEND with a plain-text type lets any app that accepts text receive the message,
        // which is built by formatting shareText into a string resource.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        Object[] formatArgs = {this.shareText};
        FragmentActivity activity = this.activity;
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.common_share_content, formatArgs));
        // A chooser titled with the app name lets the user pick the target app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        return Unit.INSTANCE;
    }
}
