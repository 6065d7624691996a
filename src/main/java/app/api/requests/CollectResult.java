package app.api.requests;

/**
 * Outcome of a collect toggle for one series, published on SeriesDetailViewModel.tagLiveData:
 * state 1 means collected, any other value not collected.
 */
public final class CollectResult {
    public final String seriesId;
    public final int state;

    public CollectResult(String seriesId, int state) {
        this.seriesId = seriesId;
        this.state = state;
    }
}
