/*
 * List row for one comment: the comment data, the id of the comment it sits under, whether it
 * belongs to the current user and whether its text is shown expanded. The key depends only on the
 * comment id, so the row for a comment keeps its identity while its other values change. Equality
 * and hash code compare the four constructor values and ignore the derived key.
 */
package app.bookshelf;

public final class CommentItem extends app.bookshelf.ListEntry {

    public final com.talvatro.erwofm.network.bean.CommentListBean item;

    public final String parentId;

    public final boolean mine;

    public final boolean textExpanded;

    public final String key;

    public CommentItem(com.talvatro.erwofm.network.bean.CommentListBean item, String parentId, boolean mine, boolean textExpanded) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.parentId = parentId;
        this.mine = mine;
        this.textExpanded = textExpanded;
        // The "c:" prefix keeps comment keys apart from the "t:" keys of toggle rows and the fixed
        // "footer" key; a comment id of 42 gives "c:42".
        this.key = "c:" + item.getCommentId();
    }

    @Override
    public final String key() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.bookshelf.CommentItem)) {
            return false;
        }
        app.bookshelf.CommentItem commentItem = (app.bookshelf.CommentItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.item, commentItem.item) && kotlin.jvm.internal.Intrinsics.areEqual(this.parentId, commentItem.parentId) && this.mine == commentItem.mine && this.textExpanded == commentItem.textExpanded;
    }

    @Override
    public final int hashCode() {
        int hash = this.item.hashCode() * 31;
        String parentId = this.parentId;
        return Boolean.hashCode(this.textExpanded) + ((hash + (parentId == null ? 0 : parentId.hashCode())) * 31 + Boolean.hashCode(this.mine)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Comment(item=").append(this.item).append(", parentId=").append(this.parentId).append(", mine=").append(this.mine).append(", textExpanded=").append(this.textExpanded).append(')').toString();
    }
}
