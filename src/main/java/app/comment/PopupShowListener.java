/*
 * When the loading dialog is shown, its popup's id is reported through the dialog's config view
 * model. The view model runs an IdRequestCoroutine through the shared loading helper.
 */
package app.comment;

import android.content.DialogInterface;

import app.api.requests.ActionLambda;
import app.api.requests.ConfigViewModel;
import app.api.requests.IdRequestCoroutine;
import app.math.AppHelper;
import com.talvatro.erwofm.network.bean.PopupBean;
import dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PopupShowListener implements DialogInterface.OnShowListener {
    public final LoadingDialog owner;
    public final PopupBean popup;

    public PopupShowListener(LoadingDialog dialog, PopupBean popupBean) {
        this.owner = dialog;
        this.popup = popupBean;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        LoadingDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        PopupBean popupBean = this.popup;
        Intrinsics.checkNotNullParameter(popupBean, "$popup");
        long id = popupBean.getPopupId();
        // The dialog's messageView field is the view model the request runs on.
        ConfigViewModel viewModel = (ConfigViewModel) dialog.messageView;
        // getClass serves as a null check: a null view model throws here before any request
        // starts.
        viewModel.getClass();
        // Ids of zero or below send no request.
        if (id > 0) {
            AppHelper.launchWithLoadingDefaults(viewModel, new IdRequestCoroutine(id, null, 1), ActionLambda.action4, ActionLambda.action5, null, null, 24);
        }
    }
}
