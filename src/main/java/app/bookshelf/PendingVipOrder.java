/*
 * Immutable value type describing a VIP order waiting to be handled: order and product ids, name,
 * price and duration. It has a mask-driven copy plus field-wise equality, hashing and a readable
 * toString.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;

/**
 * 待处理的VIP订单
 */
public final class PendingVipOrder {
    public final long orderId;
    public final long productId;
    public final String name;
    /** 价格 */
    public final double price;
    public final int duration;

    public PendingVipOrder(long orderId, long productId, String name, double price, int duration) {
        this.orderId = orderId;
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.duration = duration;
    }

    /**
     * 按掩码复制：掩码中置位的字段取自原订单
     */
    public static PendingVipOrder copy(PendingVipOrder order, long orderId, long productId, String name, double price,
            int duration, int mask) {
        // Bits 1, 2, 4, 8 and 16 select orderId, productId, name, price and duration, and a set
        // bit keeps the old order's value. For example, mask 8 keeps the old price and takes the
        // other four fields from the arguments.
        long newOrderId = (mask & 1) != 0 ? order.orderId : orderId;
        long newProductId = (mask & 2) != 0 ? order.productId : productId;
        String newName;
        if ((mask & 4) != 0) {
            newName = order.name;
        } else {
            newName = name;
        }
        double newPrice = (mask & 8) != 0 ? order.price : price;
        int newDuration = (mask & 0x10) != 0 ? order.duration : duration;
        return new PendingVipOrder(newOrderId, newProductId, newName, newPrice, newDuration);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingVipOrder)) {
            return false;
        }
        PendingVipOrder order = (PendingVipOrder) other;
        long orderId = order.orderId;
        if (this.orderId != orderId) {
            return false;
        }
        if (productId != order.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, order.name)) {
            return false;
        }
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // This agrees with Double.hashCode below.
        if (Double.compare(price, order.price) != 0) {
            return false;
        }
        return duration == order.duration;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.orderId) * 31;
        // A null name contributes 0, matching the null handling that areEqual gives in equals.
        int hash1 = ((Long.hashCode(productId) + hash) * 31 + (name == null ? 0 : name.hashCode())) * 31;
        int hash2 = (Double.hashCode(price) + hash1) * 31;
        return Integer.hashCode(duration) + hash2;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PendingVipOrder(orderId=").append(orderId).append(", productId=")
                .append(productId).append(", name=").append(name).append(", price=").append(price)
                .append(", duration=").append(duration).append(')').toString();
    }
}
