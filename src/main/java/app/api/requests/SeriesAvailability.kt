package app.api.requests

/**
 * Availability of the series behind the novel on the continue card (NovelCatalogViewModel's
 * series check): CHECKING while the check runs, then AVAILABLE, UNAVAILABLE or RETRY.
 */
enum class SeriesAvailability {
    CHECKING,
    AVAILABLE,
    UNAVAILABLE,
    RETRY,
}
