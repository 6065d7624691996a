/*
 * Immutable snapshot of one news item's interaction counts, keyed by newsId: the like flag, the
 * like count and the comment count. Equality covers all four fields.
 */
package app.bookshelf;

public final class InteractionResult {
    public final int commentNum;
    /**
     * Stored as an int, not a boolean; equals and toString treat it as a plain number.
     */
    public final int isLike;
    public final int likeNum;
    public final long newsId;

    public InteractionResult(long newsId, int isLike, int likeNum, int commentNum) {
        this.newsId = newsId;
        this.isLike = isLike;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InteractionResult)) {
            return false;
        }
        InteractionResult interactionResult = (InteractionResult) obj;
        return this.newsId == interactionResult.newsId && this.isLike == interactionResult.isLike && this.likeNum == interactionResult.likeNum && this.commentNum == interactionResult.commentNum;
    }

    public final int hashCode() {
        // Combines newsId, isLike, likeNum and commentNum in that order with the usual 31
        // multiplier, over the same fields equals compares.
        return Integer.hashCode(this.commentNum) + (Integer.hashCode(this.likeNum) + (Integer.hashCode(this.isLike) + Long.hashCode(this.newsId) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InteractionResult(newsId=");
        sb.append(this.newsId);
        sb.append(", isLike=");
        sb.append(this.isLike);
        sb.append(", likeNum=");
        sb.append(this.likeNum);
        sb.append(", commentNum=");
        return sb.append(this.commentNum).append(')').toString();
    }
}
