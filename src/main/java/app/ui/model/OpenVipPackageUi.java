/*
 * An immutable value for one purchasable VIP package: ids, display strings, a numeric price, a
 * product id, a duration and a tip. The constructor rejects a null id, name, price or tip. equals,
 * hashCode and toString all cover the same eight fields.
 */
package app.ui.model;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class OpenVipPackageUi {
    public final String id;
    public final String name;
    /**
     * A numeric price kept beside the display string price; the two are separate fields and are
     * compared independently.
     */
    public final double priceValue;
    public final long productId;
    public final String tip;
    public final String unitPrice;
    public final int vipDuration;

    /**
     * unitPrice is the only String parameter with no null check, so it alone may be null.
     */
    public OpenVipPackageUi(String id, String name, String price, String unitPrice, double priceValue, long productId, int vipDuration, String tip) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(tip, "tip");
        this.id = id;
        this.name = name;
        this.price = price;
        this.unitPrice = unitPrice;
        this.priceValue = priceValue;
        this.productId = productId;
        this.vipDuration = vipDuration;
        this.tip = tip;
    }

    /**
     * Declared after the constructor but still final, and assigned once there.
     */
    public final String price;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenVipPackageUi)) {
            return false;
        }
        OpenVipPackageUi openVipPackageUi = (OpenVipPackageUi) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (!Intrinsics.areEqual(this.id, openVipPackageUi.id) || !Intrinsics.areEqual(this.name, openVipPackageUi.name) || !Intrinsics.areEqual(this.price, openVipPackageUi.price) || !Intrinsics.areEqual(this.unitPrice, openVipPackageUi.unitPrice) || Double.compare(this.priceValue, openVipPackageUi.priceValue) != 0 || this.productId != openVipPackageUi.productId || this.vipDuration != openVipPackageUi.vipDuration || !Intrinsics.areEqual(this.tip, openVipPackageUi.tip)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // id cannot be null because of the constructor check, so its hashCode is called directly.
        int result = this.id.hashCode();
        result = result * 31 + Objects.hashCode(this.name);
        result = result * 31 + Objects.hashCode(this.price);
        // unitPrice may be null; Objects.hashCode maps null to 0.
        result = result * 31 + Objects.hashCode(this.unitPrice);
        // Double.hashCode works on the same bit pattern Double.compare uses, so equal priceValues
        // give equal hashes.
        result = result * 31 + Double.hashCode(this.priceValue);
        result = result * 31 + Long.hashCode(this.productId);
        result = result * 31 + Integer.hashCode(this.vipDuration);
        // tip is also null-checked in the constructor, so it is dereferenced directly.
        return result * 31 + this.tip.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OpenVipPackageUi(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", unitPrice=");
        builder.append(this.unitPrice);
        builder.append(", priceValue=");
        builder.append(this.priceValue);
        builder.append(", productId=");
        builder.append(this.productId);
        builder.append(", vipDuration=");
        builder.append(this.vipDuration);
        builder.append(", tip=");
        return builder.append(this.tip).append(')').toString();
    }
}
