package app.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvatro.erwofm.bean.Music;

/**
 * Reads a Music in the order Music.writeToParcel writes it: userId before mid, each Boolean as one
 * byte.
 */
public final class MusicCreator implements Parcelable.Creator<Music> {
    @Override
    public Music createFromParcel(Parcel parcel) {
        String type = parcel.readString();
        long id = parcel.readLong();
        String userId = parcel.readString();
        String mid = parcel.readString();
        return new Music(type, id, mid, userId, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readByte() != 0,
                parcel.readByte() != 0, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(),
                parcel.readLong(), parcel.readByte() != 0, parcel.readByte() != 0, parcel.readString(), parcel.readInt(),
                parcel.readInt(), parcel.readByte() != 0, parcel.readByte() != 0, parcel.readByte() != 0,
                parcel.readByte() != 0, parcel.readInt(), parcel.readString(), parcel.readString());
    }

    @Override
    public Music[] newArray(int size) {
        return new Music[size];
    }
}
