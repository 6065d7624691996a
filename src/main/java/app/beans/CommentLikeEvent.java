/*
 * Immutable event pairing a comment id with an int like flag, compared by both values, so two
 * events for the same comment with different flags are unequal.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;


public final class CommentLikeEvent {
    public final String commentId;

    public final int isLike;

    public CommentLikeEvent(String commentId, int isLike) {
        // Rejects a null id at construction, which is what lets hashCode call commentId.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.commentId = commentId;
        this.isLike = isLike;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentLikeEvent)) {
            return false;
        }
        CommentLikeEvent commentLikeEvent = (CommentLikeEvent) obj;
        return Intrinsics.areEqual(this.commentId, commentLikeEvent.commentId) && this.isLike == commentLikeEvent.isLike;
    }

    @Override
    public final int hashCode() {
        // Example: an id hashing to 97 with isLike 1 gives 97*31+1 = 3008.
        return Integer.hashCode(this.isLike) + (this.commentId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CommentLikeEvent(commentId=" + this.commentId + ", isLike=" + this.isLike + ")";
    }
}
