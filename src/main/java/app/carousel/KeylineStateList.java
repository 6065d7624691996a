package app.carousel;

import com.google.android.material.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a default {@link KeylineState} and lists of start and end states whose keylines are
 * shifted from the default ones.
 */
public final class KeylineStateList {
    /** Default keylines that line the items into position in their normal resting point. */
    public final KeylineState defaultState;

    public final List<KeylineState> startStates;
    public final List<KeylineState> endStates;
    /** The amount that the keylines need to be shifted to align to the start of the carousel. */
    public final float startShift;

    /** The amount that the keylines need to be shifted to align to the end of the carousel. */
    public final float endShift;

    public final float[] startInterpolation;
    public final float[] endInterpolation;

    public KeylineStateList(
            KeylineState defaultState,
            ArrayList<KeylineState> startStates,
            ArrayList<KeylineState> endStates) {
        this.defaultState = defaultState;
        this.startStates = Collections.unmodifiableList(startStates);
        this.endStates = Collections.unmodifiableList(endStates);
        // startShift is the first-keyline distance between the state taken from the end of
        // startStates and the default state. For example, 40 minus 10 gives 30.
        KeylineState endState = (KeylineState) startStates.get(startStates.size() - 1);
        this.startShift = endState.getFirstKeyline().loc - this.defaultState.getFirstKeyline().loc;
        // endShift is mirrored, default minus shifted, on the last keylines. For example, 300
        // minus 270 gives 30.
        KeylineState startState = (KeylineState) endStates.get(endStates.size() - 1);
        this.endShift = this.defaultState.getLastKeyline().loc - startState.getLastKeyline().loc;

        startInterpolation = computeInterpolation(startShift, startStates, true);
        endInterpolation = computeInterpolation(endShift, endStates, false);
    }

    /** Computes the cumulative interpolation progress of each state in the list. */
    public static float[] computeInterpolation(
            float stateHelperShift, ArrayList<KeylineState> stateHelperList, boolean isStart) {
        // Entry 0 stays 0, and each later entry adds that step's delta divided by the total shift.
        // With shift 30 and step deltas 10 and 20 this gives [0, 0.333, 1]. With more than two
        // states, a shift of 0 makes the middle entries infinite or NaN.
        int stateCount = stateHelperList.size();
        float[] computedInterpolation = new float[stateCount];
        for (int i = 1; i < stateCount; i++) {
            // If this is the start list, the start is the first keyline of the previous state, and the
            // end is the first keyline of the current state. If end-list, the start is the last keyline
            // of the current state, and the end is the last keyline of the previous state.
            KeylineState previousState = stateHelperList.get(i - 1);
            KeylineState currentState = stateHelperList.get(i);
            float currentDelta =
                    isStart
                            ? currentState.getFirstKeyline().loc - previousState.getFirstKeyline().loc
                            : previousState.getLastKeyline().loc - currentState.getLastKeyline().loc;
            // The last entry is forced to exactly 1, so float rounding in the running sum cannot
            // leave the final state out of reach.
            computedInterpolation[i] =
                    i == stateCount - 1
                            ? 1f
                            : computedInterpolation[i - 1] + (currentDelta / stateHelperShift);
        }
        return computedInterpolation;
    }

    /**
     * Returns the state for the given scroll offset: interpolated from the start states near
     * {@code minScroll}, from the end states near {@code maxScroll}, and the default state in
     * between.
     */
    public final KeylineState getShiftedState(float currentOffset, float minScroll, float maxScroll) {
        // Scroll offsets between minScroll and startShiftOffset use the start states, and offsets
        // between endShiftOffset and maxScroll use the end states.
        float startShiftOffset = minScroll + startShift;
        float endShiftOffset = maxScroll - endShift;
        // Padding shifts are read from the fully shifted states' focal keylines, not from the
        // default state.
        float startPaddingShift = getStartState().getFirstFocalKeyline().leftOrTopPaddingShift;
        float endPaddingShift = getEndState().getLastFocalKeyline().rightOrBottomPaddingShift;
        // A shift equal to the focal keyline's padding shift widens the shifting range by it
        if (startShift == startPaddingShift) {
            startShiftOffset += startPaddingShift;
        }
        if (endShift == endPaddingShift) {
            endShiftOffset -= endPaddingShift;
        }

        // The start range maps with 1 and 0 in the opposite order from the end branch below.
        if (currentOffset < startShiftOffset) {
            float startOffset =
                    AnimationUtils.lerp(1f, 0f, minScroll, startShiftOffset, currentOffset);
            return interpolate(startStates, startOffset, startInterpolation);
        }

        // Written as a negated comparison, so an offset equal to endShiftOffset, or a NaN offset,
        // returns the default state.
        if (!(currentOffset > endShiftOffset)) {
            return this.defaultState;
        }
        float endOffset =
                AnimationUtils.lerp(0f, 1f, endShiftOffset, maxScroll, currentOffset);
        return interpolate(endStates, endOffset, endInterpolation);
    }

