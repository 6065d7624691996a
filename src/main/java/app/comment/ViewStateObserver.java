/*
 * Refreshes an open purchase sheet when its screen resumes after something changed. It holds the
 * sheet's views, its models and several Kotlin Ref holders, whose element fields are shared by
 * reference with other code. On resume, if the dialog is showing and either the change flag is set
 * or the stored session is no longer current, it stores the current session and updates the owned
 * status. It then relabels the submit button from the shelf entry's saved flag and restarts the
 * purchase job with the same holders.
 */
package app.comment;

import com.talvatro.erwofm.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.api.requests.ConfigViewModel;
import app.api.requests.OrderViewModel;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelfEntry;
import app.bookshelf.NovelUtilKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ViewStateObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final BottomSheetDialog dialogHost;

    public final BooleanRef changeState;

    public final Ref.ObjectRef keyState;

    public final Button submitButton;

    public final FragmentActivity fragmentActivity;

    public final Ref.ObjectRef itemState;
    public final TextView itemTitleView;

    public final String itemId;
    public final Ref.ObjectRef itemStateAlt;

    public final TextView itemDescriptionView;
    public final Ref.ObjectRef itemFlagState;
    public final Ref.ObjectRef itemFlagAlt;
    public final TextView messageView;

    public final TextView detailView;
    public final TextView statusView;
    public final ImageView imageView;

    public final Button actionButton;
    public final TextView extraView;
    public final Button leftButton;
    public final Button rightButton;

    public final OrderViewModel itemModel;

    public final ConfigViewModel itemInfo;
    public final Function1 changeListener;
    public final Ref.ObjectRef primaryState;

    public final Ref.ObjectRef secondaryState;
    /**
     * Passed unchanged as the last argument of startPurchaseJob.
     */
    public final float alpha;

    /**
     * Keeps every argument by reference, without null checks. The Ref holders can be changed
     * elsewhere and are read again on each resume.
     */
    public ViewStateObserver(BottomSheetDialog dialogHost, BooleanRef changeState, Ref.ObjectRef keyState, Button submitButton, FragmentActivity fragmentActivity, Ref.ObjectRef itemState, TextView itemTitleView, String itemId, Ref.ObjectRef itemStateAlt, TextView itemDescriptionView, Ref.ObjectRef itemFlagState, Ref.ObjectRef itemFlagAlt, TextView messageView, TextView detailView, TextView statusView, ImageView imageView, Button actionButton, TextView extraView, Button leftButton, Button rightButton,
                             OrderViewModel itemModel, ConfigViewModel itemInfo, Function1 changeListener, Ref.ObjectRef primaryState, Ref.ObjectRef secondaryState,
                             float alpha) {
        this.dialogHost = dialogHost;
        this.changeState = changeState;
        this.keyState = keyState;
        this.submitButton = submitButton;
        this.fragmentActivity = fragmentActivity;
        this.itemState = itemState;
        this.itemTitleView = itemTitleView;
        this.itemId = itemId;
        this.itemStateAlt = itemStateAlt;
        this.itemDescriptionView = itemDescriptionView;
        this.itemFlagState = itemFlagState;
        this.itemFlagAlt = itemFlagAlt;
        this.messageView = messageView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.extraView = extraView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.itemModel = itemModel;
        this.itemInfo = itemInfo;
        this.changeListener = changeListener;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.alpha = alpha;
    }


    @Override
    public final void onResume(LifecycleOwner source) {
        // If the dialog is hidden, nothing else is evaluated. If the flag is false,
        // keyState.element must already hold a NovelSession, since it is cast and called.
        // changeState is read here but never reset.
        if (this.dialogHost.isShowing() && (this.changeState.element || !((NovelSession) this.keyState.element).isCurrent())) {
            // Stored before the calls below, so both updateOwnedStatus and startPurchaseJob see
            // the new session through keyState.
            this.keyState.element = NovelUtilKt.currentSession();
            String idText = this.itemId;
            PurchaseDialogs.updateOwnedStatus(this.itemState, this.keyState, this.itemTitleView, this.fragmentActivity, idText);
            // A null entry counts as not saved.
            boolean isSaved = this.itemState.element != null && ((NovelShelfEntry) this.itemState.element).isSaved();
            String label = this.fragmentActivity.getString(isSaved ? R.string.btn_add_shelf : R.string.btn_on_shelf);
            this.submitButton.setText(label);
            // The argument order must match startPurchaseJob's parameter list. itemState and
            // changeState go in the positions where ButtonClickHandler passes detailState and
            // progressState, and several arguments share a type, so a swap would still compile.
            PurchaseDialogs.startPurchaseJob(this.itemStateAlt, this.keyState, this.itemDescriptionView, this.itemFlagState, this.fragmentActivity, idText, this.dialogHost, this.itemFlagAlt, this.messageView, this.detailView, this.statusView, this.imageView, this.actionButton, this.itemState, this.extraView, this.leftButton, this.rightButton, this.itemModel, this.itemInfo, this.changeState, this.changeListener, this.primaryState, this.secondaryState,
                    this.alpha);
        }
    }

}
