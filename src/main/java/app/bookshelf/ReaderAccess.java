/*
 * Four constants; their ordinals follow declaration order, with READ first.
 */
package app.bookshelf;

public enum ReaderAccess {
    READ,
    LOGIN,
    MEMBERSHIP,
    UNAVAILABLE;

    ReaderAccess() {
    }
}
