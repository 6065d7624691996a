/*
 * Sends each playback command to another process through one binder. Every call fills a request
 * parcel with the interface token and the arguments, then runs a numbered transaction. It rethrows
 * any exception the remote side reported, reads the result from the reply parcel, and recycles
 * both parcels in all cases. Some methods declare RemoteException; the others catch everything and
 * rethrow it through sneakyThrow, so checked exceptions still reach the caller undeclared. The
 * transaction numbers and argument order must match the receiving side exactly.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.beans.MusicCreator;

import com.talvatro.erwofm.bean.Music;

import java.util.List;

public final class MusicServiceProxy implements MusicService {
    /**
     * Must be set before the first call; every method dereferences it without a null check.
     */
    public IBinder remote;

    @Override
    public final void setPlaylist(List<Music> list, int index, String tag) throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        // parcel0 carries the request and parcel1 receives the reply.
        Parcel parcel1 = Parcel.obtain();

        try {
            // The receiving side compares this token against its own descriptor before unpacking,
            // so it must be written first and must match exactly.
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            // Writes the list size and then each element; flag 0 means no special write options.
            parcel0.writeTypedList(list, 0);
            parcel0.writeInt(index);
            parcel0.writeString(tag);
            // Flag 0 makes this a blocking two-way call that waits for the reply.
            remote.transact(3, parcel0, parcel1, 0);
            // Rethrows an exception the remote method wrote into the reply, before any result is
            // read.
            parcel1.readException();
        } finally {
            // Recycled in finally so the pooled parcels are returned even when transact or
            // readException throws.
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    @Override
    public final void stop() {
        try {
            Parcel parcel0 = Parcel.obtain();
            Parcel parcel1 = Parcel.obtain();

            try {
                parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
                remote.transact(8, parcel0, parcel1, 0);
                parcel1.readException();
            } finally {
                parcel1.recycle();
                parcel0.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw statement only tells the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void seekTo(int progress) {
        try {
            Parcel parcel0 = Parcel.obtain();
            Parcel parcel1 = Parcel.obtain();

            try {
                parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
                parcel0.writeInt(progress);
                remote.transact(11, parcel0, parcel1, 0);
                parcel1.readException();
            } finally {
                parcel1.recycle();
                parcel0.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final int getCurrentPosition() throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();

        try {
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            remote.transact(14, parcel0, parcel1, 0);
            parcel1.readException();
            // The reply holds the exception header first, so the int can only be read after
            // readException.
            return parcel1.readInt();
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    @Override
    public final int getDuration() {
        try {
            Parcel parcel0 = Parcel.obtain();
            Parcel parcel1 = Parcel.obtain();

            try {
                parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
                remote.transact(13, parcel0, parcel1, 0);
                parcel1.readException();
                return parcel1.readInt();
            } finally {
                parcel1.recycle();
                parcel0.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void previous() throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();

        try {
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            remote.transact(5, parcel0, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    @Override
    public final void next() {
        try {
            Parcel parcel0 = Parcel.obtain();
            Parcel parcel1 = Parcel.obtain();

            try {
                parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
                remote.transact(9, parcel0, parcel1, 0);
                parcel1.readException();
            } finally {
                parcel1.recycle();
                parcel0.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void pause() throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();

        try {
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            remote.transact(6, parcel0, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    @Override
    public final Music getCurrentMusic() throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();

        try {
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            remote.transact(19, parcel0, parcel1, 0);
            parcel1.readException();
            MusicCreator creator = Music.CREATOR;
            // A leading int of 0 marks a null result; any other value means a Music follows, which
            // its creator reads.
            return (Music) (parcel1.readInt() != 0 ? creator.createFromParcel(parcel1) : null);
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        Parcel parcel0 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();

        try {
            parcel0.writeInterfaceToken("com.talvatro.erwofm.IMusicService");
            remote.transact(15, parcel0, parcel1, 0);
            parcel1.readException();
            // Booleans travel as ints, and any nonzero value means true.
            return parcel1.readInt() != 0;
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    /** Rethrows the given throwable unchanged, even where it is a checked exception. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable, checked or
        // not, propagates without wrapping.
        throw (T) thrown;
    }
}
