/*
 * Immutable playback speed option: display title, float multiplier and selected flag, compared by
 * all three.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;


/**
 * @desc 倍速数据
 */
public final class SpeedListBean {
    public final String title;
    public final float value;
    public final boolean selected;

    public SpeedListBean(String title, float value, boolean selected) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.value = value;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeedListBean)) {
            return false;
        }
        SpeedListBean speedListBean = (SpeedListBean) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return Intrinsics.areEqual(this.title, speedListBean.title) && Float.compare(this.value, speedListBean.value) == 0 && this.selected == speedListBean.selected;
    }

    @Override
    public final int hashCode() {
        // Same 31-based fold as the other beans: (h(title)*31 + h(value))*31 + h(selected).
        int hash = (Float.hashCode(this.value) + this.title.hashCode() * 31) * 31;
        return Boolean.hashCode(this.selected) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SpeedListBean(title=");
        sb2.append(this.title);
        sb2.append(", value=");
        sb2.append(this.value);
        sb2.append(", selected=");
        return sb2.append(this.selected).append(')').toString();
    }
}
