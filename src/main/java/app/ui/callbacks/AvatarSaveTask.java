package app.ui.callbacks;

import android.content.Context;
import android.net.Uri;

import app.coroutines.TaskContinuation;
import app.coroutines.impl.SuspendTask;
import app.math.AppHelper;
import app.scope.TaskScope;
import app.value.FailureResult;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Background task that copies the avatar picked under uri into app storage.
 */
public final class AvatarSaveTask extends SuspendTask implements Function2 {
    public final EditProfileActivity activity;
    public final Uri uri;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new AvatarSaveTask(this.activity, this.uri, continuation);
    }

    // Copies the picked image into the cache directory and returns its path, or null on failure
    @Override
    public final Object execute(Object obj) {
        AppHelper.throwIfFailed(obj);
        Uri uri = this.uri;
        int i = EditProfileActivity.DEFAULT_FLAG;
        Context context = this.activity;
        context.getClass();
        Object pathResult;
        try {
            // The millisecond timestamp gives each pick its own file name, so files from earlier
            // picks are not overwritten.
            File file = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A provider that yields no stream produces null, the same result as a failed copy.
            if (openInputStream == null) {
                return null;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The output stream is closed before the input stream. A copy error is passed
                // along while closing and rethrown, so the outer catch turns it into a failure.
                try {
                    com.bumptech.glide.d_2.p(openInputStream, fileOutputStream);
                } catch (Throwable copyError) {
                    com.bumptech.glide.e_2.f(fileOutputStream, copyError);
                    throw copyError;
                }
                com.bumptech.glide.e_2.f(fileOutputStream, null);
            } catch (Throwable writeError) {
                com.bumptech.glide.e_2.f(openInputStream, writeError);
                throw writeError;
            }
            com.bumptech.glide.e_2.f(openInputStream, null);
            pathResult = file.getAbsolutePath();
        } catch (Throwable th) {
            pathResult = AppHelper.wrapError(th);
        }
        Object path = null;
        // Any failure becomes null rather than an exception, so callers must check for null.
        if (!(pathResult instanceof FailureResult)) {
            path = pathResult;
        }
        return (String) path;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvatarSaveTask) create((TaskScope) obj, (TaskContinuation) obj2)).execute(Unit.INSTANCE);
    }

    public AvatarSaveTask(EditProfileActivity editProfileActivity, Uri uri, TaskContinuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
        this.uri = uri;
    }
}
