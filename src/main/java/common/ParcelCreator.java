package common;

import android.os.Parcel;
import android.os.Parcelable;

import material.button.SavedState;

/**
 * Creator of a saved state; kind picks which one (4 is the checkable button's SavedState).
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedState[size];
    }
}
