/*
 * A keyed set of elements supporting lookup, folding, merging and removal, where each element is
 * itself a context.
 */
package coroutines

interface CoroutineContext {
    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: Function2<R, Element, R>): R

    operator fun plus(context: CoroutineContext): CoroutineContext

    fun minusKey(key: Key<*>): CoroutineContext

    interface Element : CoroutineContext {
        fun getKey(): Key<*>
    }

    interface Key<E : Element>
}
