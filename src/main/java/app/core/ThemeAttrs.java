/*
 * Keeps four fixed int values in one shared public array.
 */
package app.core;

/** Attribute resource ids. */
public abstract class ThemeAttrs {
	public static final int[] THEME_ATTRS =
			new int[]{2130903969, 2130903970, 2130903971, 2130903972};
}
