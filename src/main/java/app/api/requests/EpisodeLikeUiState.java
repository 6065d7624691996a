/*
 * Immutable value that pairs an episode id with an int state, with value equality, hashing and a
 * readable toString.
 */
package app.api.requests;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeLikeUiState {
    public final String episodeId;
    public final int state;

    public EpisodeLikeUiState(String episodeId, int state) {
        this.episodeId = episodeId;
        this.state = state;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeLikeUiState)) {
            return false;
        }
        EpisodeLikeUiState episodeLikeUiState = (EpisodeLikeUiState) obj;
        return Intrinsics.areEqual(this.episodeId, episodeLikeUiState.episodeId) && this.state == episodeLikeUiState.state;
    }

    public final int hashCode() {
        // Example: episodeId "a" (hash 97) with state 1 gives 97 * 31 + 1 = 3008. The id must be
        // non-null at this point.
        int hashCode = this.episodeId.hashCode();
        return Integer.hashCode(this.state) + (hashCode * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("EpisodeLikeUiState(episodeId=");
        builder.append(this.episodeId);
        builder.append(", state=");
        return builder.append(this.state).append(')').toString();
    }
}
