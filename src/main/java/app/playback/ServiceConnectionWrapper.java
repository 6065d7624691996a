/*
 * Publishes the bound player service into PlaybackController.remoteService and relays connect and
 * disconnect calls to an optional delegate.
 */
package app.playback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionWrapper implements ServiceConnection {
    public ServiceConnection delegate;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // remoteService is set before the delegate runs, so the delegate can already use
        // PlaybackController.
        PlaybackController.remoteService = MusicServiceStub.asInterface(service);
        if (delegate != null) {
            delegate.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (delegate != null) {
            delegate.onServiceDisconnected(name);
        }
        // Cleared only after the delegate runs, so the old remote is still visible during its
        // callback.
        PlaybackController.remoteService = null;
    }
}
