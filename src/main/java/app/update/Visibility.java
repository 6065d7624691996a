/*
 * Enum with two constants, Visible then Invisible, with ordinals 0 and 1.
 */
package app.update;

public enum Visibility {
    Visible, Invisible
};
