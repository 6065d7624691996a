/*
 * States of a paged list, compared by identity in FooterItem.equals.
 */
package app.bookshelf;

public enum LoadState {
    LOADING,
    EMPTY,
    ERROR,
    MORE,
    LOADING_MORE,
    END
}
