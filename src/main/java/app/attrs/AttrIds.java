/*
 * Holds a single-element static int array, filled once when the class loads.
 */
package app.attrs;

public abstract class AttrIds {

    public static final int[] attrs;

    static {
        attrs = new int[]{2130904137};
    }

}
