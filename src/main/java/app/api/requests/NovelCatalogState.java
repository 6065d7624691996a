/*
 * Immutable snapshot of a paged novel catalog screen: the items shown, whether a load is running,
 * an error message, whether more pages exist and whether a load finished. The six-argument
 * constructor fills selected fields with defaults chosen by a bit mask, and the no-argument form
 * applies all of them.
 */
package app.api.requests;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NovelCatalogState {
    public final List items;
    public final boolean loading;
    public final java.lang.String error;
    public final boolean hasMore;
    public final boolean loaded;

    public NovelCatalogState() {
        // All five bits set: empty items, not loading, no error, hasMore true, loaded false.
        this(null, false, null, false, false, 31);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public NovelCatalogState(List items, boolean loading, java.lang.String error, boolean hasMore, boolean loaded, int defaults) {
        // Bits: 1 gives items CollectionsKt.emptyList(), 2 gives loading false, 4 gives error null, 8 gives hasMore
        // true, 16 gives loaded false. With 31 every argument is ignored.
        if ((defaults & 1) != 0) {
            items = CollectionsKt.emptyList();
        }
        // The null check runs after the default is applied, so null items are accepted when bit 1
        // is set and rejected with an exception otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        boolean loadingValue = (defaults & 2) != 0 ? false : loading;
        java.lang.String errorValue = (defaults & 4) != 0 ? null : error;
        boolean hasMoreValue = (defaults & 8) != 0 ? true : hasMore;
        boolean loadedValue = (defaults & 0x10) != 0 ? false : loaded;
        this.items = items;
        this.loading = loadingValue;
        this.error = errorValue;
        this.hasMore = hasMoreValue;
        this.loaded = loadedValue;
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof NovelCatalogState)) {
            return false;
        }
        NovelCatalogState other = (NovelCatalogState) p0;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        if (this.loading != other.loading) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        if (this.hasMore != other.hasMore) {
            return false;
        }
        return this.loaded == other.loaded;
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = (items.hashCode() * 31 + Boolean.hashCode(loading)) * 31;
        java.lang.String error = this.error;
        // A null error hashes as 0, consistent with equals, which treats two null errors as equal.
        int mixed = ((result + (error == null ? 0 : error.hashCode())) * 31 + Boolean.hashCode(hasMore)) * 31;
        return Boolean.hashCode(loaded) + mixed;
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return new StringBuilder("NovelCatalogState(items=").append(items).append(", loading=").append(loading)
                .append(", error=").append(error).append(", hasMore=").append(hasMore).append(", loaded=").append(loaded).append(')').toString();
    }
}
