package app.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.tasks.DispatchTask;

import com.ss.android.dypay.utils.DetectionListener;
import com.ss.android.dypay.utils.DyPayCallback;

import core.DispatchRunnable;

import download.StreamConsumer;

import image.loader.BitmapLruCache;
import image.loader.ImageLoader;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged by kind. 10: result of opening a pay url (target the DispatchRunnable of the presenter);
 * 13: forwards DyActivityResultMonitor results to target (a Function1); 15: a loaded image for
 * target (a LoadImageTask); 16: decodes a downloaded stream for target (a kind 15 Dispatcher);
 * 17: the image memory cache (target a BitmapLruCache).
 */
public final class Dispatcher implements Function1, DetectionListener, DyPayCallback, StreamConsumer {
    public final int kind;

    public Object target;

    public Dispatcher(int kind) {
        this.kind = kind;
        if (kind == 17) {
            // sizes are counted in KB: an eighth of the heap
            this.target = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }
    }

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // kind 15: a bitmap is stored in the caches on the loader thread, null is delivered as is
        if (value != null) {
            ImageLoader.handler.post(new DispatchRunnable(this, 8, (Bitmap) value));
        } else {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(13, this));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void consume(InputStream inputStream) {
        ((Dispatcher) target).invoke(BitmapFactory.decodeStream(inputStream));
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onError(String message) {
        DispatchRunnable runnable = (DispatchRunnable) target;
        ((app.lambda.DyPayCashierPresenter) runnable.target).finishWithResult(String.valueOf(2), message, "");
    }
}
