/*
 * Holds a suspend block and runs it whenever invoke is called.
 */
package app.api.requests

class RequestBlock(private val block: suspend () -> Any) {
    suspend fun invoke(): Any = block()
}
