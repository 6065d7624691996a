/*
 * Copies the image behind a content Uri into the activity's cache directory and returns the copy's
 * absolute path. The file is named with the current time and a .jpg suffix, and its bytes are
 * copied as they are. create clones the lambda with a new continuation, and invoke runs that clone
 * through invokeSuspend, so each launch gets a fresh instance holding the same activity and uri.
 * Any exception while copying is captured as a Result failure and returned as null.
 */
package app.ui.callbacks;

import android.net.Uri;


import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;



import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;



public final class AvatarSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreatorCenterActivity activity;
    public final Uri uri;

    public AvatarSaver(CreatorCenterActivity creatorCenterActivity, Uri uri, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.activity = creatorCenterActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvatarSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AvatarSaver(this.activity, this.uri, continuation);
    }

    // Copies the picked image into the cache directory; returns the copy's path, or null on failure.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure. The body has no suspension points, so it
        // runs once with Unit.
        ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        int i5 = CreatorCenterActivity.defaultTab;
        CreatorCenterActivity creatorCenterActivity = this.activity;
        creatorCenterActivity.getClass();
        Object path = null;
        Object result;
        try {
            // currentTimeMillis gives each call a distinct name of the form avatar_<millis>.jpg
            // inside getCacheDir().
            File file = new File(creatorCenterActivity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            InputStream openInputStream = creatorCenterActivity.getContentResolver().openInputStream(uri);
            // When the resolver returns no stream, the method returns null before any output
            // stream is opened, so nothing is written to disk.
            if (openInputStream == null) {
                return null;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Copies in 8192-byte chunks. Each stream is closed through closeFinally,
                    // which adds a close error as suppressed to the copy error instead of hiding
                    // it.
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                } catch (Throwable copyError) {
                    CloseableKt.closeFinally(fileOutputStream, copyError);
                    throw copyError;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(openInputStream, writeError);
                throw writeError;
            }
            CloseableKt.closeFinally(openInputStream, null);
            result = file.getAbsolutePath();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Only a successful path string is passed through; a Failure result leaves path null.
        if (!(result instanceof Result.Failure)) {
            path = result;
        }
        return (String) path;
    }
}
