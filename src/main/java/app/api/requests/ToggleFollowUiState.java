/*
 * Immutable follow-toggle result for a user id, with value equality and hashing over both fields.
 */
package app.api.requests;


public final class ToggleFollowUiState {
    public final long userId;
    public final int state;

    /**
     * Takes state before userId, the reverse of the field order.
     */
    public ToggleFollowUiState(int state, long userId) {
        this.userId = userId;
        this.state = state;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleFollowUiState)) {
            return false;
        }
        ToggleFollowUiState toggleFollowUiState = (ToggleFollowUiState) obj;
        return this.userId == toggleFollowUiState.userId && this.state == toggleFollowUiState.state;
    }

    public final int hashCode() {
        // Example: userId 5 with state 1 hashes to 5 * 31 + 1 = 156.
        int hashCode = Long.hashCode(this.userId);
        return Integer.hashCode(this.state) + (hashCode * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ToggleFollowUiState(userId=");
        builder.append(this.userId);
        builder.append(", state=");
        return builder.append(this.state).append(')').toString();
    }
}
