package app.lambda;

/**
 * The pay SDK's entrance page as its presenter sees it. DyPayEntranceActivity is the only one;
 * callers cast back to it for what they need.
 */
public interface EntranceView {
}
