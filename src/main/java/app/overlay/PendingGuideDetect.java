/*
 * Holds one detected guide page as a fixed value: the pay scene, the detection result, the time
 * detection started and the time the page was found, in milliseconds. equals, hashCode and
 * toString all use these same four values, so two detections with identical fields compare equal
 * and hash alike.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import app.lambda.PayMode;



public final class PendingGuideDetect {
    public final PayMode scene;
    public final UnexpectedPageResult result;
    public final long detectStartTimeMs;
    public final long detectedTimeMs;

    public PendingGuideDetect(PayMode scene, UnexpectedPageResult result, long detectStartTimeMs, long detectedTimeMs) {
        this.scene = scene;
        this.result = result;
        this.detectStartTimeMs = detectStartTimeMs;
        this.detectedTimeMs = detectedTimeMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PendingGuideDetect)) {
                return false;
            }
            PendingGuideDetect other = (PendingGuideDetect) obj;
            // Scene and result compare by equals, with null allowed; both times must match
            // exactly.
            if (!Intrinsics.areEqual(this.scene, other.scene) || !Intrinsics.areEqual(this.result, other.result) || this.detectStartTimeMs != other.detectStartTimeMs || this.detectedTimeMs != other.detectedTimeMs) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses a 31-multiplier chain in which null hashes to 0. With null scene and result and
        // start time 0, detectedTimeMs 1 gives a hash of 1.
        int sceneHash = (this.scene != null ? this.scene.hashCode() : 0) * 31;
        int resultHash = (sceneHash + (this.result != null ? this.result.hashCode() : 0)) * 31;
        int startHash = (Long.hashCode(this.detectStartTimeMs) + (resultHash)) * 31;
        return Long.hashCode(this.detectedTimeMs) + startHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PendingGuideDetect(scene=" + this.scene + ", result=" + this.result + ", detectStartTimeMs=" + this.detectStartTimeMs + ", detectedTimeMs=" + this.detectedTimeMs + ")";
    }
}
