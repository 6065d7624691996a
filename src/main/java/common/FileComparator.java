package common;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first by last-modified time. Kind 5 trims the image cache (files touched on
 * use survive longest); kind 11 sends stored crash reports in the order they were written.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
