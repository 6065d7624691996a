/*
 * Value object reporting the outcome of loading a page of replies under a parent id: the page, a
 * success flag and a message. Equality and hashing cover all four fields in declaration order, and
 * page may be null.
 */
package app.beans;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.network.bean.BasePageResponse;


public final class CommentRepliesEvent {

    public final String parentId;

    public final BasePageResponse page;

    public final boolean successful;

    public final String message;

    public CommentRepliesEvent(String parentId, BasePageResponse basePageResponse, boolean successful, String message) {
        // Only message is null-checked; parentId and page are stored as given.
        Intrinsics.checkNotNullParameter(message, "message");
        this.parentId = parentId;
        this.page = basePageResponse;
        this.successful = successful;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentRepliesEvent)) {
            return false;
        }
        CommentRepliesEvent commentRepliesEvent = (CommentRepliesEvent) obj;
        if (!Intrinsics.areEqual(this.parentId, commentRepliesEvent.parentId)) {
            return false;
        }
        return Intrinsics.areEqual(this.page, commentRepliesEvent.page) && this.successful == commentRepliesEvent.successful && Intrinsics.areEqual(this.message, commentRepliesEvent.message);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.parentId.hashCode() * 31;
        BasePageResponse basePageResponse = this.page;
        // Each field is folded in by multiplying the running total by 31 and adding its hash, with
        // a null page adding 0, giving ((h(parentId)*31 + h(page))*31 + h(successful))*31 +
        // h(message); parentId is dereferenced, so it must be non-null here.
        return this.message.hashCode() + (((hashCode + (basePageResponse == null ? 0 : basePageResponse.hashCode())) * 31) + Boolean.hashCode(this.successful)) * 31;
    }

    @Override
    public final String toString() {
        // StringBuilder.append writes a null parentId or page as "null".
        StringBuilder sb = new StringBuilder("CommentRepliesEvent(parentId=").append(this.parentId).append(", page=");
        sb.append(this.page);
        sb.append(", successful=");
        sb.append(this.successful);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }
}
