/*
 * Package-local Sequence with only an iterator operator, which lets for loops iterate it. Inside
 * util.sequence it takes precedence over kotlin.sequences.Sequence.
 */
package util.sequence

interface Sequence<T> {
    operator fun iterator(): Iterator<T>
}
