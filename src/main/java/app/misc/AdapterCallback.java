package app.misc;

/**
 * Callback of a MultiTypeAdapter (ViewHolderHolder is the one implementation); no member of it is
 * called anywhere.
 */
public interface AdapterCallback {
}
