/*
 * Handles clicks on the three gender choices of EditProfileGenderPopup. Each click sends one
 * integer to the popup's onGenderSelected callback, then dismisses the popup, then records the
 * click with the analytics tracker.
 */
package app.ui.handlers;

import android.view.View;

import com.talvatro.erwofm.ui.popup.EditProfileGenderPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GenderClickListener implements View.OnClickListener {
    
    /**
     * Chooses the value that is sent: id 0 sends 1, id 1 sends 2, and any other id sends 0.
     */
    public final int actionId;
    
    public final EditProfileGenderPopup popup;

    public GenderClickListener(EditProfileGenderPopup editProfileGenderPopup, int i) {
        this.actionId = i;
        this.popup = editProfileGenderPopup;
    }

    @Override
    public final void onClick(View view) {
        EditProfileGenderPopup editProfileGenderPopup = (EditProfileGenderPopup) this.popup;
        switch (actionId) {
            case 0:
                // Throws if the listener was built with a null popup, before anything is sent.
                Intrinsics.checkNotNullParameter(editProfileGenderPopup, "this$0");
                Integer valueOf = 1;
                // The callback runs before dismiss is requested, so the selection is delivered
                // even if dismissing fails.
                editProfileGenderPopup.onGenderSelected.invoke(valueOf);
                editProfileGenderPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editProfileGenderPopup, "this$0");
                Integer valueOf2 = 2;
                editProfileGenderPopup.onGenderSelected.invoke(valueOf2);
                editProfileGenderPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(editProfileGenderPopup, "this$0");
                Integer valueOf3 = 0;
                // Every id other than 0 and 1 lands here, so an unexpected id still reports a
                // value rather than doing nothing.
                editProfileGenderPopup.onGenderSelected.invoke(valueOf3);
                editProfileGenderPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        
    }
}
