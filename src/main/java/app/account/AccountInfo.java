package app.account;

/**
 * The launch-throttle part of the pay config: the least seconds between two launches of the same
 * merchant and app (0 or less means one second).
 */
public final class AccountInfo {
    public int intervalSeconds;
}
