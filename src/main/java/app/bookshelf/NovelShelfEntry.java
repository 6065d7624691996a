/*
 * Stores one book's shelf record for Gson serialization: the book, whether it is on the shelf, the
 * last read time, a content version and a JSON reading position. Values are immutable, and changes
 * go through copy with a bit mask. Readers get the position only for a matching version, or a
 * clamped progress percentage derived from it.
 */
package app.bookshelf;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvatro.erwofm.network.bean.NovelBook;
import kotlin.jvm.internal.Intrinsics;

/**
 * 小说书架单本数据
 */
public final class NovelShelfEntry {
    @SerializedName("book")
    private final NovelBook book;
    /** 是否在书架 */
    @SerializedName("saved")
    private final boolean saved;
    /** 最近阅读时间 */
    @SerializedName("readAt")
    private final long readAt;
    /** 内容版本 */
    @SerializedName("version")
    private final String version;
    /** 阅读位置 */
    @SerializedName("position")
    private final JsonObject position;

    public NovelShelfEntry(NovelBook book, boolean saved, long readAt, String version, JsonObject position) {
        this.book = book;
        this.saved = saved;
        this.readAt = readAt;
        this.version = version;
        this.position = position;
    }

    /**
     * 按掩码复制：掩码中置位的字段取自原条目
     */
    public static NovelShelfEntry copy(NovelShelfEntry entry, NovelBook book, boolean saved, long readAt, String version,
            JsonObject position, int mask) {
        // Mask bits 1, 2, 4, 8 and 16 map to book, saved, readAt, version and position. A set bit
        // keeps the old entry's value and ignores the argument. For example, mask 28 (4+8+16)
        // takes book and saved from the arguments and keeps readAt, version and position. Mask 29
        // also keeps the book, so only saved changes.
        NovelBook newBook = (mask & 1) != 0 ? entry.book : book;
        boolean newSaved = (mask & 2) != 0 ? entry.saved : saved;
        long newReadAt = (mask & 4) != 0 ? entry.readAt : readAt;
        String newVersion = (mask & 8) != 0 ? entry.version : version;
        JsonObject newPosition = (mask & 0x10) != 0 ? entry.position : position;
        return new NovelShelfEntry(newBook, newSaved, newReadAt, newVersion, newPosition);
    }

    public final NovelBook getBook() {
        return book;
    }

    public final long getReadAt() {
        return readAt;
    }

    public final boolean isSaved() {
        return saved;
    }

    /**
     * 阅读位置
     */
    public final JsonObject getPositionForVersion(String contentVersion) {
        JsonObject position = this.position;
        // The stored position only counts for the content version it was written against, so any
        // mismatch returns null. areEqual treats two null versions as a match.
        return !Intrinsics.areEqual(version, contentVersion) ? null : position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NovelShelfEntry)) {
            return false;
        }
        NovelShelfEntry entry = (NovelShelfEntry) other;
        if (!Intrinsics.areEqual(book, entry.book)) {
            return false;
        }
        if (saved != entry.saved) {
            return false;
        }
        if (readAt != entry.readAt) {
            return false;
        }
        if (!Intrinsics.areEqual(version, entry.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(position, entry.position)) {
            return false;
        }
        return true;
    }

    /**
     * 进度百分比
     */
    public final Integer getProgressPercent() {
        JsonObject position = this.position;
        Integer percent = null;
        if (position != null) {
            // A missing position, a missing or non-primitive progress value, unparseable text, or
            // an infinite or NaN number all leave the result null.
            JsonElement element = position.get("progress");
            if (element != null) {
                if (!(element instanceof JsonPrimitive)) {
                    element = null;
                }
                if (element != null) {
                    // getAsString accepts both numeric and string primitives, so "0.5" and 0.5
                    // parse alike.
                    String raw = element.getAsString();
                    if (raw != null) {
                        // toDoubleOrNull gives null for an unparseable number.
                        Number number = kotlin.text.StringsKt.toDoubleOrNull(raw);
                        if (number != null) {
                            double doubleValue = number.doubleValue();
                            if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
                                number = null;
                            }
                            if (number != null) {
                                double value = number.doubleValue();
                                // clamp to [0, 1]
                                double bound = 0.0;
                                // Values below zero become 0.0 and values above one become 1.0.
                                // For example, -0.2 gives 0 and 1.7 gives 100.
                                if (!(value < 0.0)) {
                                    bound = 1.0;
                                    if (value > 1.0) {
                                        value = bound;
                                    }
                                } else {
                                    value = bound;
                                }
                                // The cast truncates, so 0.456 gives 45 rather than 46.
                                percent = (int) (value * 100);
                            }
                        }
                    }
                }
            }
        }
        return percent;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields as equals with the usual 31 multiplier, treating a null
        // version or position as 0, so equal entries get equal hashes.
        int hash = (book.hashCode() * 31 + Boolean.hashCode(saved)) * 31;
        int hash1 = (Long.hashCode(readAt) + hash) * 31;
        String version = this.version;
        int hash2 = (hash1 + (version == null ? 0 : version.hashCode())) * 31;
        JsonObject position = this.position;
        return hash2 + (position != null ? position.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NovelShelfEntry(book=" + book + ", saved=" + saved + ", readAt=" + readAt + ", version=" + version
                + ", position=" + position + ")";
    }

    /**
     * Placeholder entry with an all-null book, not saved, readAt 0 and no version or position.
     * Shelf writers copy from it when no stored entry exists for a series.
     */
    public NovelShelfEntry() {
        this(new NovelBook(null, null, null, null, null, false, null, null, null, null), false, 0L, null,
                null);
    }
}
