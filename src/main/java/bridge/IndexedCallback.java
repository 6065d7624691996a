package bridge;

import android.os.Bundle;

import com.ss.android.dypay.utils.DyPayCallback;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * The pay SDK's small lambdas, one class; kind picks the body (the callers' kind numbers):
 * 1 passes a Boolean on to an optional Function1 (fetchPayResult's callback),
 * 23 gives the launch params as a JSON object (DyPayLauncher's order info),
 * 24 turns a bundle key into "key=value" for the heartbeat's joined keys [format uncertain],
 * 25 hands a failed start's message to a DyPayCallback's onError.
 */
public final class IndexedCallback extends Lambda implements Function0, Function1 {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        super(kind == 23 ? 0 : 1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return new JSONObject((Map) target);
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 1: {
                Function1 callback = (Function1) target;
                if (callback != null) {
                    callback.invoke(arg);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                String key = (String) arg;
                return key + "=" + ((Bundle) target).get(key);
            }
            default:
                ((DyPayCallback) target).onError((String) arg);
                return Unit.INSTANCE;
        }
    }
}
