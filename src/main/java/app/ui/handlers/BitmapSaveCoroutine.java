/*
 * Runs as a coroutine body that saves one bitmap as a PNG to the device album and returns whether
 * the save produced a result. invoke makes a fresh instance through create, which carries the same
 * bitmap to the new continuation, and then runs invokeSuspend on it with Unit. The bitmap is
 * recycled after every save attempt, on success or failure, so the caller must not draw or reuse
 * it afterwards.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;
import com.blankj.utilcode.util.ImageUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class BitmapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final Bitmap bitmap;

    public BitmapSaveCoroutine(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope launchScope = (CoroutineScope) obj;
        return ((BitmapSaveCoroutine) create(launchScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapSaveCoroutine(this.bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap = this.bitmap;
        // Rethrows a failure carried in the resume value before the bitmap is touched.
        ResultKt.throwOnFailure(obj);
        try {
            // A non-null result from save2Album counts as success, so the boolean is false when
            // the save returned nothing.
            boolean boolValue = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
            bitmap.recycle();
            return boolValue;
        } catch (Throwable th) {
            // Recycling again on the failure path frees the pixels before the error propagates to
            // the coroutine.
            bitmap.recycle();
            throw th;
        }
    }
}
