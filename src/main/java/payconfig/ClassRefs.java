package payconfig;

import com.ss.android.dypay.api.IDyPayEventCallback;

/**
 * The pay SDK's settings from the host: app id and event callback.
 */
public final class ClassRefs {
    public static String aid;
    public static IDyPayEventCallback eventCallback;
    /** Host overrides of the SDK activities' transition animations, by DyPayConstant key. */
    public static java.util.Map<String, Integer> animationResourceMap;

    private ClassRefs() {
    }

    /** The result listener of the launch in progress (DyPayLauncher sets it, the presenter delivers once and clears it). */
    public static com.ss.android.dypay.api.IDyPayResultCallback resultCallback;
}
