/*
 * Implements AdapterCallback by keeping the MultiTypeAdapter given at construction.
 */
package app.misc;

import app.adapter.multi.MultiTypeAdapter;

public final class ViewHolderHolder implements AdapterCallback {

    public final MultiTypeAdapter owner;

    public ViewHolderHolder(MultiTypeAdapter owner) {
        this.owner = owner;
    }

}
