/*
 * One page of replies in a discussion: the reply rows, the page number and the total count for the
 * thread. Equality and hash code use all three values.
 */
package app.bookshelf;

public final class DiscussionReplies {

    public final java.util.List<com.talvatro.erwofm.network.bean.CommentListBean> rows;

    public final int page;

    public final int total;

    public DiscussionReplies(java.util.List<com.talvatro.erwofm.network.bean.CommentListBean> rows, int page, int total) {
        this.rows = rows;
        this.page = page;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.bookshelf.DiscussionReplies)) {
            return false;
        }
        app.bookshelf.DiscussionReplies discussionReplies = (app.bookshelf.DiscussionReplies) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.rows, discussionReplies.rows) && this.page == discussionReplies.page && this.total == discussionReplies.total;
    }

    @Override
    public final int hashCode() {
        // The list is hashed without a null check, so hashing needs a non-null rows list.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.page) + this.rows.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DiscussionReplies(rows=").append(this.rows).append(", page=").append(this.page).append(", total=").append(this.total).append(')').toString();
    }
}
