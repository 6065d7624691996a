/*
 * Holds the state of a searchable novel catalog and of a series check for the book being shown.
 * loadCatalog and search publish NovelCatalogState values to catalogState and run the page load in
 * CatalogLoadCoroutine against the current PagingState. loadSeries publishes a FlowController to
 * seriesState and runs SeriesCheckCoroutine. Each flow keeps one job and cancels it before
 * starting another, and search clears the list whenever the keyword or page index changes.
 */
package app.api.requests;

import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.List;

import api.NovelApi;
import app.bookshelf.NovelSession;
import app.bookshelf.PagingState;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class NovelCatalogViewModel extends androidx.lifecycle.ViewModel {
    public NovelSession seriesSource;
    public Job seriesJob;
    public java.lang.Integer pageIndex;
    public Job loadJob;
    public final NovelApi repository = new NovelApi();
    public final MutableLiveData catalogState = new MutableLiveData(new NovelCatalogState(null, false, null, false, false, 31));
    /**
     * The same LiveData object as catalogState under a typed name, so observers of either see the
     * same values.
     */
    public final MutableLiveData<NovelCatalogState> state = catalogState;
    public final MutableLiveData seriesState = new MutableLiveData();
    public java.lang.String keyword = "";
    /**
     * Paging progress for the current keyword; loadCatalog replaces it on reset and otherwise
     * reads hasMore and items from it.
     */
    public PagingState paging = new PagingState();

    public final void loadSeries(NovelSession session, NovelBook novel, boolean force) {
        java.lang.String seriesId;
        if (novel != null) {
            seriesId = novel.getSeriesId();
        } else {
            seriesId = null;
        }
        MutableLiveData seriesState = this.seriesState;
        // Without force, a repeat call for the same session whose shown series id equals the new
        // one keeps the running check; a different session or series restarts it.
        if (!force && kotlin.jvm.internal.Intrinsics.areEqual(this.seriesSource, session)) {
            FlowController current = (FlowController) seriesState.getValue();
            if (kotlin.jvm.internal.Intrinsics.areEqual(current != null ? current.seriesId : null, seriesId)) {
                return;
            }
        }
        Job job = this.seriesJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // The session is recorded even when the book has no series, so an identical later call
        // finds a null state and a null id and is skipped by the check above.
        this.seriesSource = session;
        if (seriesId == null) {
            seriesState.setValue(null);
            return;
        }
        seriesState.setValue(new FlowController(seriesId, SeriesAvailability.CHECKING));
        this.seriesJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeriesCheckCoroutine(this, seriesId, session, null));
    }

    public final void loadCatalog(boolean reset) {
        if (!reset) {
            Job job = loadJob;
            // Nothing to do while a load is running or when every page is loaded.
            if (job != null && job.isActive() || !this.paging.hasMore) {
                return;
            }
        }
        if (reset) {
            Job job = loadJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            // A reset starts a fresh PagingState, so the load begins again from the first page.
            this.paging = new PagingState();
        }
        PagingState paging = this.paging;
        MutableLiveData catalogState = this.catalogState;
        NovelCatalogState current = (NovelCatalogState) catalogState.getValue();
        List shownItems;
        if (current != null) {
            shownItems = current.items;
        } else {
            shownItems = null;
        }
        if (shownItems == null) {
            shownItems = CollectionsKt.emptyList();
        }
        List loadedItems = paging.items;
        // While the fresh paging has no items, the list already on screen stays visible during the
        // load; otherwise the items paged so far are shown.
        List list = loadedItems.isEmpty() ? shownItems : loadedItems;
        // Mask 20 is 16 + 4, so error becomes null and loaded false, while items, loading true and
        // hasMore come from the arguments.
        catalogState.setValue(new NovelCatalogState(list, true, null, paging.hasMore, false, 20));
        loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatalogLoadCoroutine(paging, this, shownItems, null));
    }

    public final void search(java.lang.Integer pageIndex, java.lang.String keyword) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Surrounding whitespace is removed and at most the first 100 characters are kept, so a
        // 150-character keyword is cut to 100.
        java.lang.String trimmed = StringsKt.take(StringsKt.trim(keyword).toString(), 100);
        // The list is cleared only when the keyword or page index changed; a repeated search still
        // reloads from the first page but keeps the old items visible until results arrive.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keyword, trimmed) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pageIndex, pageIndex)) {
            NovelCatalogState empty = new NovelCatalogState(null, false, null, false, false, 31);
            catalogState.setValue(empty);
        }
        this.keyword = trimmed;
        this.pageIndex = pageIndex;
        loadCatalog(true);
    }
}
