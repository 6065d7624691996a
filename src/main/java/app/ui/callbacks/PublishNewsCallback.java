/*
 * Handles post-editor events by mode: 0 finishes a publish, 1 saves a draft and refreshes the
 * publish button, and any other value only refreshes the button. The publish branch marks the
 * activity saved, removes the stored draft, shows a toast and closes with result -1, which is
 * Activity.RESULT_OK.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.SharedPreferences;

import app.bookshelf.NovelUtilKt;

import com.talvatro.erwofm.ui.activity.PublishNewsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import core.ListBinding;

public final class PublishNewsCallback extends Lambda implements Function1 {
    public final PublishNewsActivity activity;
    public final int mode;

    public PublishNewsCallback(PublishNewsActivity publishNewsActivity, int i10) {
        super(1);
        this.mode = i10;
        this.activity = publishNewsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        PublishNewsActivity publishNewsActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Boolean published = (Boolean) obj;
                // The Boolean passed in is not read; reaching this branch is enough to mark the
                // post as saved.
                publishNewsActivity.isSaved = true;
                // the saved draft is no longer needed once the post is out
                ListBinding draftStore = publishNewsActivity.draftStore;
                // With no draft store there is nothing to remove; otherwise the draft's key is
                // deleted from its preferences.
                if (draftStore != null) {
                    ((SharedPreferences) draftStore.prefs).edit().remove((String) draftStore.key).apply();
                }
                String string = publishNewsActivity.getString(R.string.toast_post_published);
                NovelUtilKt.showToast(string);
                // -1 is Activity.RESULT_OK, telling the caller that a post was made.
                publishNewsActivity.setResult(-1);
                publishNewsActivity.finish();
                return result;
            }
            case 1: {
                Unit unit = (Unit) obj;
                int i10 = PublishNewsActivity.modeFlag;
                // The draft is written before the button is recomputed.
                publishNewsActivity.saveDraft();
                publishNewsActivity.updatePublishButton();
                return result;
            }
            default: {
                Boolean state = (Boolean) obj;
                int i10 = PublishNewsActivity.modeFlag;
                // Only the button is refreshed; the Boolean value itself is not read.
                publishNewsActivity.updatePublishButton();
                return result;
            }
        }
    }
}
