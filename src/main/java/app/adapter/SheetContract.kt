package app.adapter

/** Host of a CommentAdapter2; every row click casts it back to the CommentSheet. */
interface SheetContract
