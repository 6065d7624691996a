/*
 * Immutable value that pairs a target user id with an int state, with value equality, hashing and
 * a readable toString.
 */
package app.api.requests;

import kotlin.jvm.internal.Intrinsics;

public final class IsFollowingUiState {
    public final String targetUserId;
    public final int state;

    public IsFollowingUiState(String targetUserId, int state) {
        // Rejects a null target id up front, so hashCode can dereference the id without a check.
        Intrinsics.checkNotNullParameter(targetUserId, "targetUserId");
        this.targetUserId = targetUserId;
        this.state = state;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsFollowingUiState)) {
            return false;
        }
        IsFollowingUiState isFollowingUiState = (IsFollowingUiState) obj;
        // Both fields must match; areEqual compares the ids with equals, not by identity.
        return Intrinsics.areEqual(this.targetUserId, isFollowingUiState.targetUserId) && this.state == isFollowingUiState.state;
    }

    public final int hashCode() {
        int hashCode = this.targetUserId.hashCode();
        return Integer.hashCode(this.state) + (hashCode * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("IsFollowingUiState(targetUserId=");
        builder.append(this.targetUserId);
        builder.append(", state=");
        return builder.append(this.state).append(')').toString();
    }
}
