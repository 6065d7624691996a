package app.crash;

/**
 * The crash reporter set on CrashHandler.reportListener. While one is set, each recorded crash is
 * also uploaded in the background (ActionRunnable kind 11).
 */
public interface CrashListener {
}
