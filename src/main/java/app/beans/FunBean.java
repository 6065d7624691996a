/*
 * Describes one selectable function entry: title, type, two image resource ints and a mutable
 * selected flag. The only constructor sets blackImage to 0, so in equals, hashCode and toString it
 * acts as a constant. Because selected is mutable and part of equals and hashCode, toggling it
 * changes the hash of an instance already stored in a hash-based collection.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;


public final class FunBean {
    public final String title;
    public final String type;
    public final int selectImage;
    public final int normalImage;
    public final int blackImage;
    /**
     * Only non-final field; callers flip it in place.
     */
    public boolean selected;

    public FunBean(String title, String type, int selectImage, int normalImage, boolean selected) {
        this.title = title;
        this.type = type;
        this.selectImage = selectImage;
        this.normalImage = normalImage;
        this.selected = selected;
        // Not a constructor parameter; fixed at 0.
        this.blackImage = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunBean)) {
            return false;
        }
        FunBean funBean = (FunBean) obj;
        return Intrinsics.areEqual(this.title, funBean.title) && Intrinsics.areEqual(this.type, funBean.type) && this.selectImage == funBean.selectImage && this.normalImage == funBean.normalImage && this.selected == funBean.selected && this.blackImage == funBean.blackImage;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order title, type, selectImage, normalImage, selected,
        // blackImage, multiplying by 31 at each step; title and type are dereferenced, so both
        // must be non-null.
        return Integer.hashCode(this.blackImage) + (((Integer.hashCode(this.normalImage) + ((Integer.hashCode(this.selectImage) + (((this.title.hashCode() * 31) + this.type.hashCode()) * 31)) * 31)) * 31) + Boolean.hashCode(this.selected)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FunBean(title=");
        sb2.append(this.title);
        sb2.append(", type=");
        sb2.append(this.type);
        sb2.append(", selectImage=");
        sb2.append(this.selectImage);
        sb2.append(", normalImage=");
        sb2.append(this.normalImage);
        sb2.append(", selected=");
        sb2.append(this.selected);
        sb2.append(", blackImage=");
        return sb2.append(this.blackImage).append(')').toString();
    }
}
