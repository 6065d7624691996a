/*
 * Builds a static int table sized to the number of SeriesAvailability constants, where slots 1, 2
 * and 3 hold themselves and every other slot stays 0. Each store sits in its own catch for
 * NoSuchFieldError, which leaves that slot at 0.
 */
package app.ui;

import app.api.requests.SeriesAvailability;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[SeriesAvailability.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[3] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
