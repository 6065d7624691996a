/*
 * Copies whatever a content Uri points to into a new file in the activity's cache directory, as a
 * coroutine body that takes a scope and a continuation. The coroutine runtime calls invoke, which
 * builds a fresh task through create and runs invokeSuspend once; every failure becomes a null
 * result instead of being thrown.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.Uri;

import com.talvatro.erwofm.ui.activity.EditProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class AvatarSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditProfileActivity activity;
    public final Uri uri;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance carrying the same activity and Uri, so one task object
        // can be launched more than once.
        return new AvatarSaveTask(this.activity, this.uri, continuation);
    }

    // Copies the picked image into the cache directory and returns its path, or null on failure
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        Context context = this.activity;
        context.getClass();
        Object pathResult;
        try {
            // The millisecond timestamp gives each save its own name; no file exists on disk until
            // the output stream opens.
            File file = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A resolver that yields no stream ends the task with null before anything is written.
            if (openInputStream == null) {
                return null;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                } catch (Throwable copyError) {
                    // The copy uses 8192-byte chunks. closeFinally closes the stream and attaches
                    // any close error to the copy error as suppressed, so the first failure is the
                    // one rethrown.
                    CloseableKt.closeFinally(fileOutputStream, copyError);
                    throw copyError;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(openInputStream, writeError);
                throw writeError;
            }
            CloseableKt.closeFinally(openInputStream, null);
            pathResult = file.getAbsolutePath();
        } catch (Throwable th) {
            // Any throwable, such as an unreadable Uri or a failed write, is captured as a Result
            // failure, which the check below maps to null.
            pathResult = ResultKt.createFailure(th);
        }
        Object path = null;
        if (!(pathResult instanceof Result.Failure)) {
            path = pathResult;
        }
        return (String) path;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvatarSaveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public AvatarSaveTask(EditProfileActivity editProfileActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
        this.uri = uri;
    }
}
