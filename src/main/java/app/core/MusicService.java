/*
 * Declares playback calls made across a binder. Every method is declared to throw RemoteException,
 * which a failed cross-process call raises.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.talvatro.erwofm.bean.Music;

import java.util.List;

public interface MusicService extends IInterface {
    void setPlaylist(List<Music> musics, int start, String from) throws RemoteException;

    void stop() throws RemoteException;

    void seekTo(int position) throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    void previous() throws RemoteException;

    void next() throws RemoteException;

    void pause() throws RemoteException;

    Music getCurrentMusic() throws RemoteException;

    boolean isPlaying() throws RemoteException;
}
