/*
 * Immutable event stating whether the user with a long id is followed, with value equality on both
 * fields.
 */
package app.beans;


public final class UserFollowSyncEvent {
    public final long userId;

    public final boolean isFollowing;

    public UserFollowSyncEvent(long userId, boolean isFollowing) {
        this.userId = userId;
        this.isFollowing = isFollowing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserFollowSyncEvent)) {
            return false;
        }
        UserFollowSyncEvent userFollowSyncEvent = (UserFollowSyncEvent) obj;
        return this.userId == userFollowSyncEvent.userId && this.isFollowing == userFollowSyncEvent.isFollowing;
    }

    @Override
    public final int hashCode() {
        // Example: userId 5 with isFollowing true gives 5*31+1231 = 1386.
        return Boolean.hashCode(this.isFollowing) + (Long.hashCode(this.userId) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("UserFollowSyncEvent(userId=").append(this.userId).append(", isFollowing=").append(this.isFollowing).append(')').toString();
    }
}
