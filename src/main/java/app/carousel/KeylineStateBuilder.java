package app.carousel;

import java.util.ArrayList;

/**
 * Collects keylines in order and builds a {@link KeylineState}. Items are itemSize apart: the
 * location of each keyline is counted from the first focal keyline's offset.
 */
public final class KeylineStateBuilder {
    public final float itemSize;
    public final float availableSpace;
    private final ArrayList<Keyline> tmpKeylines = new ArrayList<>();
    private Keyline firstFocalKeyline;
    private int firstFocalKeylineIndex = -1;
    private int lastFocalKeylineIndex = -1;

    public KeylineStateBuilder(float itemSize, float availableSpace) {
        this.itemSize = itemSize;
        this.availableSpace = availableSpace;
    }

    /** A keyline whose masked size is 0 or less takes no place and is skipped. */
    public KeylineStateBuilder addKeyline(float offsetLoc, float mask, float maskedItemSize, boolean isFocal,
                                          boolean isAnchor, float cutoff, float leftOrTopPaddingShift,
                                          float rightOrBottomPaddingShift) {
        if (maskedItemSize <= 0) {
            return this;
        }
        Keyline keyline = new Keyline(0f, offsetLoc, mask, maskedItemSize, isAnchor, cutoff,
                leftOrTopPaddingShift, rightOrBottomPaddingShift);
        if (isFocal) {
            if (firstFocalKeyline == null) {
                firstFocalKeyline = keyline;
                firstFocalKeylineIndex = tmpKeylines.size();
            }
            lastFocalKeylineIndex = tmpKeylines.size();
        }
        tmpKeylines.add(keyline);
        return this;
    }

    /** Throws IllegalStateException when no keyline was marked focal. */
    public KeylineState build() {
        if (firstFocalKeyline == null) {
            throw new IllegalStateException("There must be a keyline marked as focal.");
        }
        ArrayList<Keyline> keylines = new ArrayList<>();
        for (int i = 0; i < tmpKeylines.size(); i++) {
            Keyline tmp = tmpKeylines.get(i);
            float loc = firstFocalKeyline.locOffset - firstFocalKeylineIndex * itemSize + i * itemSize;
            keylines.add(new Keyline(loc, tmp.locOffset, tmp.mask, tmp.maskedItemSize, tmp.isAnchor,
                    tmp.cutoff, tmp.leftOrTopPaddingShift, tmp.rightOrBottomPaddingShift));
        }
        return new KeylineState(itemSize, keylines, firstFocalKeylineIndex, lastFocalKeylineIndex);
    }
}
