package payconfig;

/**
 * How long after an unexpected page is detected the guide waits before it shows (ms; H5 mode
 * never waits). Server config; none is fetched here.
 */
public final class DetectDelay {
    public long delay;
}
