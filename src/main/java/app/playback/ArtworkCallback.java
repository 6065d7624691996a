/*
 * Adds a loaded cover bitmap to a track's media-session metadata once the image load started for
 * that track completes.
 */
package app.playback;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public final class ArtworkCallback implements kotlin.jvm.functions.Function1 {

    public final MediaSessionController controller;
    public final long generation;
    public final MediaMetadataCompat.Builder metadata;

    public ArtworkCallback(MediaSessionController controller, long generation,
                    MediaMetadataCompat.Builder metadata) {
        this.controller = controller;
        this.generation = generation;
        this.metadata = metadata;
    }

    @Override
    public final Object invoke(Object bitmap) {
        // A stale load is dropped. If updateMetadata ran again after this load began, the sequence
        // no longer matches. The method always returns null.
        if (generation == controller.sequence) {
            metadata.putBitmap("android.media.metadata.ALBUM_ART", (Bitmap) bitmap);
            controller.session.setMetadata(metadata.build());
        }
        return null;
    }
}
