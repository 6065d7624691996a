/*
 * Stores a coroutine context as a left-leaning list in which each node holds one element and the
 * context to its left. get walks left until a key matches, and fold visits the leftmost element
 * first. minusKey rebuilds only the nodes above the removed element. plus folds another context
 * in, so its elements replace ones with the same key and end up rightmost. Equality ignores order.
 */
package coroutines

import coroutines.CoroutineContext.Element
import coroutines.CoroutineContext.Key
import java.io.Serializable

internal class CombinedContext(
    val element: Element,
    val left: CoroutineContext,
) : CoroutineContext,
    Serializable {
    private fun contains(element: Element): Boolean {
        return get(element.getKey()) == element
    }

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this

        while (true) {
            cur.element.get(key)?.let { return it }

            val next: CoroutineContext = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The tail is not a CombinedContext, so it answers the lookup itself.
                return next.get(key)
            }
        }
    }

    override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        return operation.invoke(this.left.fold(initial, operation), this.element)
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)

        return when {
            // Returning this when nothing was removed keeps identity, and a left side that
            // collapses to empty leaves just the lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override operator fun plus(context: CoroutineContext): CoroutineContext {
        // Folds the other context onto this one, replacing elements that share a key
        return if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.getKey())
            // E.g. [A, B] + [B2] with B2 sharing B's key: minusKey leaves A, giving [A, B2].
            if (removed === EmptyCoroutineContext) element else CombinedContext(element, removed)
        }
    }

    private fun size(): Int {
        var cur: CombinedContext = this
        // Starts at 2 to count this node's element plus the non-combined tail.
        var size = 2

        while (true) {
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
                size++
            } else {
                return size
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is CombinedContext) {
                // With equal sizes, finding every element of this in other means both hold the
                // same set.
                if (other.size() == this.size() && other.containsAll(this)) {
                    return true
                }
            }

            return false
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur: CombinedContext = context

        while (true) {
            if (!contains(cur.element)) {
                return false
            }

            val next: CoroutineContext = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    override fun hashCode(): Int {
        return this.left.hashCode() + this.element.hashCode()
    }

    override fun toString(): String {
        val joined = fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        return "[$joined]"
    }
}
