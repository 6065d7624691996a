package parsing;

/**
 * A subtitle file that cannot be read as its format.
 */
public class SubtitleParseException extends Exception {
    public SubtitleParseException(String message) {
        super(message);
    }

    public SubtitleParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
