/*
 * Lazily walks a GeneratorSequence. The first value comes from getInitialValue, each later value
 * comes from getNextValue applied to the previous one, and the first null ends iteration.
 */
package util.sequence

class GeneratorIterator<T : Any>(
    val generator: GeneratorSequence<T>,
) : Iterator<T> {

    // -2: nothing computed yet, -1: value consumed, 0: finished, 1: value ready
    var state: Int = -2
    var value: T? = null

    /**
     * hasNext computes at most one value ahead. Repeated calls without next do not advance again,
     * because state stays 1.
     */
    override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        @Suppress("UNCHECKED_CAST")
        val out = value as T
        state = -1
        return out
    }

    /**
     * In state -1, value still holds the last element returned, so getNextValue receives the
     * previous element. Once state is 0, no path calls advance again.
     */
    fun advance() {
        val next = when (state) {
            -2 -> generator.getInitialValue()
            else -> generator.getNextValue(value!!)
        }
        value = next
        state = if (next == null) 0 else 1
    }
}
