/*
 * Mutable holder for one nullable end time; null means no value has been set.
 */
package app.playback;

public final class TimestampHolder {
    public Long endTime;
}
