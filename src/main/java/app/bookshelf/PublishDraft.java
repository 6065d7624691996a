/*
 * A post being composed, with a title, body text and image list, serialized with Gson. canPublish
 * decides whether it may be submitted: a comic needs a real title and images, any other post just
 * needs some content.
 */
package app.bookshelf;

import java.util.List;

public final class PublishDraft {
    @com.google.gson.annotations.SerializedName("content")
    private final String content;
    @com.google.gson.annotations.SerializedName("images")
    private final List<String> images;
    @com.google.gson.annotations.SerializedName("title")
    private final String title;

    /**
     * Starts empty, so both hasAnyContent and canPublish return false.
     */
    public PublishDraft() {
        this("", "", kotlin.collections.CollectionsKt.emptyList());
    }

    /**
     * For a comic, the title is trimmed, a leading 【漫画】 marker is removed and the rest trimmed
     * again; the result must not be blank, and at least one image is needed. Example: the title
     * "【漫画】 " reduces to "" and blocks publishing even with images. Other posts defer to
     * hasAnyContent.
     */
    public final boolean canPublish(boolean comic) {
        boolean publishable;
        if (comic) {
            String str = this.title;
            boolean titled = true;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "title");
            if (kotlin.text.StringsKt.isBlank(kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.trim((CharSequence) str).toString(), "【漫画】")).toString()) || this.images.isEmpty()) {
                titled = false;
            }
            publishable = titled;
        } else {
            publishable = hasAnyContent();
        }
        return publishable;
    }

    public final String getContent() {
        return this.content;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasAnyContent() {
        // A draft counts as empty only when title and content are both blank and the image list is
        // empty; a single image is enough.
        if (kotlin.text.StringsKt.isBlank(this.title) && kotlin.text.StringsKt.isBlank(this.content) && this.images.isEmpty()) {
            return false;
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishDraft)) {
            return false;
        }
        PublishDraft publishDraft = (PublishDraft) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, publishDraft.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.content, publishDraft.content) && kotlin.jvm.internal.Intrinsics.areEqual(this.images, publishDraft.images);
    }

    public final int hashCode() {
        return this.images.hashCode() + (this.title.hashCode() * 31 + (this.content == null ? 0 : this.content.hashCode())) * 31;
    }

    public final String toString() {
        return "PublishDraft(title=" + this.title + ", content=" + this.content + ", images=" + this.images + ")";
    }

    public PublishDraft(String title, String content, List images) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(images, "images");
        this.title = title;
        this.content = content;
        this.images = images;
    }
}
