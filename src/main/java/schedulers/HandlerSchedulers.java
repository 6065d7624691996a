/*
 * Holds one HandlerScheduler bound to the main looper, created when the class loads.
 */
package schedulers;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerSchedulers {

    public static final HandlerScheduler mainHandlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
