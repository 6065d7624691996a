/*
 * Disk cache of decoded images in a subdirectory of the app cache directory, with each file named
 * by the MD5 hex of its key. The static initializer resolves the directory once from the context
 * held by AppHelper, and the constructor creates it. loadDrawable first trims the directory to
 * five files, then decodes the hashed file and refreshes its modification time. If no context was
 * available when the class loaded, directory is null and every lookup returns null.
 */
package image.loader;

import common.FileComparator;

import app.math.AppHelper;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;
import java.lang.ref.Reference;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ImageCache {
    public final File directory;

    public static final String CACHE_DIR;

    static {
        // CACHE_DIR stays null when the context reference is missing, already cleared, or yields
        // no cache directory.
        String s = null;
        Reference contextRef = AppHelper.contextRef;
        Context context;
        Context appContext;
        if (contextRef != null && (context = (Context) contextRef.get()) != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = null;
        }
        File dir = appContext == null ? null : appContext.getCacheDir();
        if (dir != null) {
            s = new File(dir, "AcmeImageLoader").getAbsolutePath();
        }
        CACHE_DIR = s;
    }

    public ImageCache() {
        directory = CACHE_DIR == null ? null : new File(CACHE_DIR);
        if (directory != null) {
            // The result of mkdirs is not checked, so a directory that could not be created only
            // shows up later as lookups that miss.
            if (!directory.exists()) directory.mkdirs();
        }
    }

    /*
     * 保持5张图片就好。
     * */
    public final void trimCache() {
        File dir = directory;
        try {
            if (dir != null) {
                if (dir.isDirectory()) {
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        List<File> list = files != null ? ArraysKt.toMutableList(files) : null;
                        if (list != null) {
                            if (list.size() > 5) {
                                CollectionsKt.sortWith(list, new FileComparator(5));
                                // The listing is sorted with FileComparator and the first size-5
                                // entries are deleted; for example, with 8 files the first 3 in
                                // sorted order go. Failed deletes and any exception are ignored.
                                int count = list.size() - 5;
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {
                                        list.get(i).delete();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    public final Drawable loadDrawable(String url) {
        File dir = directory;
        // ImageDecoder needs API 28, so on older versions this always returns null.
        if (dir != null && Build.VERSION.SDK_INT >= 28) {
            trimCache();
            String hashKey = hashKey(url);
            File file = new File(dir, hashKey);
            try {
                if (file.exists()) {
                    ImageDecoder.Source source = ImageDecoder.createSource(file);
                    //更新时间
                    file.setLastModified(System.currentTimeMillis());
                    return ImageDecoder.decodeDrawable(source);
                }
            } catch (Throwable e) {
                // A file that fails to decode is deleted, so the next call reports a miss instead
                // of failing again.
                file.delete();
            }
        }
        return null;
    }

    /**
     * The cache file name of a key: the MD5 of the key in hex, or null when MD5 is unavailable.
     */
    public static String hashKey(String key) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes());
            // Signum 1 makes the BigInteger treat the digest as positive, and %032x pads with
            // zeros, so a digest that starts with zero bytes still gives 32 hex characters.
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
