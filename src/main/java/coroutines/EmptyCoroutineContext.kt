package coroutines

import coroutines.CoroutineContext.Element
import coroutines.CoroutineContext.Key
import java.io.Serializable

/** The context with no elements: adding to it gives the other context unchanged. */
object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? = null

    override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
