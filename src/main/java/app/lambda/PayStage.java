/*
 * Stages for opening the cashier H5 page, each carrying a string value.
 */
package app.lambda;

public enum PayStage {
    CACHE("cache"),
    SYNC_NET("sync_net"),
    REVEAL("reveal"),
    UNKNOWN("unknown");

    public final String value;

    private PayStage(String str) {
        this.value = str;
    }
}
