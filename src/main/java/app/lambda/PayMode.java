/*
 * Launch modes for the cashier, each carrying a string value.
 */
package app.lambda;

public enum PayMode {
    NORMAL(""),
    LOGIN_OPT("login_opt"),
    H5("h5"),
    NO_RESULT_RETRY("no_result_retry");

    public final String value;

    private PayMode(String str) {
        this.value = str;
    }
}
