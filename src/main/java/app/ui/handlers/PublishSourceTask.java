/*
 * Runnable that PublishSourceClickListener passes to the popup's dismissWith. Code 0 invokes the
 * popup's onAlbumClick callback, and any other code invokes its onCameraClick callback.
 */
package app.ui.handlers;

import com.talvatro.erwofm.ui.popup.DiscoverPublishImageSourcePopup;

import kotlin.jvm.internal.Intrinsics;

public final class PublishSourceTask implements Runnable {
    public final int actionId;
    public final DiscoverPublishImageSourcePopup popup;

    public PublishSourceTask(DiscoverPublishImageSourcePopup discoverPublishImageSourcePopup, int i) {
        this.actionId = i;
        this.popup = discoverPublishImageSourcePopup;
    }

    @Override
    public final void run() {
        DiscoverPublishImageSourcePopup discoverPublishImageSourcePopup = this.popup;
        switch (actionId) {
            case 0:
                // Throws if the task was built with a null popup, before any callback runs.
                Intrinsics.checkNotNullParameter(discoverPublishImageSourcePopup, "this$0");
                // Both callbacks take no arguments, and their results are discarded.
                discoverPublishImageSourcePopup.onAlbumClick.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(discoverPublishImageSourcePopup, "this$0");
                discoverPublishImageSourcePopup.onCameraClick.invoke();
        }
    }
}