    /**
     * Finds the two states of the list between which the progress lies and interpolates their
     * keylines.
     */
    private KeylineState interpolate(
            List<KeylineState> keylineHelperStateList,
            float evaluatedProgress,
            float[] interpolatedProgress) {
        // Now go through the KeylineStates until finding two that are between the evaluatedProgress.
        int statesCount = keylineHelperStateList.size();
        // The three results come back packed as floats: fraction, left index, right index. The
        // indices are cast back to int here.
        float[] fractionToNextKeylineLeftKeylineIndexRightKeylineIndexArr =
                getNextKeylineAndIndicesForProgress(
                        statesCount, interpolatedProgress, evaluatedProgress);
        int leftKeylineIndex = (int) fractionToNextKeylineLeftKeylineIndexRightKeylineIndexArr[1];
        int rightKeylineIndex = (int) fractionToNextKeylineLeftKeylineIndexRightKeylineIndexArr[2];
        KeylineState leftKeylineState = keylineHelperStateList.get(leftKeylineIndex);
        KeylineState rightKeylineState = keylineHelperStateList.get(rightKeylineIndex);
        float fractionToNextKeyline =
                fractionToNextKeylineLeftKeylineIndexRightKeylineIndexArr[0];

        // Now interpolate between the two KeylineStates to get updated keylines
        return interpolateBetweenKeylineStates(
                leftKeylineState, rightKeylineState, fractionToNextKeyline);
    }

    /**
     * Returns the first pair of neighbours whose cumulative progress reaches evaluatedProgress.
     * Progress above every entry, or a single state, falls through to {0, 0, 0}, which is the
     * first state unchanged. An empty progress array throws on the first read.
     */
    private static float[] getNextKeylineAndIndicesForProgress(
            int statesCount, float[] interpolatedProgress, float evaluatedProgress) {
        // Start off with the first and second KeylineState and add more on later if needed.
        float from = interpolatedProgress[0];
        for (int i = 1; i < statesCount; i++) {
            float to = interpolatedProgress[i];
            // Because of <=, progress exactly on a boundary picks the earlier pair with fraction 1
            // rather than the later pair with fraction 0.
            if (evaluatedProgress <= to) {
                // Now that the to has been found, convert evaluatedProgress to fraction for lerping.
                // Interpolate between current (from) and next (to).
                float fractionToNextKeyline =
                        AnimationUtils.lerp(
                                0f,
                                1f,
                                from,
                                to,
                                evaluatedProgress);
                int leftKeylineIndex = i - 1;
                int rightKeylineIndex = i;
                return new float[]{fractionToNextKeyline, leftKeylineIndex, rightKeylineIndex};
            }
            from = to;
        }
        // Default to the first KeylineState.
        return new float[]{0, 0, 0};
    }

