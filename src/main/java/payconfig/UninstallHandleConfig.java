package payconfig;

/**
 * How to go on when the pay app cannot be used: handleType 1 opens the H5 cashier at url; any
 * other type ends the flow.
 */
public final class UninstallHandleConfig {
    public final int handleType;
    public final String url;

    public UninstallHandleConfig(int handleType, String url) {
        this.handleType = handleType;
        this.url = url;
    }
}
