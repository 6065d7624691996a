package subtitles;

/**
 * A caption time in milliseconds from the start of the media.
 */
public class SubtitleTime {
    public final int millis;

    public SubtitleTime(int millis) {
        this.millis = millis;
    }
}
