/*
 * Holds a playback position, a seek flag and an optional target; after prepare, the handler
 * re-applies position when it is above 0.
 */
package app.playback;

public final class SeekState {
    public long position;
    public boolean hasSeek;
    public Long seekTarget;

    /**
     * 已标记 seek 但尚未设置目标位置时返回 true。
     */
    public boolean isSeekPending() {
        return hasSeek && seekTarget == null;
    }
}
