/*
 * Immutable value holding the id of the comment being replied to and a nickname, with equality,
 * hashing and text built from both fields.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyTarget {
    public final String commentId;
    public final String nickname;

    /**
     * Both arguments must be non-null, and a null throws at construction; this lets hashCode and
     * equals use the fields without checks.
     */
    public ReplyTarget(String commentId, String nickname) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.commentId = commentId;
        this.nickname = nickname;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyTarget)) {
            return false;
        }
        ReplyTarget replyTarget = (ReplyTarget) other;
        if (!Intrinsics.areEqual(commentId, replyTarget.commentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(nickname, replyTarget.nickname)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes commentId.hashCode()*31 + nickname.hashCode(), so two targets that are equal
        // always hash the same.
        return nickname.hashCode() + (commentId.hashCode() *  31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ReplyTarget(commentId=");
        stringBuilder.append((Object) commentId);
        stringBuilder.append(", nickname=");
        // For commentId "x" and nickname "y", this produces ReplyTarget(commentId=x, nickname=y).
        return stringBuilder.append(nickname).append(')').toString();
    }
}
