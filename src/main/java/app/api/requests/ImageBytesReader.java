/*
 * Reads all the bytes behind a content Uri through a ContentResolver, in 8192-byte chunks, and
 * returns them as a byte array. A read that would go past 5242880 bytes (5 × 1024 × 1024) fails
 * with IllegalArgumentException, and a null stream fails with IllegalStateException. invoke builds
 * a fresh instance through create for the given continuation and then runs invokeSuspend on it.
 */
package app.api.requests;

import android.content.ContentResolver;
import android.net.Uri;
import app.math.AppHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;

public final class ImageBytesReader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContentResolver contentResolver;

    public final Uri uri;

    public ImageBytesReader(ContentResolver contentResolver, Uri uri, Continuation completion) {
        super(2, completion);
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies the resolver and Uri into a new instance bound to the new continuation,
        // and that copy does the work.
        return ((ImageBytesReader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageBytesReader(this.contentResolver, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        try {
            AppHelper.throwIfFailed(receiver);
            InputStream stream = this.contentResolver.openInputStream(this.uri);
            byte[] bytes = null;
            if (stream != null) {
                try {
                    final ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = stream.read(buffer);
                        if (read != -1) {
                            // Images are limited to 5 MB
                            if (output.size() + read > 5242880) {
                                throw new IllegalArgumentException("\u6bcf\u5f20\u56fe\u7247\u8bf7\u63a7\u5236\u5728 5 MB \u4ee5\u5185"
                                        .toString());
                            }
                            output.write(buffer, 0, read);
                            continue;
                        }
                        bytes = output.toByteArray();
                        break;
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // closeFinally closes the stream even on failure, and attaches any failure
                        // from closing as a suppressed exception of e.
                        CloseableKt.closeFinally(stream, e);
                    }
                }
                // This is the normal close path, used after the loop ends with no exception.
                CloseableKt.closeFinally(stream, null);
            }
            // bytes is still null only when openInputStream returned null.
            if (bytes == null) {
                throw new IllegalStateException("\u65e0\u6cd5\u8bfb\u53d6\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9"
                        .toString());
            }
            return bytes;
        } catch (Throwable e) {
            // Rethrows the original throwable without wrapping it, even when it is checked,
            // because invokeSuspend declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so this throws thrown unchanged and never actually
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
