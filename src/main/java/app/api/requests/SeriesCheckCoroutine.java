package app.api.requests;

import app.bookshelf.NovelSession;
import kotlin.coroutines.Continuation;

/**
 * Launch block of NovelCatalogViewModel.loadSeries: runs the availability check of seriesId for
 * session, which publishes its result on the view model's seriesState.
 */
public final class SeriesCheckCoroutine implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NovelCatalogViewModel viewModel;
    public final String seriesId;
    public final NovelSession session;

    public SeriesCheckCoroutine(NovelCatalogViewModel viewModel, String seriesId, NovelSession session, Continuation completion) {
        this.viewModel = viewModel;
        this.seriesId = seriesId;
        this.session = session;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new NovelAvailabilityCheck(this.viewModel, this.seriesId, this.session).run((Continuation) continuation);
    }
}
