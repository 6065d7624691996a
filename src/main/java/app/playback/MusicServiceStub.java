/*
 * Serves the music-service binder interface on the service side by decoding each transaction code
 * into a call on the MusicPlayerService it holds weakly. asInterface returns this object directly
 * when the binder lives in the same process; otherwise it returns a proxy that marshals calls
 * across processes. Each transaction reads its arguments in a fixed order from data. It answers by
 * writing a no-exception marker and then any result to reply. The interface methods at the end
 * delegate straight to the service, and several transaction cases also use them.
 */
package app.playback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.core.MusicService;
import app.core.MusicServiceProxy;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import app.bookshelf.JsonUtils;
import app.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public final class MusicServiceStub extends Binder implements MusicService {
    /**
     * Weak, so the binder does not keep the service alive; each use calls get() again.
     */
    public final WeakReference<MusicPlayerService> serviceRef;

    public MusicServiceStub(MusicPlayerService service) {
        // Registering the descriptor lets queryLocalInterface in this process return this object,
        // which skips parceling.
        attachInterface(this, "com.talvatro.erwofm.IMusicService");
        this.serviceRef = new WeakReference<>(service);
    }

    public static MusicService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iface = binder.queryLocalInterface("com.talvatro.erwofm.IMusicService");
        // Same-process callers get the stub itself; any other binder is wrapped in a proxy
        // pointing at it.
        if (iface instanceof MusicService) return (MusicService) iface;
        MusicServiceProxy proxy = new MusicServiceProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override public IBinder asBinder() { return this; }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface token is checked only for user call codes; system transactions such as the
        // descriptor query carry none.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.talvatro.erwofm.IMusicService");
        }
        // IBinder.INTERFACE_TRANSACTION: reply with the interface descriptor.
        if (code == 0x5F4E5446) {
            reply.writeString("com.talvatro.erwofm.IMusicService");
            return true;
        }

        MusicPlayerService svc;
        switch (code) {
            case 1: {
                // Queue the track right after the one that is playing.
                Music item = (Music) (data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null);
                MusicPlayerService s = serviceRef.get();
                // Example: with a queue of 4 and playingPos 1, the item goes in at index 2. An
                // empty queue plays the item at once. A playingPos at or past the queue size adds
                // nothing.
                if (s.playQueue.size() == 0) {
                    s.playMusic(item);
                } else if (s.playingPos < s.playQueue.size()) {
                    s.playQueue.add(s.playingPos + 1, item);
                    s.notifyChange("com.talvatro.music_lake.play_queue_change");
                }
                reply.writeNoException();
                return true;
            }
            case 2: {
                Music item = (Music) (data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null);
                serviceRef.get().playMusic(item);
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Arguments are read in the order list, start position, type, which must match how
                // the caller wrote them.
                List<Music> list = data.createTypedArrayList(Music.CREATOR);
                int position = data.readInt();
                String type = data.readString();
                this.setPlaylist(list, position, type);
                reply.writeNoException();
                return true;
            }
            case 4: {
                int pos = data.readInt();
                serviceRef.get().playAt(pos);
                reply.writeNoException();
                return true;
            }
            case 5: {
                this.previous();
                reply.writeNoException();
                return true;
            }
            case 6: {
                this.pause();
                reply.writeNoException();
                return true;
            }
            case 7: {
                svc = serviceRef.get();
                svc.play(true);
                reply.writeNoException();
                return true;
            }
            case 8: {
                this.stop();
                reply.writeNoException();
                return true;
            }
            case 9: {
                this.next();
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.readInt();
                reply.writeNoException();
                return true;
            }
            case 11: {
                this.seekTo(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 12: {
                svc = serviceRef.get();
                int pos = svc.playingPos;
                reply.writeNoException();
                // A negative playing index, such as -1, is reported as 0.
                reply.writeInt(pos >= 0 ? pos : 0);
                return true;
            }
            case 13: {
                int r = this.getDuration();
                reply.writeNoException();
                reply.writeInt(r);
                return true;
            }
            case 14: {
                int r = this.getCurrentPosition();
                reply.writeNoException();
                reply.writeInt(r);
                return true;
            }
            case 15: {
                boolean r = this.isPlaying();
                reply.writeNoException();
                reply.writeInt(r ? 1 : 0);
                return true;
            }
            case 16: {
                // Returns the inverse of the service's playing flag.
                boolean r = !serviceRef.get().playing;
                reply.writeNoException();
                reply.writeInt(r ? 1 : 0);
                return true;
            }
            case 17: {
                String r = null;
                Music m = serviceRef.get().currentMusic;
                if (m != null) r = m.getTitle();
                reply.writeNoException();
                reply.writeString(r);
                return true;
            }
            case 18: {
                String r = null;
                Music m = serviceRef.get().currentMusic;
                if (m != null) r = m.getArtist();
                reply.writeNoException();
                reply.writeString(r);
                return true;
            }
            case 19: {
                Music r = this.getCurrentMusic();
                reply.writeNoException();
                // Mirrors the input convention: 1 followed by the parcel for a track, 0 for none.
                if (r != null) { reply.writeInt(1); r.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); }
                else reply.writeInt(0);
                return true;
            }
            case 20: {
                svc = serviceRef.get();
                // A copy is written so the reply reflects the queue at this instant.
                List<Music> queue = Collections.unmodifiableList(new ArrayList(svc.playQueue));
                reply.writeNoException();
                reply.writeTypedList(queue, 1);
                return true;
            }
            case 21: {
                // Remove one entry from the queue and keep the playing index in step.
                try {
                    int idx = data.readInt();
                    svc = serviceRef.get();
                    Logger2.log(new Object[]{"MusicPlayerService", idx + "---" + svc.playingPos + "---" + svc.playQueue.size()});
                    // Example with a queue of 5 and playingPos 2: removing index 2 plays the track
                    // that slides into index 2, or clears the queue if none remain. Removing 4
                    // leaves playingPos alone. Removing 0 moves playingPos to 1, so it still
                    // points at the same track.
                    if (idx == svc.playingPos) {
                        svc.playQueue.remove(idx);
                        if (svc.playQueue.size() == 0) svc.clearQueue();
                        else svc.playAt(idx);
                    } else if (idx > svc.playingPos) {
                        svc.playQueue.remove(idx);
                    } else if (idx < svc.playingPos) {
                        svc.playQueue.remove(idx);
                        svc.playingPos--;
                    }
                    svc.notifyChange("com.talvatro.music_lake.play_queue_clear");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reply.writeNoException();
                return true;
            }
            case 22: {
                serviceRef.get().clearQueue();
                reply.writeNoException();
                return true;
            }
            case 23: {
                svc = serviceRef.get();
                boolean b = data.readInt() != 0;
                if (b) {
                    // Only one progress timer exists. It fires at once and then every 500 ms, and
                    // a repeated enable leaves it untouched.
                    if (svc.progressTimer == null) {
                        svc.progressTimer = new Timer();
                        svc.progressTimer.schedule(new PlaybackTimerTask(svc), 0L, 500L);
                    }
                } else {
                    Timer timer = svc.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                        // Nulled after cancelling because a cancelled Timer cannot be rescheduled;
                        // the next enable builds a new one.
                        svc.progressTimer = null;
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 24: {
                serviceRef.get().resetPlayer();
                reply.writeNoException();
                // Always answers 0 after resetting.
                reply.writeInt(0);
                return true;
            }
            case 25: {
                svc = serviceRef.get();
                // Ignored once the service is released. Otherwise both queues are emptied and the
                // rest runs as a background task.
                if (!svc.released) {
                    svc.queueCleared = true;
                    svc.playQueue.clear();
                    svc.originalQueue.clear();
                    svc.runInBackground(new ServiceTask(svc, 1));
                }
                reply.writeNoException();
                return true;
            }
        }
        // Unrecognised codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    // ── delegated methods ────────────────────────────────────────────────────

    @Override
    public void setPlaylist(List queue, int startPosition, String type) {
        // Passes the list, start index and type through to the service unchanged.
        serviceRef.get().setPlayQueue(queue, startPosition, type);
    }

    @Override public void pause()     { serviceRef.get().pause(); }
    @Override public void stop()      { serviceRef.get().stop(); }
    @Override public void next()      { serviceRef.get().next(Boolean.FALSE); }
    @Override public void previous()  { serviceRef.get().previous(); }

    /**
     * The second argument is always false for calls arriving here.
     */
    @Override public void seekTo(int position) { serviceRef.get().seekTo(position, false); }

    /**
     * Durations and positions from the service are narrowed to int, because the binder interface
     * carries ints.
     */
    @Override public int  getDuration()           { return (int) serviceRef.get().getDuration(); }
    @Override public int  getCurrentPosition()    { return (int) serviceRef.get().getPosition(); }
    @Override public boolean isPlaying()          { return serviceRef.get().playing; }

    @Override public Music getCurrentMusic() {
        Music m = serviceRef.get().currentMusic;
        return (m != null) ? m : null;
    }
}
