package app.state;

/**
 * Statics of the current pay session; DyPayEntranceActivity resets them when it is destroyed.
 */
public final class PaySession {
    public static String token = "";
    public static Object listener;

    private PaySession() {
    }

    /** A third string of the session (R8 kept only its reset in DyPayEntranceActivity.onDestroy). */
    public static String extra = "";
}
