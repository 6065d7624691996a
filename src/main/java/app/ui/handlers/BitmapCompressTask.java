/*
 * Coroutine body that writes a bitmap to the device album as PNG through ImageUtils.save2Album and
 * returns whether the save produced a result, recycling the bitmap afterwards.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.math.AppHelper;
import com.blankj.utilcode.util.ImageUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BitmapCompressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public BitmapCompressTask(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Standard coroutine plumbing: a fresh copy is made for the given continuation and run
        // with Unit as the resume value.
        return ((BitmapCompressTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspension.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapCompressTask(this.bitmap, continuation);
    }

    @Override // suspension.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap = this.bitmap;
        AppHelper.throwIfFailed(obj);
        boolean saved;
        try {
            // True when save2Album returns a non-null value; a null result counts as a failed
            // save.
            saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
        } finally {
            // The bitmap is released whether or not it could be written
            bitmap.recycle();
        }
        // Autoboxed to Boolean; the bitmap has already been recycled, so callers must not draw it
        // again.
        return saved;
    }
}
