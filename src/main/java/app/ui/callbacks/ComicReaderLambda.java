package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ContentViewModel;
import app.bookshelf.ComicShelfEntry;
import app.store.ReadingProgressStore;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked with no arguments; kind selects the action: 0 re-shows the displayed page, any other
 * value obtains the activity-scoped ContentViewModel.
 */
public final class ComicReaderLambda extends Lambda implements Function0 {

    public final int kind;
    public final ComicReaderActivity activity;

    public ComicReaderLambda(int kind, ComicReaderActivity activity) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

	@Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ComicReaderActivity activity = this.activity;
                int i = activity.displayedPageIndex;
                ReadingProgressStore readingProgressStore = activity.store;
                // The store must be assigned before this runs; a null store ends in a throw.
                if (readingProgressStore == null) {
                    Intrinsics.l("store");
                    throw null;
                }
                ComicShelfEntry comicShelfEntry = readingProgressStore.find(activity.pageId);
                // The saved entry is passed only when it belongs to the page now displayed, so
                // another page's saved zoom and position are never applied here.
                activity.showPage(i, (comicShelfEntry == null || comicShelfEntry.getPageIndex() != activity.displayedPageIndex) ? null : comicShelfEntry);
                return Unit.INSTANCE;
            }
            default: {
                c.m_2 activityOwner = this.activity;
                Intrinsics.f(activityOwner, "owner");
                ViewModelStore viewModelStore = activityOwner.getViewModelStore();
                ViewModelProvider.Factory factory = activityOwner.getDefaultViewModelProviderFactory();
                // The ViewModel is scoped to the activity's ViewModelStore.
                F.B_2 provider = r0.c_2.c(factory, "factory", viewModelStore, factory, activityOwner.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(ContentViewModel.class);
                Intrinsics.f(modelClass, "modelClass");
                String canonicalName = modelClass.a();
                // The key is the default ViewModelProvider key plus the canonical name, so every
                // default lookup of this class in the same store gets the same instance.
                if (canonicalName != null) {
                    return (ContentViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
                }
                // Local and anonymous classes have no canonical name and cannot get a key.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
