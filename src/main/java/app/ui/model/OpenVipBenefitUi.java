/*
 * An immutable value for one VIP benefit row: an icon resource id, a title and a subtitle.
 * Equality, hash and text form cover all three fields.
 */
package app.ui.model;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class OpenVipBenefitUi {
    /**
     * An int resource id; it is compared by value.
     */
    public final int iconRes;
    public final String subtitle;
    public final String title;

    public OpenVipBenefitUi(int iconRes, String title, String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenVipBenefitUi)) {
            return false;
        }
        OpenVipBenefitUi openVipBenefitUi = (OpenVipBenefitUi) obj;
        if (this.iconRes != openVipBenefitUi.iconRes || !Intrinsics.areEqual(this.title, openVipBenefitUi.title) || !Intrinsics.areEqual(this.subtitle, openVipBenefitUi.subtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null title hashes as 0 through Objects.hashCode, but subtitle is dereferenced
        // directly, so hashCode needs a non-null subtitle; the constructor does not enforce this.
        return this.subtitle.hashCode() + ((Integer.hashCode(this.iconRes) * 31 + Objects.hashCode(this.title)) * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("OpenVipBenefitUi(iconRes=").append(this.iconRes).append(", title=").append(this.title).append(", subtitle=").append(this.subtitle).append(')').toString();
    }
}
