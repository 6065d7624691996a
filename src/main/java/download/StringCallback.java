package download;

/** Receives the reply text of a background request (DispatchRunnable kind 11). */
public interface StringCallback {
    void onResult(String result);
}
