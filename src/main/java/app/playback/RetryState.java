package app.playback;

/**
 * Retry bookkeeping: a fixed delay table plus a count that the handler resets once its 10-second
 * window has passed.
 */
public final class RetryState {
    /**
     * Three delays that double from 1000 ms to 4000 ms.
     */
    public static final long[] RETRY_DELAYS = {1000L, 2000L, 4000L};

    /**
     * 重试计数窗口的起始时间戳
     */
    public Long lastRetryTime;

    /**
     * 已执行的重试次数
     */
    public int retryCount;

}
