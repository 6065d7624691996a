package payconfig;

/**
 * The pay config of one app id and merchant, as cached by PaySdkManager.
 */
public final class PayConfig {
    /** 1: the pay app may use login-opt; 2: also try the lite app when only it is logged in. */
    public int loginOptType;
    /** How long a cached config stays fresh. */
    public int timeoutSeconds = 3600;
    /** What to do when no pay app is installed. */
    public UninstallHandleConfig uninstallHandleConfig;
    /** Where to continue when the user cancelled in the pay app. */
    public UninstallHandleConfig uninstallConfig;
    public String bizTag;
    public PayConfigItem item;

    public final PayConfigItem getItem() {
        return item;
    }

    public final String getBizTag() {
        return bizTag;
    }

    /** Launch throttle (DyPayLauncher). */
    public app.account.AccountInfo accountInfo;
}
