/*
 * Reading state for one comic on the shelf. It records which news item it is, its title, cover,
 * author and page count, and whether it is collected. It also records the current page, the zoom
 * center and level, and a last-read time. It is serialized with Gson under the short keys in the
 * annotations. copy$default builds modified copies, clamped forces values read from storage into
 * valid ranges, and fromNews refreshes the catalog fields from a NewsBean while keeping the
 * reading position.
 */
package app.bookshelf;

import com.talvatro.erwofm.network.bean.NewsBean;

import java.util.List;

public final class ComicShelfEntry {
    @com.google.gson.annotations.SerializedName("author")
    private final String author;
    @com.google.gson.annotations.SerializedName("saved")
    private final boolean collected;
    /**
     * Horizontal zoom center as a fraction; clamped keeps it in 0..1 and falls back to 0.5 when
     * the stored value is not finite.
     */
    @com.google.gson.annotations.SerializedName("x")
    private final float centerX;
    /**
     * Vertical zoom center; clamped keeps it in 0..1 but falls back to 0 instead.
     */
    @com.google.gson.annotations.SerializedName("y")
    private final float centerY;
    @com.google.gson.annotations.SerializedName("cover")
    private final String coverUrl;
    @com.google.gson.annotations.SerializedName("pages")
    private final int pageCount;
    @com.google.gson.annotations.SerializedName("page")
    private final int pageIndex;
    /**
     * Serialized as "id"; clamped keeps it, while fromNews replaces it with the news item's id.
     */
    @com.google.gson.annotations.SerializedName("id")
    private final long newsId;
    @com.google.gson.annotations.SerializedName("title")
    private final String title;
    /**
     * Zoom factor; clamped keeps it in 1..5 with 1 as the fallback.
     */
    @com.google.gson.annotations.SerializedName("zoom")
    private final float zoom;
    /**
     * EntryComparator sorts on this, newest first; clamped raises negative values to 0.
     */
    @com.google.gson.annotations.SerializedName("readAt")
    private final long readAt;

    /**
     * Each set bit in mask keeps the entry's own value for that parameter instead of the argument.
     * The bits are 1 newsId, 2 title, 4 coverUrl, 8 author, 16 pageCount, 32 collected, 64
     * pageIndex, 128 centerX, 256 centerY, 512 zoom and 1024 readAt. Example: mask 33 (1 + 32)
     * takes newsId and collected from entry and everything else from the arguments.
     */
    public static ComicShelfEntry copy$default(ComicShelfEntry entry, long newsId, String title, String coverUrl, String author, int pageCount, boolean collected, int pageIndex, float centerX, float centerY, float zoom, long readAt, int mask) {
        long newNewsId;
        String newTitle;
        String newCoverUrl;
        String newAuthor;
        int resolvedPageCount;
        int newPageCount;
        boolean newCollected;
        int newPageIndex;
        float newCenterX;
        float newCenterY;
        float newZoom;
        if ((mask & 1) != 0) {
            newNewsId = entry.newsId;
        } else {
            newNewsId = newsId;
        }
        if ((mask & 2) != 0) {
            newTitle = entry.title;
        } else {
            newTitle = title;
        }
        if ((mask & 4) != 0) {
            newCoverUrl = entry.coverUrl;
        } else {
            newCoverUrl = coverUrl;
        }
        if ((mask & 8) != 0) {
            newAuthor = entry.author;
        } else {
            newAuthor = author;
        }
        if ((mask & 16) != 0) {
            resolvedPageCount = entry.pageCount;
        } else {
            resolvedPageCount = pageCount;
        }
        if ((mask & 32) != 0) {
            newPageCount = resolvedPageCount;
            newCollected = entry.collected;
        } else {
            newPageCount = resolvedPageCount;
            newCollected = collected;
        }
        if ((mask & 64) != 0) {
            newPageIndex = entry.pageIndex;
        } else {
            newPageIndex = pageIndex;
        }
        if ((mask & 128) != 0) {
            newCenterX = entry.centerX;
        } else {
            newCenterX = centerX;
        }
        if ((mask & 256) != 0) {
            newCenterY = entry.centerY;
        } else {
            newCenterY = centerY;
        }
        if ((mask & 512) != 0) {
            newZoom = entry.zoom;
        } else {
            newZoom = zoom;
        }
        long newReadAt = (mask & 1024) != 0 ? entry.readAt : readAt;
        // Throws NullPointerException on a null entry before any copy is built.
        entry.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newTitle, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCoverUrl, "coverUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newAuthor, "author");
        return new ComicShelfEntry(newNewsId, newTitle, newCoverUrl, newAuthor, newPageCount, newCollected, newPageIndex, newCenterX, newCenterY, newZoom, newReadAt);
    }

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final boolean isCollected() {
        return this.collected;
    }

