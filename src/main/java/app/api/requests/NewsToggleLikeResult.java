/*
 * Immutable result of toggling a like on a news item: the item id, the like flag as an int and the
 * resulting like count. Equality and hashing cover all three fields.
 */
package app.api.requests;


public final class NewsToggleLikeResult {
    public final long newsId;
    public final int isLiked;
    public final int likeNum;

    public NewsToggleLikeResult(long newsId, int isLiked, int likeNum) {
        this.newsId = newsId;
        this.isLiked = isLiked;
        this.likeNum = likeNum;
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof NewsToggleLikeResult)) {
            return false;
        }
        NewsToggleLikeResult other = (NewsToggleLikeResult) p0;
        if (this.newsId != other.newsId) {
            return false;
        }
        if (this.isLiked != other.isLiked) {
            return false;
        }
        return this.likeNum == other.likeNum;
    }

    @java.lang.Override()
    public final int hashCode() {
        // Combines the fields as (hash(newsId)*31 + isLiked)*31 + likeNum, since Integer.hashCode
        // returns the int itself; for newsId 1, isLiked 1, likeNum 2 that is (1*31+1)*31+2 = 994.
        int result = Long.hashCode(newsId) * 31;
        int mixed = (Integer.hashCode(isLiked) + result) * 31;
        return Integer.hashCode(likeNum) + mixed;
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return new StringBuilder("NewsToggleLikeResult(newsId=").append(newsId).append(", isLiked=").append(isLiked)
                .append(", likeNum=").append(likeNum).append(')').toString();
    }
}
