package subtitles;

/**
 * One caption of a parsed subtitle file: its style (null when none), start and end, and text.
 */
public class Caption {
    public SubtitleStyle style;
    public SubtitleTime start;
    public SubtitleTime end;
    public String content = "";
}
