package app.api.requests;

import kotlin.Unit;

/**
 * Callbacks of SeriesDetailViewModel.sendSeriesRequest (the collect toggle of seriesId). Kind 5
 * gets the new collect state and posts CollectResult(seriesId, state) to tagLiveData; kind 6 gets
 * the failure message and posts seriesId to tagStateLiveData.
 */
public final class SeriesIdCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SeriesDetailViewModel viewModel;
    public final String seriesId;
    public final int kind;

    public SeriesIdCallback(SeriesDetailViewModel viewModel, String seriesId, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.seriesId = seriesId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 5) {
            Integer state = (Integer) obj;
            this.viewModel.tagLiveData.setValue(new CollectResult(this.seriesId, state != null ? state.intValue() : 0));
        } else {
            this.viewModel.tagStateLiveData.setValue(this.seriesId);
        }
        return Unit.INSTANCE;
    }
}
