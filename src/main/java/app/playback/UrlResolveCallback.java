package app.playback;

/** What a play-url resolve reports back to; PlaybackErrorJob holds its request under this type. */
public interface UrlResolveCallback {
}
