/*
 * Coroutine body that renders a string as a QR code bitmap whose size comes from a dimension
 * resource. invoke builds a fresh instance with create and runs it. The result is the bitmap, or
 * null when the content is blank, the size is not positive, or encoding throws.
 */
package app.comment;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.math.AppHelper;
import app.qrcode.QrCodeEncoder;
import com.talvatro.erwofm.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class QrBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String content;
    public final FragmentActivity activity;

    public QrBitmapLoader(String content, FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.content = content;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((QrBitmapLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QrBitmapLoader(content, activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resumption before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.ease_5_dp);
        String str = content;
        Intrinsics.checkNotNullParameter(str, "content");
        boolean isBlank = StringsKt.isBlank(str);
        Bitmap bitmap = null;
        // Blank content or a zero size skips encoding, so the caller gets null rather than an
        // exception.
        if (!isBlank && dimensionPixelSize > 0) {
            try {
                bitmap = QrCodeEncoder.encodeBitmap(dimensionPixelSize, str);
            } catch (Exception ignored) {
                // a failed encode leaves the bitmap null
            }
        }
        // Null here means nothing was drawn, whatever the reason.
        return bitmap;
    }
}
