/*
 * Serves dialog clicks for several activities, choosing the branch by kind and casting the held
 * BaseActivity to the activity that kind expects. Kind 0 jumps the comic reader to the chosen
 * page, and kind 1 reloads the novel. Kind 2 opens the agreement page with the vip_agreement key,
 * and any other kind opens the support form with the account-cancel title. Pairing a kind with the
 * wrong activity type fails with ClassCastException at the cast.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.OpenVipActivity;
import com.talvatro.erwofm.ui.activity.SettingsActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which activity's dialog handler this instance runs.
    public final int kind;
    public final BaseActivity activity;

    public ReaderDialogClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Dismisses the dialog first, then loads which as the page index; the item
                // positions are zero-based, matching pageIndex.
                ComicReaderActivity comicReaderActivity = (ComicReaderActivity) baseActivity;
                Intrinsics.checkNotNullParameter(comicReaderActivity, "this$0");
                dialogInterface.dismiss();
                comicReaderActivity.loadPage(which, null);
                return;
            case 1:
                NovelReaderActivity novelReaderActivity = (NovelReaderActivity) baseActivity;
                Intrinsics.checkNotNullParameter(novelReaderActivity, "this$0");
                // Calls loadNovel(false) without dismissing the dialog and without using which.
                novelReaderActivity.loadNovel(false);
                return;
            case 2:
                Context openVipActivity = (OpenVipActivity) baseActivity;
                Intrinsics.checkNotNullParameter(openVipActivity, "this$0");
                openVipActivity.startActivity(new Intent(openVipActivity, (Class<?>) AgreementWebActivity.class).putExtra("config_key", "vip_agreement"));
                // Only this branch reports the dialog click to analytics.
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                return;
            default:
                Context settingsActivity = (SettingsActivity) baseActivity;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                int supportState = SupportActivity.initialState;
                // Opens the support form with the "form" type, 0L and the account-cancel form
                // title read from resources.
                SupportActivity.open(settingsActivity, "form", 0L, settingsActivity.getString(R.string.form_title_account_cancel));
                return;
        }
    }
}
