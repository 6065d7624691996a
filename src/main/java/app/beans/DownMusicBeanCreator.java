package app.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvatro.erwofm.bean.DownMusicBean;

/**
 * Reads a DownMusicBean in the order DownMusicBean.writeToParcel writes it: mid before userId,
 * downStatus after listenPermission, each Boolean as one byte.
 */
public final class DownMusicBeanCreator implements Parcelable.Creator<DownMusicBean> {
    @Override
    public DownMusicBean createFromParcel(Parcel parcel) {
        return new DownMusicBean(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readLong(), parcel.readByte() != 0, parcel.readByte() != 0, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readByte() != 0,
                parcel.readByte() != 0, parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readByte() != 0, parcel.readByte() != 0, parcel.readByte() != 0, parcel.readByte() != 0,
                parcel.readInt());
    }

    @Override
    public DownMusicBean[] newArray(int size) {
        return new DownMusicBean[size];
    }
}
