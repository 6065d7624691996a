package app.carousel;

/**
 * One keyline of a {@link KeylineState}: where an item sits (loc, and locOffset before shifting),
 * how much of it is masked, its masked size, whether it is an anchor, how much of it is cut off
 * and the padding shifts on either side.
 */
public final class Keyline {
    public final float loc;
    public final float locOffset;
    public final float mask;
    public final float maskedItemSize;
    public final boolean isAnchor;
    public final float cutoff;
    public final float leftOrTopPaddingShift;
    public final float rightOrBottomPaddingShift;

    public Keyline(float loc, float locOffset, float mask, float maskedItemSize, boolean isAnchor,
                   float cutoff, float leftOrTopPaddingShift, float rightOrBottomPaddingShift) {
        this.loc = loc;
        this.locOffset = locOffset;
        this.mask = mask;
        this.maskedItemSize = maskedItemSize;
        this.isAnchor = isAnchor;
        this.cutoff = cutoff;
        this.leftOrTopPaddingShift = leftOrTopPaddingShift;
        this.rightOrBottomPaddingShift = rightOrBottomPaddingShift;
    }
}
