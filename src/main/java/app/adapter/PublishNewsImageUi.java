/*
 * Holds one image path for the publish image grid. Equality and hash depend only on the path, so
 * two items with the same path, or two with a null path, count as equal.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class PublishNewsImageUi {

    public final String path;

    public PublishNewsImageUi(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishNewsImageUi)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, ((PublishNewsImageUi) obj).path);
    }

    @Override
    public final int hashCode() {
        String path = this.path;
        if (path == null) {
            // A null path hashes to 0, which matches equals treating two null paths as equal.
            return 0;
        }
        return path.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PublishNewsImageUi(path=");
        return builder.append(this.path).append(')').toString();
    }
}
