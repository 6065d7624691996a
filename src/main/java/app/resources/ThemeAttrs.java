/*
 * Holds one public, shared array of attribute ids for styled-attribute lookups.
 */
package app.resources;

public abstract class ThemeAttrs {

    public static final int[] attributeIds = new int[]{16842948, 16842987, 16842993, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903685, 2130904029, 2130904087, 2130904099};
}
