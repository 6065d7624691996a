package app.api.requests

/**
 * Value of NovelCatalogViewModel.seriesState: the series a check ran for and its availability.
 */
data class FlowController(
    @JvmField val seriesId: String,
    @JvmField val availability: SeriesAvailability,
)
