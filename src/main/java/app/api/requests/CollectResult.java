package app.api.requests;

/**
 * Outcome of a collect toggle of one series: state 1 means collected, any other value not
 * collected. Published on SeriesDetailViewModel.tagLiveData.
 */
public final class CollectResult {
    public final String seriesId;
    public final int state;

    public CollectResult(String seriesId, int state) {
        this.seriesId = seriesId;
        this.state = state;
    }
}
