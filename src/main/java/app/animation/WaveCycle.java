/*
 * Turns a spline-driven wave into a per-frame value. evaluate reads amplitude, frequency and
 * offset from the spline at the given position, advances a phase by the elapsed nanoseconds, and
 * writes that phase into the view's KeyCache so it carries over between calls. Subclasses supply
 * update.
 */
package app.animation;

import android.view.View;

import app.math.AppHelper;

import androidx.constraintlayout.core.motion.utils.KeyCache;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;

public abstract class WaveCycle {
    public long lastTime;
    public String propertyName;
    /**
     * NaN means the phase has not yet been read from the KeyCache; the first evaluate that gets
     * past the zero-frequency check fills it, falling back to 0 when the cache also holds NaN.
     */
    public float phase = Float.NaN;
    public AppHelper spline;
    public boolean active;
    public float[] values;

    public WaveCycle() {
        float[][] table = new float[10][3];
        this.values = new float[3];
        this.active = false;
    }

    public final float evaluate(float position, long time, View view, KeyCache viewValueStore) {
        // The spline fills three slots: 0 is amplitude, 1 is frequency and 2 is offset.
        this.spline.evaluateFloatsInto(position, this.values);
        float[] curveValues = this.values;
        float frequency = curveValues[1];
        if (frequency == 0.0f) {
            this.active = false;
            return curveValues[2];
        }
        if (Float.isNaN(this.phase)) {
            float stored = viewValueStore.getFloatValue(view, this.propertyName, 0);
            this.phase = stored;
            if (Float.isNaN(stored)) {
                this.phase = 0.0f;
            }
        }
        // Elapsed seconds times frequency, plus the old phase, wrapped into one cycle: 0.5 s at 2
        // Hz from phase 0.25 gives 1 + 0.25 = 1.25, and 1.25 % 1 = 0.25.
        float cycle = (float) (((((time - this.lastTime) * 1.0E-9d) * frequency) + this.phase) % 1.0d);
        this.phase = cycle;
        // Remember the current cycle position for this view and attribute
        String name = this.propertyName;
        // Shape: view to attribute name to a float array whose slot 0 holds the phase.
        // KeyCache keeps its map package-private: the phase goes in through its public setter.
        viewValueStore.setFloatValue(view, name, 0, cycle);
        this.lastTime = time;
        float amplitude = this.values[0];
        // A phase of 0.25 gives sin(π/2) = 1, so the result is amplitude plus offset.
        float result = (((float) Math.sin(this.phase * 6.2831855f)) * amplitude) + curveValues[2];
        this.active = (amplitude == 0.0f && frequency == 0.0f) ? false : true;
        return result;
    }

    public void reportNoPoints(int i) {
        System.err.println("Error no points added to " + this.propertyName);
    }

    public abstract boolean update(float position, long time, View view, KeyCache viewValueStore);

    @Override // java.lang.Object
    public final String toString() {
        String str = this.propertyName;
        new DecimalFormat("##.##");
        return str;
    }
}
