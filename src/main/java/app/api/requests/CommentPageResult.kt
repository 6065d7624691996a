package app.api.requests

/** A loaded page and the request it answers. */
data class CommentPageResult(@JvmField val request: RequestHandle, @JvmField val data: Any?)
