package app.api.requests

/** A failed page load and the request it answers; message is null when the page came back empty. */
data class CommentLoadState @JvmOverloads constructor(
    @JvmField val request: RequestHandle,
    @JvmField val message: String? = null,
)
