package subtitle;

/**
 * A view that shows subtitles, with the listeners it takes.
 */
public interface SubtitleHost {

    interface SubtitleChangeListener {
    }

    interface SubtitlePreparedListener {
    }
}
