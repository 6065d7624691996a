package app.support;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 12 orders crash log files newest first (by lastModified), so
 * CrashHandler keeps the first 20 and deletes the rest.
 */
public final class DetectResult implements Comparator<Object> {
    public final int kind;

    public DetectResult(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
