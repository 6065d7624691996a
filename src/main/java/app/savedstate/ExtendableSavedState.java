package app.savedstate;

import D.ParcelableCreator;

import Y.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import s.d_2;
import s.l_2;

/**
 * Saved state that writes the parent's state followed by the contents of states. For n entries it
 * writes the count n, then all n keys, then all n Bundles.
 */
public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelableCreator(17);
    public final l_2 states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new l_2();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parent state goes first because the reading constructor hands the parcel to
        // super(parcel, classLoader) before reading anything else.
        super.writeToParcel(out, flags);
        l_2 arrayMap = this.states;
        int size = arrayMap.c;
        // The order must stay count, key array, Bundle array. The Parcel constructor reads in
        // exactly this order, so a change on one side needs the same change on the other.
        out.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i = 0; i < size; i++) {
            strArr[i] = (String) arrayMap.i(i);
            bundleArr[i] = (Bundle) arrayMap.m(i);
        }
        out.writeStringArray(strArr);
        out.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // readStringArray and readTypedArray fill arrays that must already have the written
        // length, so the count has to be read first.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // map sized for the stored entries
        l_2 arrayMap = new l_2(0);
        if (readInt == 0) {
            arrayMap.a = d_2.a;
            arrayMap.b = d_2.b;
        } else {
            arrayMap.a(readInt);
        }
        arrayMap.c = 0;
        this.states = arrayMap;
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }
}
