/*
 * Resumable callback that carries a context; resumeWith receives the outcome.
 */
package coroutines

interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
