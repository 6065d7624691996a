/*
 * Immutable snapshot of a load, holding whether it is in progress, whether it has finished and an
 * optional error text, with value equality.
 */
package app.api.requests;

import kotlin.jvm.internal.Intrinsics;

public final class LoadState {
    public final boolean loading;
    public final boolean loaded;
    public final String error;

    // Bits of mask mark arguments that fall back to their defaults.
    public LoadState(String error, int mask, boolean loading, boolean loaded) {
        // Example: new LoadState("x", 5, true, true) clears bits 1 and 4, which gives loading
        // false, loaded true and error null; the passed loading and error values are ignored.
        loading = (mask & 1) == 0 ? loading : false;
        loaded = (mask & 2) == 0 ? loaded : false;
        error = (mask & 4) == 0 ? error : null;
        this.loading = loading;
        this.loaded = loaded;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadState)) {
            return false;
        }
        LoadState loadState = (LoadState) obj;
        return this.loading == loadState.loading && this.loaded == loadState.loaded && Intrinsics.areEqual(this.error, loadState.error);
    }

    public final int hashCode() {
        // A null error adds 0. Example: loading false, loaded true and no error give (1237 * 31 +
        // 1231) * 31 = 1226918.
        int hash = (Boolean.hashCode(this.loading) * 31 + Boolean.hashCode(this.loaded)) * 31;
        String error = this.error;
        return hash + (error == null ? 0 : error.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("LoadState(loading=");
        builder.append(this.loading);
        builder.append(", loaded=");
        builder.append(this.loaded);
        builder.append(", error=");
        return builder.append(this.error).append(')').toString();
    }
}
