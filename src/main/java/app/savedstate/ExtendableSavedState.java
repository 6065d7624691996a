/*
 * View saved state that carries, besides the parent state, a map from String keys to Bundles.
 * writeToParcel writes the parent state, the entry count, a string array of keys and a typed
 * Bundle array, all in index order. The Parcel constructor reads them back in that same order and
 * refills the map pair by pair.
 */
package app.savedstate;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;


public final class ExtendableSavedState extends AbsSavedState {

    /**
     * ClassLoaderCreator lets the parent state be restored with the caller's class loader; the
     * plain overload passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    /**
     * Keys must be Strings and values must be Bundles, or the casts in writeToParcel fail.
     */
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SimpleArrayMap arrayMap = this.states;
        int size = arrayMap.size();
        out.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i = 0; i < size; i++) {
            strArr[i] = (String) arrayMap.keyAt(i);
            bundleArr[i] = (Bundle) arrayMap.valueAt(i);
        }
        out.writeStringArray(strArr);
        // Flags 0 is passed for each Bundle rather than the caller's flags.
        out.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        // Both arrays are sized from the stored count, so these reads match the writes only if
        // that count was written first.
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // map sized for the stored entries
        SimpleArrayMap arrayMap = new SimpleArrayMap(0);
        if (readInt == 0) {
        } else {
            arrayMap.ensureCapacity(readInt);
        }
        this.states = arrayMap;
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }
}
