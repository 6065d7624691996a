/*
 * Saved view state for a checkable button that writes the checked flag as an int after the
 * superclass state. The parcel constructor must read fields in the same order writeToParcel writes
 * them.
 */
package material.button;

import common.ParcelCreator;
import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsSavedState {
   public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(4);
   public boolean checked;

   public SavedState(Parcel parcel, ClassLoader classLoader) {
      super(parcel, classLoader);
      if (classLoader == null) {
         SavedState.class.getClassLoader();
      }

      boolean value;
      // Only the value 1 restores checked; any other int reads as false.
      if (parcel.readInt() == 1) {
         value = true;
      } else {
         value = false;
      }

      this.checked = value;
   }

   public SavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      byte value = 0;
      if (this.checked) {
         value = 1;
      }

      parcel.writeInt(value);
   }
}
