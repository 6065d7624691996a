package subtitles;

/**
 * A named caption style; captions refer to it by id.
 */
public class SubtitleStyle {
    public final String id;

    public SubtitleStyle(String id) {
        this.id = id;
    }
}
