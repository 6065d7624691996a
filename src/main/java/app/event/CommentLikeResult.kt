package app.event

/** A liked or unliked comment; likeNum is the like state the server answered (1 liked). */
data class CommentLikeResult(val commentId: String, val likeNum: Int)
