/*
 * Handles three clicks on MineCommunityPopup. Id 0 dismisses the popup. Id 1 saves the capture
 * container as an image: it saves at once on API level 29 and above or when write-storage
 * permission is already held, and otherwise asks PermissionHelper first. Any other id copies the
 * popup's serviceUrl to the clipboard and tries to open it in an external app. Every path ends by
 * recording the click with the analytics tracker.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.MineCommunityPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.ClipboardUtils;
import app.resolution.PermissionCallback;
import kotlin.Unit;
import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import app.permission.PermissionHelper;

public final class MineCommunityClickListener implements View.OnClickListener {
    
    public final int actionId;
    
    public final MineCommunityPopup popup;

    public MineCommunityClickListener(MineCommunityPopup mineCommunityPopup, int i) {
        this.actionId = i;
        this.popup = mineCommunityPopup;
    }

    @Override
    public final void onClick(View view) {
        MineCommunityPopup recommendTaskShareCardPopup = (MineCommunityPopup) this.popup;
        switch (actionId) {
            case 0:
                List backUrl = MineCommunityPopup.qqPackageNames;
                Intrinsics.checkNotNullParameter(recommendTaskShareCardPopup, "this$0");
                recommendTaskShareCardPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                List backUrl2 = MineCommunityPopup.qqPackageNames;
                Intrinsics.checkNotNullParameter(recommendTaskShareCardPopup, "this$0");
                // Stage 2 makes LazyPopupValue draw and save the capture container; building it
                // runs nothing until invoke.
                LazyPopupValue function0 = new LazyPopupValue(recommendTaskShareCardPopup, 2);
                // From API level 29 the write-storage check is skipped and the save runs at once.
                if (Build.VERSION.SDK_INT >= 29) {
                    function0.invoke();
                } else if (PermissionHelper.hasPermissions(recommendTaskShareCardPopup.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    function0.invoke();
                } else {
                    // Without the permission, the save is handed to a PermissionCallback along
                    // with the popup, so it runs only through that callback.
                    PermissionHelper.request(recommendTaskShareCardPopup.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback(function0, 1, recommendTaskShareCardPopup));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                List backUrl3 = MineCommunityPopup.qqPackageNames;
                Intrinsics.checkNotNullParameter(recommendTaskShareCardPopup, "this$0");
                // A serviceUrl that is empty or only whitespace shows a toast and opens nothing.
                if (StringsKt.isBlank(recommendTaskShareCardPopup.serviceUrl)) {
                    String string = recommendTaskShareCardPopup.activity.getString(R.string.atom_ui_contact_customer_service_no_wp);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                } else {
                    // The link is copied and the toast is shown before any launch, so the user
                    // still has the link if no app opens it.
                    ClipboardUtils.copyText(recommendTaskShareCardPopup.serviceUrl);
                    String string2 = recommendTaskShareCardPopup.activity.getString(R.string.atom_ui_wechat_copied);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    NovelUtilKt.showToast(string2);
                    String backUrl4 = recommendTaskShareCardPopup.serviceUrl;
                    Iterator backUrl5 = MineCommunityPopup.qqPackageNames.iterator();
                    // Try each preferred app package first, then fall back to any app that handles the link
                    loop0: while (true) {
                        Intent backResult;
                        boolean canResolve;
                        // Reached once every listed package has been tried without a successful
                        // start; a toast reports the case where no app at all can handle the link.
                        if (!backUrl5.hasNext()) {
                            try {
                                backResult = new Intent("android.intent.action.VIEW", Uri.parse(backUrl4));
                                backResult.addFlags(268435456);
                                recommendTaskShareCardPopup.activity.startActivity(backResult);
                            } catch (ActivityNotFoundException unused) {
                                String backUrl6 = recommendTaskShareCardPopup.activity.getString(R.string.atom_ui_not_app);
                                Intrinsics.checkNotNullExpressionValue(backUrl6, "getString(...)");
                                NovelUtilKt.showToast(backUrl6);
                            }
                            break;
                        }
                        String backUrl7 = (String) backUrl5.next();
                        backResult = new Intent("android.intent.action.VIEW", Uri.parse(backUrl4));
                        backResult.addFlags(268435456);
                        // Restricting the intent to one package means resolveActivity checks only
                        // that app.
                        backResult.setPackage(backUrl7);
                        // A package that is not installed, or that cannot handle the URI, resolves
                        // to null and is skipped.
                        canResolve = backResult.resolveActivity(recommendTaskShareCardPopup.activity.getPackageManager()) != null;
                        if (canResolve) {
                            Object obj5;
                            // A failed start is caught as a Result failure instead of propagating.
                            // For example, if the first package resolves but startActivity throws,
                            // the loop goes on to the second package, and if no package starts,
                            // the generic intent is tried.
                            try {
                                recommendTaskShareCardPopup.activity.startActivity(backResult);
                                Unit unit = Unit.INSTANCE;
                                obj5 = unit;
                            } catch (Throwable th) {
                                obj5 = ResultKt.createFailure(th);
                            }
                            // Only a successful start ends the search and skips the generic
                            // fallback.
                            if (!(obj5 instanceof kotlin.Result.Failure)) {
                                Unit unit2 = (Unit) obj5;
                                break loop0;
                            }
                        }
                    }
                }
                // Every branch of the copy path reaches this tracking call, including the
                // blank-URL toast.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        
    }
}