    private static KeylineState interpolateBetweenKeylineStates(
            KeylineState leftKeylineState, KeylineState rightKeylineState, float fractionToNextKeyline) {
        // This is an exact float comparison, so sizes that differ only by rounding are rejected
        // too.
        if (leftKeylineState.itemSize != rightKeylineState.itemSize) {
            throw new IllegalArgumentException(
                    "Keylines being linearly interpolated must have " + "the same item size.");
        }

        List<Keyline> leftKeylines = leftKeylineState.keylines;
        int leftKeylineCount = leftKeylines.size();
        List<Keyline> rightKeylines = rightKeylineState.keylines;
        int rightKeylinesCount = rightKeylines.size();
        if (leftKeylineCount != rightKeylinesCount) {
            throw new IllegalArgumentException(
                    "Keylines being linearly interpolated must have " + "the same number of keylines.");
        }

        ArrayList<Keyline> keylinesBetweenLeftAndRight = new ArrayList<>();
        for (int i = 0; i < leftKeylines.size(); i++) {
            Keyline leftKeyline = leftKeylines.get(i);
            Keyline rightKeyline = rightKeylines.get(i);
            // Only the four lerped values carry over. The remaining arguments are fixed to false
            // and zeros for every interpolated keyline, whatever the two sources held.
            Keyline keyline =
                    new Keyline(
                            AnimationUtils.lerp(
                                    leftKeyline.loc,
                                    rightKeyline.loc,
                                    fractionToNextKeyline),
                            AnimationUtils.lerp(
                                    leftKeyline.locOffset,
                                    rightKeyline.locOffset,
                                    fractionToNextKeyline),
                            AnimationUtils.lerp(
                                    leftKeyline.mask,
                                    rightKeyline.mask,
                                    fractionToNextKeyline),
                            AnimationUtils.lerp(
                                    leftKeyline.maskedItemSize,
                                    rightKeyline.maskedItemSize,
                                    fractionToNextKeyline),
                            false,
                            0,
                            0,
                            0);
            keylinesBetweenLeftAndRight.add(keyline);
        }

        int leftFirstFocalIndex = leftKeylineState.firstFocalIndex;
        int rightFirstFocalIndex = rightKeylineState.firstFocalIndex;
        int interpolatedFirstFocalIndex =
                AnimationUtils.lerp(
                        leftFirstFocalIndex, rightFirstFocalIndex, fractionToNextKeyline);

        int leftLastFocalIndex = leftKeylineState.lastFocalIndex;
        int rightLastFocalIndex = rightKeylineState.lastFocalIndex;
        int interpolatedLastFocalIndex =
                AnimationUtils.lerp(
                        leftLastFocalIndex, rightLastFocalIndex, fractionToNextKeyline);

        // itemSize is taken from the left state, which the check above made equal to the right
        // one.
        KeylineState interpolatedKeylineState =
                new KeylineState(
                        leftKeylineState.itemSize,
                        keylinesBetweenLeftAndRight,
                        interpolatedFirstFocalIndex,
                        interpolatedLastFocalIndex);
        return interpolatedKeylineState;
    }

    /**
     * Both getters return the last element and throw if their list is empty.
     */
    public final KeylineState getStartState() {
        return this.startStates.get(this.startStates.size() - 1);
    }

    public final KeylineState getEndState() {
        List<KeylineState> list = this.endStates;
        return list.get(list.size() - 1);
    }

    /**
     * Moves the keyline at {@code from} to {@code to} and lays all keylines out again one after
     * another, starting at {@code shift}.
     *
     * @param keylineState     the {@link KeylineState} whose keylines are moved.
     * @param from             the index to move the keyline away from.
     * @param to               the index to move the keyline to.
     * @param shift            the position at which the first keyline starts.
     * @param leftShiftIndex   the first index that is marked focal.
     * @param rightShiftIndex  the last index that is marked focal.
     * @param shiftSize        passed on to the {@link KeylineStateBuilder}.
     */
    public static KeylineState moveItem(KeylineState keylineState, int from, int to, float shift, int leftShiftIndex, int rightShiftIndex, float shiftSize) {
        // The state's list is unmodifiable, so the move works on a copy.
        ArrayList<Keyline> shiftedKeyLineList = new ArrayList(keylineState.keylines);
        Keyline removedItem = (Keyline) shiftedKeyLineList.remove(from);
        // to indexes the list after removal. For example, [A, B, C, D] with from 0 and to 2
        // becomes [B, C, A, D].
        shiftedKeyLineList.add(to, removedItem);

        KeylineStateBuilder keylineStateBuilder = new KeylineStateBuilder(keylineState.itemSize, shiftSize);
        // Keylines are laid end to end from shift, each centred at its start plus half its masked
        // size. Shift 0 with sizes 40 and 100 gives centres 20 and 90.
        for(int i = 0; i < shiftedKeyLineList.size(); ++i) {
            Keyline keyline = (Keyline)shiftedKeyLineList.get(i);
            float fromXY = keyline.maskedItemSize;
            boolean isFocalCandidate = i >= leftShiftIndex && i <= rightShiftIndex;
            // Anchor flag and cutoff are kept, while both padding shifts are reset to 0.
            keylineStateBuilder.addKeyline(shift + fromXY / 2.0F, keyline.mask, fromXY, isFocalCandidate, keyline.isAnchor, keyline.cutoff, 0.0F, 0.0F);
            shift += keyline.maskedItemSize;
        }

        return keylineStateBuilder.build();
    }

