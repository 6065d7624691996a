/*
 * Immutable value produced by detection, with six fields that always travel together: whether the
 * top page counts as unexpected, the top component, how many checks ran, how long detection took,
 * the page type and whether a guide may show. equals and hashCode cover all six fields in the same
 * order, so two results match only when every field matches. toString prints every field for
 * logging.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;


public final class UnexpectedPageResult {
    public final boolean isDetected;
    /**
     * May be null, for example when detection was disabled before any component was seen.
     */
    public final ComponentName topComponent;
    public final int detectCount;
    public final long durationMs;
    /**
     * "other" unless the config resolved a type for an unexpected page.
     */
    public final String unexpectedPageType;
    public final boolean guideEnabled;

    public UnexpectedPageResult(boolean isDetected, ComponentName topComponent, int detectCount, long durationMs, String unexpectedPageType, boolean guideEnabled) {
        this.isDetected = isDetected;
        this.topComponent = topComponent;
        this.detectCount = detectCount;
        this.durationMs = durationMs;
        this.unexpectedPageType = unexpectedPageType;
        this.guideEnabled = guideEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal without further checks. Otherwise every field must match, with
        // null-safe comparison for the component and the type.
        if (this != obj) {
            if (obj instanceof UnexpectedPageResult) {
                UnexpectedPageResult unexpectedPageResult = (UnexpectedPageResult) obj;
                if (this.isDetected != unexpectedPageResult.isDetected || !Intrinsics.areEqual(this.topComponent, unexpectedPageResult.topComponent) || this.detectCount != unexpectedPageResult.detectCount || this.durationMs != unexpectedPageResult.durationMs || !Intrinsics.areEqual(this.unexpectedPageType, unexpectedPageResult.unexpectedPageType) || this.guideEnabled != unexpectedPageResult.guideEnabled) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean detected = this.isDetected;
        int i = 1;
        // Folds fields with multiplier 31, counting true as 1. With isDetected true and every
        // other field zero, null or false, the result is 31*31*31*31 = 923521, and the final step
        // gives 923521*31 = 28629151; with all fields default it is 0.
        int i2 = (detected ? 1 : 0) * 31;
        ComponentName componentName = this.topComponent;
        int g = (Integer.hashCode(this.detectCount) + ((i2 + (componentName != null ? componentName.hashCode() : 0)) * 31)) * 31;
        int i3 = (Long.hashCode(this.durationMs) + (g)) * 31;
        String str = this.unexpectedPageType;
        int hashCode = (i3 + (str != null ? str.hashCode() : 0)) * 31;
        boolean enabled = this.guideEnabled;
        return hashCode + (enabled ? i : 0);
    }

    @Override
    public final String toString() {
        return "UnexpectedPageResult(isDetected=" + this.isDetected + ", topComponent=" + this.topComponent + ", detectCount=" + this.detectCount + ", durationMs=" + this.durationMs + ", unexpectedPageType=" + this.unexpectedPageType + ", guideEnabled=" + this.guideEnabled + ")";
    }
}
