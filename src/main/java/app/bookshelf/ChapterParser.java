/*
 * Holds a chapter-heading pattern and a helper that closes the paragraphs gathered so far into one
 * chapter. The helper mutates the caller's Ref holders, so a parsing loop sees the fresh buffer
 * and a zero count afterwards.
 */
package app.bookshelf;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ChapterParser {
    public static final kotlin.text.Regex CHAPTER_TITLE_REGEX = new kotlin.text.Regex("^(第[零〇一二三四五六七八九十百千万两\\d]+[章节卷回部篇].{0,60}|(?:序章|序言|楔子|尾声|后记)(?:\\s.{0,50})?|chapter\\s+\\d+.{0,60})$");

    /**
     * 将当前累积的段落作为一章加入列表，并重置段落缓存与计数
     */
    public static final void flushParagraphs(kotlin.jvm.internal.Ref.ObjectRef paragraphs, ArrayList chapters, kotlin.jvm.internal.Ref.ObjectRef currentTitle, kotlin.jvm.internal.Ref.IntRef paragraphCount) {
        // An empty buffer adds no chapter, but the reset below still runs.
        if (!((Collection) paragraphs.element).isEmpty()) {
            chapters.add(new NovelTextChapter((String) currentTitle.element, kotlin.collections.CollectionsKt.toList((Iterable) paragraphs.element)));
        }
        paragraphs.element = new ArrayList<>();
        paragraphCount.element = 0;
    }
}
