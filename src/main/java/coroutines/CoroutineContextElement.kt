/*
 * Context element sub-interface whose companion holds an integer constant KEY.
 */
package coroutines

interface CoroutineContextElement : CoroutineContext.Element {
    companion object {
        const val KEY = 0
    }
}
