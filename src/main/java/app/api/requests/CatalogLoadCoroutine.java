package app.api.requests;

import app.bookshelf.PagingState;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Launch block of NovelCatalogViewModel.loadCatalog: loads the next page into paging; on failure
 * the items already shown (shownItems) stay in the state.
 */
public final class CatalogLoadCoroutine implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PagingState paging;
    public final NovelCatalogViewModel viewModel;
    public final List shownItems;

    public CatalogLoadCoroutine(PagingState paging, NovelCatalogViewModel viewModel, List shownItems, Continuation completion) {
        this.paging = paging;
        this.viewModel = viewModel;
        this.shownItems = shownItems;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return PageLoadContinuationKt.loadPage(this.viewModel, this.paging, this.shownItems, (Continuation) continuation);
    }
}
