/*
 * Base type for list rows; key() gives each row an identity that lasts across list updates.
 */
package app.bookshelf;

public abstract class ListEntry {

    public abstract String key();
}
