package app.carousel;

public final class CarouselMath {

    public static final int[] ONE_ARRAY = {1};

    public static final int[] ONE_ZERO_ARRAY = {1, 0};
    public float startOffset;
    public float minScroll;
    public int shift = 0;

    /** Returns one minus the fraction of the way from {@code endValue} to {@code startValue}. */
    public static float getProgress(
            float position, float startValue, float endValue) {
        // For example, position 60, start 100 and end 20 give 1 - 40/80 = 0.5. Equal start and end
        // values divide by zero.
        return 1f - ((position - endValue) / (startValue - endValue));
    }
}
