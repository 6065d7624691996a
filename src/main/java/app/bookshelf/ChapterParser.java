package app.bookshelf;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ChapterParser {
    public static final k4.b_2 CHAPTER_TITLE_REGEX = new k4.b_2("^(第[零〇一二三四五六七八九十百千万两\\d]+[章节卷回部篇].{0,60}|(?:序章|序言|楔子|尾声|后记)(?:\\s.{0,50})?|chapter\\s+\\d+.{0,60})$",
            0);

    /**
     * 将当前累积的段落作为一章加入列表，并重置段落缓存与计数
     */
    public static final void flushParagraphs(k4.b_2 paragraphs, ArrayList chapters, k4.b_2 currentTitle, kotlin.jvm.internal.Ref.IntRef paragraphCount) {
        // Empty buffers add no chapter. The paragraph buffer and count are reset either way.
        if (!((Collection) paragraphs.b).isEmpty()) {
            chapters.add(new NovelTextChapter((String) currentTitle.b, kotlin.collections.CollectionsKt.toList((Iterable) paragraphs.b)));
        }
        paragraphs.b = new ArrayList<>();
        paragraphCount.a = 0;
    }
}
