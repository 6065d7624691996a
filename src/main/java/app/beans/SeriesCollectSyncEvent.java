/*
 * Immutable event stating whether a series id is collected, with value equality over the id and
 * the flag; the id is null-checked at construction.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;


public final class SeriesCollectSyncEvent {
    public final String seriesId;

    public final boolean isCollected;

    public SeriesCollectSyncEvent(String seriesId, boolean isCollected) {
        // Guarantees a non-null seriesId, which both equals and hashCode rely on.
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        this.seriesId = seriesId;
        this.isCollected = isCollected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesCollectSyncEvent)) {
            return false;
        }
        SeriesCollectSyncEvent seriesCollectSyncEvent = (SeriesCollectSyncEvent) obj;
        return Intrinsics.areEqual(this.seriesId, seriesCollectSyncEvent.seriesId) && this.isCollected == seriesCollectSyncEvent.isCollected;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so an id hashing to 0 yields
        // 0*31+1231 = 1231 when collected.
        return Boolean.hashCode(this.isCollected) + (this.seriesId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SeriesCollectSyncEvent(seriesId=").append(this.seriesId).append(", isCollected=").append(this.isCollected).append(')').toString();
    }
}
