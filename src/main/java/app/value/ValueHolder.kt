/*
 * Read-only holder of a single value, which may be null.
 */
package app.value

interface ValueHolder<T> {
    val value: T?
}
