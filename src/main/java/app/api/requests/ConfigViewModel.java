/*
 * Launches config, config-value, image-upload and calendar-date requests through AppHelper, each
 * with a success and an error callback. All but the last pass through launchWithLoadingDefaults,
 * with callbacks that are ViewModelCallback instances selected by index, or shared lambdas. The
 * calendar request uses launchRequest with inline lambdas that write configLiveData and
 * configValueLiveData.
 */
package app.api.requests;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import api.ApiServiceProvider;
import app.bookshelf.NovelUtilKt;
import app.lambda.SwitchLambda;
import app.math.AppHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ConfigViewModel extends LoadingCounter {
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData imageLiveData = new MutableLiveData();
    public final MutableLiveData imageStateLiveData = new MutableLiveData();
    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData uploadLiveData = new MutableLiveData();
    public final MutableLiveData uploadStateLiveData = new MutableLiveData();
    public final MutableLiveData resultStateLiveData = new MutableLiveData();

    public final MutableLiveData configLiveData = new MutableLiveData();
    public final MutableLiveData selectedEvaluate = new MutableLiveData();

    public final void loadConfig() {
        // The config request gets ViewModelCallback kinds 3 and 4, plus the same 20000L and 8
        // arguments that loadConfigValue passes.
        ApiCallRunner apiCallRunner = new ApiCallRunner(1, null, 2);
        ViewModelCallback successCallback = new ViewModelCallback(this, 3);
        ViewModelCallback errorCallback = new ViewModelCallback(this, 4);
        AppHelper.launchWithLoadingDefaults(this, apiCallRunner, successCallback, errorCallback, null, 20000L, 8);
    }

    public final void uploadImage(final String path) {
        File file = new File(path);
        // When no MIME type is found, mediaType stays null and the body is created without a
        // content type.
        String mimeType = NovelUtilKt.mimeTypeOf(file);
        MediaType mediaType;
        if (mimeType != null) {
            mediaType = MediaType.parse(mimeType);
        } else {
            mediaType = null;
        }
        RequestBody body = RequestBody.create(file, mediaType);
        // The file is sent as the multipart field "file", under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // Unlike loadConfig, this passes null, null and 24 as the trailing arguments; the upload
        // results go to ViewModelCallback kinds 7 and 8.
        AppHelper.launchWithLoadingDefaults(this, new FileUploadCoroutine(part, null, 0), new ViewModelCallback(this, 7), new ViewModelCallback(this, 8), null, null, 24);
    }

    public final void loadConfigValue(final String s) {
        // The parameter is named s, but a null fails with the name "configKey".
        Intrinsics.checkNotNullParameter(s, "configKey");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(0, s, null), new ViewModelCallback(this, 5), new ViewModelCallback(this, 6), null, 20000L, 8);
    }

    public final void saveConfigValue(final String configKey) {
        // The success callback captures configKey; the failure callback is action1, which only
        // null-checks the message, so a failed save produces no visible effect from this class.
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(1, configKey, null), new SwitchLambda(this, 15, configKey), ActionLambda.action1, null, null, 24);
    }


    /**
     * NewDramaCalendarActivity's date tabs: the date list goes to configLiveData, a failure
     * signals configValueLiveData with Unit.
     */
    public final MutableLiveData configValueLiveData = new MutableLiveData();

    public final void loadCalendarTabs() {
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().dateList((Continuation) continuation), it -> {
            configLiveData.setValue(it);
            return Unit.INSTANCE;
        }, msg -> {
            // The failure text is dropped; observers only receive Unit as the signal that the load
            // failed.
            configValueLiveData.setValue(Unit.INSTANCE);
            return Unit.INSTANCE;
        });
    }
}
