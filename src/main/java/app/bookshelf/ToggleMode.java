/*
 * Modes of a toggle row, compared by identity in ToggleItem.equals.
 */
package app.bookshelf;

public enum ToggleMode {
    EXPAND,
    MORE,
    COLLAPSE
}
