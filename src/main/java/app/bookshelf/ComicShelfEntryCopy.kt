package app.bookshelf

/**
 * The data-class copy of [ComicShelfEntry] for the fields the reader changes; the others are kept.
 */
fun ComicShelfEntry.copy(
    pageIndex: Int = this.pageIndex,
    centerX: Float = this.centerX,
    centerY: Float = this.centerY,
    zoom: Float = this.zoom,
    lastReadAt: Long = this.readAt,
): ComicShelfEntry = ComicShelfEntry.`copy$default`(this, 0L, null, null, null, 0, false, pageIndex, centerX, centerY, zoom, lastReadAt, 63)
