package util.sequence

/** Starts from getInitialValue and steps with getNextValue until one of them gives null. */
class GeneratorSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
