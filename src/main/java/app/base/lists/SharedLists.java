/*
 * Holds a constructor that builds two ArrayLists, one with capacity eleven.
 */
package app.base.lists;


import java.util.ArrayList;

public final class SharedLists {
    public SharedLists() {
        new ArrayList<>(11);
        new ArrayList<>();
    }
}
