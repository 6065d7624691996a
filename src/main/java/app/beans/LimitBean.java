package app.beans;

import kotlin.jvm.internal.Intrinsics;


/**
 * Title/value pair with a choose flag that starts false and can be toggled. Equality and hashing
 * include the flag, so a chosen and an unchosen bean with the same text are unequal.
 */
public final class LimitBean {
    public final String title;

    public final String value;

    /**
     * Mutable; changing it changes hashCode, so change it only while the bean is not a key in a
     * hash-based collection.
     */
    public boolean isChoose;

    public LimitBean(String title, String value) {
        this.title = title;
        this.value = value;
        this.isChoose = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitBean)) {
            return false;
        }
        LimitBean limitBean = (LimitBean) obj;
        return Intrinsics.areEqual(this.title, limitBean.title) && Intrinsics.areEqual(this.value, limitBean.value) && this.isChoose == limitBean.isChoose;
    }

    @Override
    public final int hashCode() {
        // title and value are dereferenced here, so both must be non-null before hashing.
        return Boolean.hashCode(this.isChoose) + ((this.title.hashCode() * 31) + this.value.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LimitBean(title=");
        sb2.append(this.title);
        sb2.append(", value=");
        sb2.append(this.value);
        sb2.append(", isChoose=");
        return sb2.append(this.isChoose).append(')').toString();
    }
}
