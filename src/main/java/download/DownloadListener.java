package download;

import java.io.File;

/** Listener of the app-update APK download (ApkDownloader, UpdateCallback). */
public interface DownloadListener {
    void start();

    void onProgress(int total, int current);

    void onDownloaded(File apk);

    void onFailure(Throwable e);

    void cancel();
}
