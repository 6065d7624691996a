package com.ss.android.dypay.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;



/**
 * Value type; equality and hash cover all four fields, including the duration.
 */
public final class DetectResult {
   public final boolean isDetected;
   public final ComponentName topComponent;
   public final int detectCount;
   public final long durationMs;

   public DetectResult(boolean isDetected, ComponentName topComponent, int detectCount, long durationMs) {
      this.isDetected = isDetected;
      this.topComponent = topComponent;
      this.detectCount = detectCount;
      this.durationMs = durationMs;
   }

   @Override
   public boolean equals(Object that) {
      boolean result;
      // The same reference is equal without any field checks.
      if(this != that) {
         boolean matches;
         check: {
            if(that instanceof DetectResult) {
               DetectResult other = (DetectResult)that;
               boolean otherDetected = other.isDetected;
               DetectResult otherResult = (DetectResult)that;
               // The component is compared null-safely; durations must match to the millisecond,
               // so otherwise identical results are unequal.
               if(this.isDetected == otherDetected && Intrinsics.areEqual(this.topComponent, otherResult.topComponent) && this.detectCount == otherResult.detectCount && this.durationMs == otherResult.durationMs) {
                  matches = true;
                  break check;
               }
            }

            matches = false;
         }

         if(!matches) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      int detectedHash = this.isDetected ? 1 : 0;

      int componentHash = 0;
      // A null component hashes as 0, which agrees with the null-safe equals.
      if(this.topComponent != null) {
         componentHash = this.topComponent.hashCode();
      }

      return (Integer.hashCode(this.detectCount) + ((detectedHash * 31 + componentHash) * 31)) * 31 + Long.hashCode(this.durationMs);
   }

   @Override
   public String toString() {
      return "Result(isDetected=" + this.isDetected + ", topComponent=" + this.topComponent + ", detectCount=" + this.detectCount + ", durationMs=" + this.durationMs + ")";
   }
}
