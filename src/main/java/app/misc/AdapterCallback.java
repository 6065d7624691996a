package app.misc;

/**
 * What ViewHolderHolder is to its MultiTypeAdapter; no member of it is called anywhere.
 */
public interface AdapterCallback {
}
