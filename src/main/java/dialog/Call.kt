/*
 * Cloneable marker interface for calls, with an empty nested Factory marker.
 */
package dialog

interface Call : Cloneable {
    interface Factory
}
