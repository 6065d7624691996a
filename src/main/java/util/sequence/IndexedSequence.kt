/*
 * Extends this package's Sequence with drop, which returns a sequence skipping the given number of
 * steps.
 */
package util.sequence

interface IndexedSequence<T> : Sequence<T> {
    fun drop(steps: Int): Sequence<T>
}
