/*
 * Timestamp paired with a boolean flag; equality is by identity.
 */
package app.beans;

public final class TimeFlagBean {
    public final long timestamp;

    public final boolean flag;

    public TimeFlagBean(long timestamp, boolean flag) {
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
