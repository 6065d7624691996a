package app.lambda;

import java.lang.ref.WeakReference;

/**
 * The entrance activity and its data source, held weakly for DyPayCashierPresenter.resolveAppStatus,
 * and which app a login-opt relaunch should go to.
 */
public final class ActivityRefs {
    /**
     * Set by the pay app's answer: 2 after "201" (go on in the lite app), 3 after "202" (the other
     * package); any other value keeps the resolved channel.
     */
    public static int loginOptTarget;
    /** The entrance activity (DyPayEntranceActivity). */
    public WeakReference activityRef;
    /** The entrance data source (PayChannelResolver). */
    public WeakReference dataSourceRef;
}
