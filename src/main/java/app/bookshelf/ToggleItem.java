/*
 * List row under a parent comment that controls its replies. It holds the parent id, the number of
 * replies remaining, the toggle mode, and guest and loading flags. The key comes only from the
 * parent id, so a parent's toggle keeps its identity while the count, mode or loading flag change.
 * Equality and hash code compare all five values.
 */
package app.bookshelf;

public final class ToggleItem extends app.bookshelf.ListEntry {

    public final String parentId;

    public final int remaining;

    public final app.bookshelf.ToggleMode mode;

    public final boolean guest;

    public final boolean loading;

    public final String key;

    public ToggleItem(String parentId, int remaining, app.bookshelf.ToggleMode toggleMode, boolean guest, boolean loading) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentId, "parentId");
        this.parentId = parentId;
        this.remaining = remaining;
        this.mode = toggleMode;
        this.guest = guest;
        this.loading = loading;
        // The "t:" prefix keeps toggle keys apart from the "c:" comment keys; parent id abc gives
        // "t:abc".
        this.key = "t:".concat(parentId);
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
        if (!(obj instanceof app.bookshelf.ToggleItem)) {
            return false;
        }
        app.bookshelf.ToggleItem toggleItem = (app.bookshelf.ToggleItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.parentId, toggleItem.parentId) && this.remaining == toggleItem.remaining && this.mode == toggleItem.mode && this.guest == toggleItem.guest && this.loading == toggleItem.loading;
    }

    @Override
    public final int hashCode() {
        // mode is hashed without a null check, so hashing needs a non-null mode.
        return Boolean.hashCode(this.loading) + ((this.mode.hashCode() + (Integer.hashCode(this.remaining) + this.parentId.hashCode() * 31) * 31) * 31 + Boolean.hashCode(this.guest)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Toggle(parentId=");
        sb.append(this.parentId);
        sb.append(", remaining=");
        sb.append(this.remaining);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", guest=");
        sb.append(this.guest);
        sb.append(", loading=");
        return sb.append(this.loading).append(')').toString();
    }
}
