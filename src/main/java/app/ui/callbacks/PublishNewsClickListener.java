/*
 * Click handler for the publish-news screen, with kind choosing the action. Kind 0 passes exit
 * handling to the activity. Any other kind is the publish action: it reads and trims the title and
 * content, checks them in a fixed order, checks the session, and then starts an upload through the
 * view model with the loading flag set. Every path reports the click to the analytics helper
 * before it returns.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.text.Editable;
import android.view.View;

import app.api.requests.NewsViewModel;
import app.api.requests.NewsCallback;
import app.api.requests.NewsImageUploader;
import app.api.requests.VisibilityScope;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import databinding.ActivityPublishNewsBinding;
import app.math.AppHelper;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class PublishNewsClickListener implements View.OnClickListener {

    public final int kind;
    public final PublishNewsActivity activity;

	public PublishNewsClickListener(PublishNewsActivity activity, int kind) {
        this.kind = kind;
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        PublishNewsActivity publishNewsActivity;
        switch (this.kind) {
            case 0:
                int i = PublishNewsActivity.modeFlag;
                publishNewsActivity = this.activity;
                Intrinsics.checkNotNullParameter(publishNewsActivity, "this$0");
                publishNewsActivity.handleExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                i = PublishNewsActivity.modeFlag;
                publishNewsActivity = this.activity;
                Intrinsics.checkNotNullParameter(publishNewsActivity, "this$0");
                // Clicks while the activity is busy or the view model's loadingResult is true do
                // nothing apart from tracking.
                if (!publishNewsActivity.isBusy() && !Intrinsics.areEqual(publishNewsActivity.getViewModel().loadingResult.getValue(), true)) {
                    ActivityPublishNewsBinding publishNewsBinding = publishNewsActivity.binding;
                    if (publishNewsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text = publishNewsBinding.etTitle.getText();
                    String titleText;
                    // A null Editable or string becomes an empty string, and other text is trimmed
                    // at both ends.
                    String obj = (text == null || (titleText = text.toString()) == null) ? null : StringsKt.trim(titleText).toString();
                    if (obj == null) {
                        obj = "";
                    }
                    publishNewsBinding = publishNewsActivity.binding;
                    if (publishNewsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text2 = publishNewsBinding.etContent.getText();
                    String contentText;
                    String obj2 = (text2 == null || (contentText = text2.toString()) == null) ? null : StringsKt.trim(contentText).toString();
                    if (obj2 == null) {
                        obj2 = "";
                    }
                    // In comic mode the title must hold text apart from the 【漫画】 prefix; e.g. "
                    // 【漫画】  " is blank once the prefix is removed and shows the needs-title toast.
                    if (publishNewsActivity.isComicMode() && StringsKt.isBlank(StringsKt.trim(StringsKt.removePrefix(StringsKt.trim(obj).toString(), "【漫画】")).toString())) {
                        NovelUtilKt.showToast(publishNewsActivity.getString(R.string.toast_comic_needs_title));
                    } else {
                        boolean comicMode = publishNewsActivity.isComicMode();
                        ArrayList imagePaths = publishNewsActivity.imagePaths;
                        // Comic posts also need at least one image; this is checked only after the
                        // title passes.
                        if (comicMode && imagePaths.isEmpty()) {
                            NovelUtilKt.showToast(publishNewsActivity.getString(R.string.toast_comic_needs_images));
                        } else if (StringsKt.isBlank(obj) && StringsKt.isBlank(obj2) && imagePaths.isEmpty()) {
                            NovelUtilKt.showToast(publishNewsActivity.getString(R.string.toast_post_empty));
                        } else {
                            NovelSession novelSession = publishNewsActivity.getUser();
                            // A session that was never set throws, and a session that is no longer
                            // current closes the screen without publishing.
                            if (novelSession == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("draftSession");
                                throw null;
                            } else if (!novelSession.isCurrent()) {
                                publishNewsActivity.finish();
                            } else {
                                publishNewsActivity.showLoading();
                                NewsViewModel viewModel = publishNewsActivity.getViewModel();
                                if (publishNewsActivity.isComicMode()) {
                                    // The comic title is rebuilt with exactly one prefix and no
                                    // space after it; e.g. " 【漫画】 Foo " and "Foo" both become
                                    // "【漫画】Foo".
                                    obj = "【漫画】" + StringsKt.trim(StringsKt.removePrefix(StringsKt.trim(obj).toString(), "【漫画】")).toString();
                                }
                                // The image paths are copied into a new list, so later edits to
                                // imagePaths do not change the upload.
                                List images = CollectionsKt.toList(imagePaths);
                                // loadingResult is checked again and set to true before launching,
                                // so a second launch cannot start while one is running.
                                if (!Intrinsics.areEqual(viewModel.loadingResult.getValue(), true)) {
                                    viewModel.loadingResult.setValue(true);
                                    // The uploader gets the image list, the content and the title
                                    // in that order, and the two NewsCallback objects (kinds 0 and
                                    // 1) are passed alongside it.
                                    AppHelper.launchWithLoading(viewModel, new NewsImageUploader(images, obj2, obj, null), new NewsCallback(viewModel, 0), new NewsCallback(viewModel, 1), VisibilityScope.Global, 120000L);
                                }
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
