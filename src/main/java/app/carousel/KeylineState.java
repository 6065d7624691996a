/*
 * Bundles an item size with a read-only keyline list and two indices into that list. Each getter
 * reads from the list, so both index fields must lie inside it, and the list must not be empty for
 * the first and last lookups.
 */
package app.carousel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable list of {@link Keyline}s together with the indices of its first and last focal
 * keyline.
 */
public final class KeylineState {
    public final float itemSize;
    public final List<Keyline> keylines;
    public final int firstFocalIndex;
    public final int lastFocalIndex;

    public KeylineState(float itemSize, ArrayList<Keyline> keylines, int firstFocalIndex,
                        int lastFocalIndex) {
        this.itemSize = itemSize;
        // The wrapper is a view of the caller's ArrayList, not a copy, so later changes to that
        // list still show here.
        this.keylines = Collections.unmodifiableList(keylines);
        this.firstFocalIndex = firstFocalIndex;
        this.lastFocalIndex = lastFocalIndex;
    }

    public final Keyline getFirstFocalKeyline() {
        return this.keylines.get(this.firstFocalIndex);
    }

    public final Keyline getFirstKeyline() {
        return this.keylines.get(0);
    }

    public final Keyline getLastFocalKeyline() {
        return this.keylines.get(this.lastFocalIndex);
    }

    public final Keyline getLastKeyline() {
        List<Keyline> list = this.keylines;
        return list.get(list.size() - 1);
    }
}
