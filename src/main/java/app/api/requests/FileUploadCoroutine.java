package app.api.requests;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;

/**
 * Request block of ConfigViewModel.uploadImage (kind 0): uploads the file part and returns the
 * server's response to the launching request.
 */
public final class FileUploadCoroutine implements kotlin.jvm.functions.Function1<Object, Object> {
    public final MultipartBody.Part part;
    public final int kind;

    public FileUploadCoroutine(MultipartBody.Part part, Continuation completion, int kind) {
        this.part = part;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object continuation) {
        return ApiRequestCallKt.uploadPart(this.part, (Continuation) continuation);
    }
}
