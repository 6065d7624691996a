package app.api.requests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of DramaPlayActivity's like toggle for one episode (ApiRequestCoroutine kind 14). kind 7
 * gets the new like state (the response's Int data) and publishes it on shareResult as an
 * EpisodeLikeUiState; kind 8 gets the failure and publishes the episode id on unlockResult.
 */
public final class SeriesLoadCallback extends Lambda implements Function1 {
    public final SeriesDetailViewModel viewModel;
    public final String episodeId;
    public final int kind;

    public SeriesLoadCallback(SeriesDetailViewModel viewModel, String episodeId, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.episodeId = episodeId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 7) {
            // A missing state counts as not liked.
            Integer state = (Integer) obj;
            this.viewModel.shareResult.setValue(new EpisodeLikeUiState(this.episodeId, state != null ? state.intValue() : 0));
        } else {
            this.viewModel.unlockResult.setValue(this.episodeId);
        }
        return Unit.INSTANCE;
    }
}
