package app.playback;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Cover art is applied only if no newer metadata update has started since the load began. Stale
 * results are dropped, so old art never overwrites the current track.
 */
public final class ArtworkCallback implements kotlin.jvm.functions.Function1 {

    public final MediaSessionController controller;
    public final long generation;
    public final A3.c_2 metadata;

    public ArtworkCallback(MediaSessionController controller, long generation,
                    A3.c_2 metadata) {
        this.controller = controller;
        this.generation = generation;
        this.metadata = metadata;
    }

    @Override
    public final Object n(Object bitmap) {
        if (generation == controller.sequence) {
            metadata.u("android.media.metadata.ALBUM_ART", (Bitmap) bitmap);
            controller.session.D(new MediaMetadataCompat((Bundle) metadata.b));
        }
        return null;
    }
}
