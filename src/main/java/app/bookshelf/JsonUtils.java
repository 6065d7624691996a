/*
 * Holds one Gson instance shared across the package for JSON conversion.
 */
package app.bookshelf;

public abstract class JsonUtils {
    public static final com.google.gson.Gson GSON = new com.google.gson.Gson();
}
