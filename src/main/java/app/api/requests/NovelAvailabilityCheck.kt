/*
 * Fetches a novel's detail with the session token and maps the outcome to a SeriesAvailability
 * value, turning failures into a state by their HTTP code. The new state reaches
 * catalog.seriesState only if the session is still current and is still the catalog's
 * seriesSource.
 */
package app.api.requests

import api.ApiException
import app.bookshelf.AppHelper
import app.bookshelf.NovelSession
import app.bookshelf.ReaderAccess
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import app.api.requests.SeriesAvailability as WorksObserver

class NovelAvailabilityCheck(
    private val catalog: NovelCatalogViewModel,
    private val novelId: String,
    private val session: NovelSession,
) {
    suspend fun run() {
        val nextState = try {
            val detail = catalog.repository.getNovelDetail(novelId, session.token)
            if (AppHelper.resolveAccessState(detail) == ReaderAccess.UNAVAILABLE) {
                WorksObserver.UNAVAILABLE
            } else {
                WorksObserver.AVAILABLE
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A non-ApiException gives a null code and ends in RETRY; for example 404 or 410 give
            // UNAVAILABLE, while 401 or 403 keep AVAILABLE.
            when ((error as? ApiException)?.code) {
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_GONE,
                -> WorksObserver.UNAVAILABLE
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN,
                -> WorksObserver.AVAILABLE
                else -> WorksObserver.RETRY
            }
        }
        if (session.isCurrent() && catalog.seriesSource == session) {
            catalog.seriesState.value = FlowController(novelId, nextState)
        }
    }
}
