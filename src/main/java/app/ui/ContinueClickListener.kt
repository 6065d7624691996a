package app.ui

import android.view.View
import app.api.requests.SeriesAvailability
import app.bookshelf.NovelSession
import app.bookshelf.NovelShelfEntry

/**
 * NovelCatalogFragment's continue-reading button (kind 0), built on each render with the
 * availability of the card's series: AVAILABLE opens the reader for it, RETRY checks the series
 * again; in any other state the button is disabled.
 */
class ContinueClickListener(
    private val availability: SeriesAvailability?,
    private val fragment: NovelCatalogFragment,
    private val session: NovelSession,
    private val entry: NovelShelfEntry?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val book = entry?.book ?: return
        when (availability) {
            SeriesAvailability.AVAILABLE -> ReaderCallback(fragment, 1).invoke(book.seriesId)
            SeriesAvailability.RETRY -> fragment.getViewModel().loadSeries(session, book, true)
            else -> {}
        }
    }
}