    /**
     * Shrinks every non-anchor keyline by an equal part of {@code shiftAmount} and lays them out
     * again one after another; anchor keylines are kept unchanged.
     */
    public static KeylineState shiftKeylines(KeylineState keylineState, float shiftAmount, float scrollableRangeSum, boolean orientationChanged, float maxCutForSlightlyVisibleItems) {
        List<Keyline> keylineList = keylineState.keylines;
        ArrayList<Keyline> shiftedKeyLineList = new ArrayList(keylineList);

        KeylineStateBuilder keylineStateBuilder = new KeylineStateBuilder(keylineState.itemSize, scrollableRangeSum);
        // Holds the number of anchor keylines.
        int indexNonLocked = 0;
        for (Keyline currentKeyline : keylineList) {
            if (currentKeyline.isAnchor) {
                indexNonLocked++;
            }
        }

        // shiftAmount is split evenly over the non-anchor keylines. For example, 30 over 5
        // keylines with 2 anchors takes 10 from each. If every keyline is an anchor the divisor is
        // 0, but the result is then never read.
        float amountToShift = shiftAmount / (float) (keylineList.size() - indexNonLocked);
        float maskAnchor = 0;
        // When orientationChanged is set, layout starts at shiftAmount instead of 0 and the
        // padding shift is recorded on the left side rather than the right.
        if (orientationChanged) {
            maskAnchor = shiftAmount;
        }

        float leftPaddingShift = 0;
        float rightPaddingShift = 0;
        for (int i = 0; i < shiftedKeyLineList.size(); i++) {
            Keyline currentKeyline = shiftedKeyLineList.get(i);

            // Locked keylines should not change
            if (currentKeyline.isAnchor) {
                // Anchors keep their locOffset as their location and do not advance maskAnchor, so
                // the following non-anchor keylines are laid out as if anchors took no space.
                keylineStateBuilder.addKeyline(
                        currentKeyline.locOffset,
                        currentKeyline.mask,
                        currentKeyline.maskedItemSize,
                        false,
                        true,
                        currentKeyline.cutoff,
                        0,
                        0
                );
                continue;
            }

            boolean isFocalCandidate = i >= keylineState.firstFocalIndex && i <= keylineState.lastFocalIndex;
            // Mask comes from getProgress. With itemSize 100, maxCut 20 and a new width of 60 it
            // is 1 - 40/80 = 0.5. A full-size item gives 0, and a width equal to maxCut gives 1.
            float newUnmaskedWidth = currentKeyline.maskedItemSize - amountToShift;
            float progress = CarouselMath.getProgress(newUnmaskedWidth, keylineState.itemSize, maxCutForSlightlyVisibleItems);
            float newCenterX = newUnmaskedWidth / 2f + maskAnchor;

            // This is how far the new centre moved from the keyline's old offset.
            float paddingShift = newCenterX - currentKeyline.locOffset;
            if (orientationChanged) {
                leftPaddingShift = paddingShift;
                rightPaddingShift = 0;
            } else {
                leftPaddingShift = 0;
                rightPaddingShift = paddingShift;
            }
            keylineStateBuilder.addKeyline(
                    newCenterX,
                    progress,
                    newUnmaskedWidth,
                    isFocalCandidate,
                    false,
                    currentKeyline.cutoff,
                    leftPaddingShift,
                    rightPaddingShift
            );
            // The next non-anchor keyline starts right after this one.
            maskAnchor += newUnmaskedWidth;

        }
        return keylineStateBuilder.build();
    }
}
