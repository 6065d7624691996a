/*
 * Receives activity results for SupportActivity, chosen by mode. Mode 0 acts on pendingTopic once
 * a launched activity returns: after a successful result for a logged-in user, it reopens support
 * for that topic and finishes the current screen. Other modes take a picked image Uri and, in form
 * mode, start an upload through the FeedbackViewModel. Its loadingLiveData and imagesLiveData stop
 * uploads from overlapping and cap the images at three.
 */
package app.ui.callbacks;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import app.api.requests.FeedbackObserver;
import app.api.requests.FeedbackViewModel;
import app.api.requests.FeedbackWithImage;
import app.bookshelf.SessionManager;
import app.math.AppHelper;
import kotlin.collections.CollectionsKt;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

/**
 * Mode 0 handles an ActivityResult. Any other mode handles a picked image Uri.
 */
public final class SupportResultListener implements ActivityResultCallback {

    public final int mode;
    public final SupportActivity activity;

    public SupportResultListener(SupportActivity supportActivity, int mode) {
        this.mode = mode;
        this.activity = supportActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int state = SupportActivity.initialState;
                SupportActivity supportActivity = this.activity;
                // -1 is Activity.RESULT_OK, so a cancelled result only clears pendingTopic below.
                if (result.getResultCode() == -1) {
                    SessionManager sessionManager = SessionManager.instance;
                    if (SessionManager.isLoggedIn()) {
                        String str = supportActivity.pendingTopic;
                        if (str != null) {
                            // If pendingTopic is form and the original intent topic is playback or
                            // novel, a new form screen opens that carries that topic and the
                            // draft. Any other pendingTopic goes through SupportActivity.open with
                            // 0L and null.
                            if (str.equals("form") && CollectionsKt.contains(CollectionsKt.listOf(new String[]{"playback", "novel"}), supportActivity.getIntent().getStringExtra("topic"))) {
                                supportActivity.startActivity(new Intent(supportActivity, SupportActivity.class).putExtra("mode", "form").putExtra("topic", supportActivity.getIntent().getStringExtra("topic")).putExtra("draft", supportActivity.getIntent().getStringExtra("draft")));
                            } else {
                                SupportActivity.open(supportActivity, str, 0L, null);
                            }
                            supportActivity.finish();
                        }
                    }
                }
                // pendingTopic is cleared on every path, whether or not the result succeeded, so a
                // later result does not reuse an old topic.
                supportActivity.pendingTopic = null;
                return;
            default:
                Uri uri = (Uri) obj;
                int state2 = SupportActivity.initialState;
                SupportActivity supportActivity2 = this.activity;
                // A null Uri, a logged-out user or a mode other than form ends here without any
                // request.
                if (uri != null && supportActivity2.isLoggedIn() && Objects.equals(supportActivity2.mode, "form")) {
                    FeedbackViewModel viewModel = supportActivity2.getViewModel();
                    ContentResolver contentResolver = supportActivity2.getApplicationContext().getContentResolver();
                    MutableLiveData loading = viewModel.loadingLiveData;
                    if (!Objects.equals(loading.getValue(), Boolean.TRUE)) {
                        List list = (List) viewModel.imagesLiveData.getValue();
                        if (list == null) {
                            list = CollectionsKt.emptyList();
                        }
                        // At most three images can be attached
                        if (list.size() < 3) {
                            // loading is set to true before the request starts, so a second pick
                            // during the upload returns early at the check above. With two images
                            // attached a third is accepted; with three, any pick is dropped.
                            loading.setValue(Boolean.TRUE);
                            AppHelper.launchRequest(viewModel, new FeedbackWithImage(contentResolver, uri, null), new FeedbackObserver(viewModel, 6), new FeedbackObserver(viewModel, 7), null, null, 24);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
