/*
 * Two-argument Kotlin lambda whose behavior is fixed by caseId and whose owner is cast per case.
 * Cases 0 and 1 open the cashier H5 page or the cancel H5 page for a presenter with the given
 * stage and uninstall config, then dismiss the login-opt helper. Any other case serves a publish
 * activity. When the first argument is true, it either shows the image-limit toast or creates a
 * photo file path and launches the camera with a content URI for it.
 */
package app.lambda;

import android.net.Uri;

import androidx.core.content.FileProvider;

import app.bookshelf.NovelUtilKt;

import core.ListBinding;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payconfig.UninstallHandleConfig;

public final class PublishLambda extends Lambda implements Function2 {
    public final int caseId;
    public final Object owner;

    public PublishLambda(int i, Object obj) {
        super(2);
        this.caseId = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.caseId;
        Object target = this.owner;
        switch (i) {
            case 0: {
                DyPayCashierPresenter dyPayCashierPresenter = (DyPayCashierPresenter) target;
                PayStage payStage = (PayStage) p1;
                UninstallHandleConfig uninstallHandleConfig = (UninstallHandleConfig) p2;
                // The page is opened first and the helper dismissed afterwards; the helper may be
                // absent, so it is checked for null.
                DyPayCashierPresenter.openCashierH5(dyPayCashierPresenter, payStage, uninstallHandleConfig);
                ListBinding binding = dyPayCashierPresenter.loginOptHelper;
                if (binding != null) {
                    binding.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DyPayCashierPresenter dyPayCashierPresenter2 = (DyPayCashierPresenter) target;
                PayStage payStage2 = (PayStage) p1;
                UninstallHandleConfig uninstallHandleConfig2 = (UninstallHandleConfig) p2;
                dyPayCashierPresenter2.openCancelH5(payStage2, uninstallHandleConfig2);
                ListBinding binding2 = dyPayCashierPresenter2.loginOptHelper;
                if (binding2 != null) {
                    binding2.dismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = ((Boolean) p1).booleanValue();
                // The list is only checked for non-null, and its contents are never used.
                Intrinsics.checkNotNullParameter((List) p2, "<anonymous parameter 1>");
                if (booleanValue) {
                    PublishNewsActivity publishNewsActivity = (PublishNewsActivity) target;
                    // The limit is nine images: with eight attached the camera opens, and with
                    // nine or more a toast is shown instead.
                    if (publishNewsActivity.imagePaths.size() >= 9) {
                        String string = publishNewsActivity.getString(R.string.max_image_limit);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NovelUtilKt.showToast(string);
                    } else {
                        File file = new File(publishNewsActivity.getFilesDir(), "publish_images");
                        // The result of mkdirs is not checked, and an existing directory is fine;
                        // new File only builds a path, and nothing is written to it here.
                        file.mkdirs();
                        File photoFile = new File(file, "publish_" + System.currentTimeMillis() + ".jpg");
                        // Stored on the activity before launching, because the launcher receives
                        // only the URI.
                        publishNewsActivity.cameraPhotoPath = photoFile.getAbsolutePath();
                        // The authority is the package name plus ".fileProvider". It must match a
                        // FileProvider declared with that authority, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(publishNewsActivity, publishNewsActivity.getPackageName() + ".fileProvider", photoFile);
                        Intrinsics.checkNotNull(uri);
                        publishNewsActivity.cameraLauncher.launch(uri);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