    public final long getNewsId() {
        return this.newsId;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final long getReadAt() {
        return this.readAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getZoom() {
        return this.zoom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComicShelfEntry)) {
            return false;
        }
        ComicShelfEntry comicShelfEntry = (ComicShelfEntry) obj;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // in line with the Float.hashCode calls below.
        return this.newsId == comicShelfEntry.newsId && kotlin.jvm.internal.Intrinsics.areEqual(this.title, comicShelfEntry.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.coverUrl, comicShelfEntry.coverUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.author, comicShelfEntry.author) && this.pageCount == comicShelfEntry.pageCount && this.collected == comicShelfEntry.collected && this.pageIndex == comicShelfEntry.pageIndex && Float.compare(this.centerX, comicShelfEntry.centerX) == 0 && Float.compare(this.centerY, comicShelfEntry.centerY) == 0 && Float.compare(this.zoom, comicShelfEntry.zoom) == 0 && this.readAt == comicShelfEntry.readAt;
    }

    public final int hashCode() {
        int hash = (((Long.hashCode(this.newsId) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31 + (this.coverUrl == null ? 0 : this.coverUrl.hashCode())) * 31 + (this.author == null ? 0 : this.author.hashCode())) * 31;
        int withCollected = ((Integer.hashCode(this.pageCount) + hash) * 31 + Boolean.hashCode(this.collected)) * 31;
        int withPage = (Integer.hashCode(this.pageIndex) + withCollected) * 31;
        int withCenterX = (Float.hashCode(this.centerX) + withPage) * 31;
        int withCenterY = (Float.hashCode(this.centerY) + withCenterX) * 31;
        int withZoom = (Float.hashCode(this.zoom) + withCenterY) * 31;
        return Long.hashCode(this.readAt) + withZoom;
    }

    /**
     * Returns a copy with every value in range. Null strings become "" and a negative pageCount
     * becomes 0. pageIndex is forced into 0..max(pageCount,1)-1 and readAt to at least 0. centerX,
     * centerY and zoom are forced into their ranges, or get their fallbacks when not finite. Gson
     * fills fields by reflection and can store null in them, which is why the strings are checked.
     * Mask 33 keeps newsId and collected. Example: pageCount 10, pageIndex 12 and zoom 8 give
     * pageIndex 9 and zoom 5.
     */
    public final ComicShelfEntry clamped() {
        int finite;
        String titleValue = this.title;
        String cover = "";
        String safeTitle = titleValue == null ? "" : titleValue;
        String coverValue = this.coverUrl;
        if (coverValue != null) {
            cover = coverValue;
        }
        String authorValue = this.author;
        if (authorValue == null) {
            authorValue = "";
        }
        int count = this.pageCount;
        int lastIndex = 0;
        if (count < 0) {
            count = 0;
        }
        int safeCount = count;
        int index = this.pageIndex;
        // With no pages the last valid index is still 0, so pageIndex drops to 0 and never to -1.
        int atLeastOne = safeCount >= 1 ? safeCount : 1;
        if (atLeastOne - 1 >= 0) {
            lastIndex = atLeastOne - 1;
        }
        int safeIndex = kotlin.ranges.RangesKt.coerceIn(index, 0, lastIndex);
        float x = this.centerX;
        if (!Float.isInfinite(x) && !Float.isNaN(x)) {
            finite = 1;
        } else {
            finite = 0;
        }
        float safeX = finite != 0 ? kotlin.ranges.RangesKt.coerceIn(x, 0.0f, 1.0f) : 0.5f;
        float y = this.centerY;
        if (!Float.isInfinite(y) && !Float.isNaN(y)) {
            y = kotlin.ranges.RangesKt.coerceIn(y, 0.0f, 1.0f);
        } else {
            y = 0.0f;
        }
        float zoomValue = this.zoom;
        if (!Float.isInfinite(zoomValue) && !Float.isNaN(zoomValue)) {
            zoomValue = kotlin.ranges.RangesKt.coerceIn(zoomValue, 1.0f, 5.0f);
        } else {
            zoomValue = 1.0f;
        }
        return copy$default(this, 0L, safeTitle, cover, authorValue, safeCount, false, safeIndex, safeX, y, zoomValue, kotlin.ranges.RangesKt.coerceAtLeast(this.readAt, 0L), 33);
    }

    /**
     * Takes the id, cleaned title, cover, author and page count from the news item. It keeps
     * collected, centerX, centerY, zoom and readAt from this entry (mask 1952 = 32 + 128 + 256 +
     * 512 + 1024). The cover is the first file name, or "" when there are none. pageIndex is only
     * capped at the new last index, so 7 becomes 4 when the news has five files; it is not raised
     * from below.
     */
    public final ComicShelfEntry fromNews(NewsBean newsBean) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsBean, "news");
        List<String> newsFileNames = NovelUtilKt.getNewsFileNames(newsBean);
        long newsId = newsBean.getNewsId();
        String title = newsBean.getTitle();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        // Trims, strips a leading 【漫画】 marker and trims again, which removes whitespace on both
        // sides of the marker.
        String cleanTitle = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.trim((CharSequence) title).toString(), "【漫画】")).toString();
        String cover = (String) kotlin.collections.CollectionsKt.firstOrNull((java.util.List) newsFileNames);
        if (cover == null) {
            cover = "";
        }
        // getUserName must not return null here, since copy$default checks author and throws.
        return copy$default(this, newsId, cleanTitle, cover, newsBean.getUserName(), newsFileNames.size(), false, kotlin.ranges.RangesKt.coerceAtMost(this.pageIndex, newsFileNames.size() - 1 >= 0 ? newsFileNames.size() - 1 : 0), 0.0f, 0.0f, 0.0f, 0L, 1952);
    }

    public final String toString() {
        return "ComicShelfEntry(newsId=" + this.newsId + ", title=" + this.title + ", coverUrl=" + this.coverUrl + ", author=" + this.author + ", pageCount=" + this.pageCount + ", collected=" + this.collected + ", pageIndex=" + this.pageIndex + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", zoom=" + this.zoom + ", readAt=" + this.readAt + ")";
    }

    public ComicShelfEntry(long newsId, String title, String coverUrl, String author, int pageCount, boolean collected, int pageIndex, float centerX, float centerY, float zoom, long readAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(author, "author");
        this.newsId = newsId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.author = author;
        this.pageCount = pageCount;
        this.collected = collected;
        this.pageIndex = pageIndex;
        this.centerX = centerX;
        this.centerY = centerY;
        this.zoom = zoom;
        this.readAt = readAt;
    }

    /**
     * These defaults match clamped's fallbacks: center (0.5, 0) and zoom 1. Gson uses this
     * constructor, so keys missing from stored JSON keep these values.
     */
    public ComicShelfEntry() {
        this(0L, "", "", "", 0, false, 0, 0.5f, 0.0f, 1.0f, 0L);
    }
}
