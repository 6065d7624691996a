/*
 * Holds the reader's shared, mutable scale factor, which starts at 1.
 */
package app.bookshelf;

import java.util.ArrayList;

public abstract class ReaderConstants {
    public static float scale = 1.0f;

    static {
        new ArrayList<>();
    }
}
