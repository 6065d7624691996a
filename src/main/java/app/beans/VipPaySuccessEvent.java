/*
 * Immutable event holding a source string and an optional series id, compared by both.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;


public final class VipPaySuccessEvent {
    public final String source;

    public final String seriesId;

    public VipPaySuccessEvent(String source, String seriesId) {
        this.source = source;
        this.seriesId = seriesId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VipPaySuccessEvent)) {
            return false;
        }
        VipPaySuccessEvent vipPaySuccessEvent = (VipPaySuccessEvent) obj;
        return Intrinsics.areEqual(this.source, vipPaySuccessEvent.source) && Intrinsics.areEqual(this.seriesId, vipPaySuccessEvent.seriesId);
    }

    @Override
    public final int hashCode() {
        // source is dereferenced, so it must be non-null; a null seriesId adds 0, so a source
        // hashing to 10 gives 10*31+0 = 310.
        int iHashCode = this.source.hashCode() * 31;
        String str = this.seriesId;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VipPaySuccessEvent(source=").append(this.source).append(", seriesId=");
        return sb.append(this.seriesId).append(')').toString();
    }
}
