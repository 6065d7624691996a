/*
 * Value type for one parsed chapter, pairing a title with its ordered paragraphs. ChapterParser
 * creates it when flushing, and equals, hashCode and toString cover both fields.
 */
package app.bookshelf;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 小说文本章节
 */
public final class NovelTextChapter {
    /** 章节标题 */
    @SerializedName("title")
    private final String title;
    /** 段落列表 */
    @SerializedName("paragraphs")
    private final List<String> paragraphs;

    public NovelTextChapter(String title, List paragraphs) {
        this.title = title;
        this.paragraphs = paragraphs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NovelTextChapter)) {
            return false;
        }
        NovelTextChapter chapter = (NovelTextChapter) other;
        if (!Intrinsics.areEqual(title, chapter.title)) {
            return false;
        }
        // List equality compares element by element in order, so the same paragraphs in another
        // order make a different chapter.
        if (!Intrinsics.areEqual(paragraphs, chapter.paragraphs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The title hash times 31, plus the list hash, matching the two fields that equals
        // compares.
        int hash = title.hashCode() * 31;
        return paragraphs.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "NovelTextChapter(title=" + title + ", paragraphs=" + paragraphs + ")";
    }
}
