package app.cache2;

import android.app.Activity;
import android.app.Application;

import download.DownloadListener;

import java.util.ArrayList;
import java.util.List;

/** What an app-update download is built from (ActivityCache.Companion.create). */
public final class CacheConfig {
    public final Application application;
    public Activity activity;
    public String downloadUrl = "";
    /** File name of the APK, e.g. ErwoFm_v12.apk. */
    public String downloadName = "";
    public final List<DownloadListener> listeners = new ArrayList<>();
    /** Set by the update popup (version number, a layout id, true, false); the task reads none. */
    public int count;
    public int index;
    public boolean enabled;
    public boolean active;

    public CacheConfig(Application application) {
        this.application = application;
    }
}
