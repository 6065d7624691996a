package app.api.requests

/**
 * Key of one page request, made from its parameter map; equal maps give equal keys, so a result
 * can be matched to the request that is still current.
 */
data class RequestHandle(@JvmField val params: Map<String, String>) {
    @JvmField
    val page: Int = params["pageNum"]?.toIntOrNull() ?: 1
}
