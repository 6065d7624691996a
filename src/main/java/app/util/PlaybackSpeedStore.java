package app.util;

import app.bookshelf.AppHelper;
import app.bookshelf.ReaderConstants;

/**
 * Persists the shared playback speed (ReaderConstants.scale) in the app's preferences after the
 * player has adopted a speed of its own.
 */
public final class PlaybackSpeedStore {
    private PlaybackSpeedStore() {
    }

    public static void save() {
        AppHelper.INSTANCE.getPrefs().edit().putFloat("play_speed", ReaderConstants.scale).apply();
    }
}
