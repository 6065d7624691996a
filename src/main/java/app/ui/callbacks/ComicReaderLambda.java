/*
 * Zero-argument callback for the comic reader whose action depends on kind. Kind 0 reloads the
 * activity's current page and passes the saved shelf entry only when that entry is for the same
 * page. Every other kind looks up the activity's NewsViewModel through a ViewModelProvider built
 * from the activity's store, factory and creation extras.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.NewsViewModel;
import app.bookshelf.ComicShelfEntry;
import storage.ReadingProgressStore;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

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
                // The page index is read before the store lookup and passed to loadPage as it
                // stands.
                int i = activity.pageIndex;
                ReadingProgressStore readingProgressStore = activity.store;
                // A store that has not been set yet throws here, before any page is loaded.
                if (readingProgressStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                ComicShelfEntry comicShelfEntry = readingProgressStore.loadEntry(activity.newsId);
                // An entry saved for another page would restore the wrong zoom and centre, so null
                // is passed instead, which makes the page open at the default position.
                activity.loadPage(i, (comicShelfEntry == null || comicShelfEntry.getPageIndex() != activity.pageIndex) ? null : comicShelfEntry);
                return Unit.INSTANCE;
            }
            default: {
                ComponentActivity activityOwner = this.activity;
                Intrinsics.checkNotNullParameter(activityOwner, "owner");
                ViewModelStore viewModelStore = activityOwner.getViewModelStore();
                ViewModelProvider.Factory factory = activityOwner.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, activityOwner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(NewsViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // Local and anonymous classes have no qualified name, so the key cannot be built
                // for them.
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName != null) {
                    // The key uses the same default-key prefix as the standard provider lookup, so
                    // every lookup with this key on the same store returns the one instance kept
                    // there.
                    return (NewsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
