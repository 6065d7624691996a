/*
 * A count paired with the updatedAt text that goes with it, compared field by field. updatedAt may
 * be null, which equals and hashCode both allow.
 */
package app.bookshelf;

public final class FollowSeen {

    public final int count;

    public final String updatedAt;

    public FollowSeen(int count, String updatedAt) {
        this.count = count;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowSeen)) {
            return false;
        }
        FollowSeen followSeen = (FollowSeen) obj;
        return this.count == followSeen.count && kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, followSeen.updatedAt);
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.count) * 31;
        String updatedAt = this.updatedAt;
        // A null updatedAt adds zero, so count 2 with null text hashes to 62.
        return hash + (updatedAt == null ? 0 : updatedAt.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("FollowSeen(count=").append(this.count).append(", updatedAt=").append(this.updatedAt).append(')').toString();
    }
}
