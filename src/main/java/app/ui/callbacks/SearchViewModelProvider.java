/*
 * No-argument callbacks bound to a SearchActivity, with kind choosing the action. Kind 0 launches
 * a request on the activity's SeriesDetailViewModel with a success sink and a failure sink, kind 1
 * calls submitSearch(true), and any other kind looks that ViewModel up in the activity's store.
 * The lookup uses the library's default key, so it returns the single instance kept for the
 * activity.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.SearchActivity;

import app.api.requests.ApiCallRunner;
import app.api.requests.ReaderLiveDataSink;
import app.api.requests.SeriesDetailViewModel;
import app.math.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class SearchViewModelProvider extends Lambda implements Function0 {
    /**
     * 0 and 1 act and return Unit; every other value returns the SeriesDetailViewModel.
     */
    public final int kind;

    public final SearchActivity activity;

    public SearchViewModelProvider(SearchActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SearchActivity searchActivity = activity;
                SeriesDetailViewModel viewModel = searchActivity.getViewModel();
                // Acts as a null check on the ViewModel before the request is built.
                viewModel.getClass();

                // A fresh runner is created on each call, and two ReaderLiveDataSink objects bound
                // to the same ViewModel, told apart by 11 and 12, take the success and failure
                // results.
                AppHelper.launchWithLoadingDefaults(viewModel, new ApiCallRunner(1, null, 6), new ReaderLiveDataSink(viewModel, 11), new ReaderLiveDataSink(viewModel, 12), null, null, 24);
                return Unit.INSTANCE;
            }
            case 1: {
                SearchActivity activity_1 = activity;
                // Serves as the retry action SearchResultHandler attaches after a first-page
                // failure.
                activity_1.submitSearch(true);
                return Unit.INSTANCE;
            }
            default: {
                SearchActivity activity_2 = activity;
                Intrinsics.checkNotNullParameter(activity_2, "owner");

                ViewModelStore viewModelStore = activity_2.getViewModelStore();
                ViewModelProvider.Factory factory = activity_2.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, activity_2.getDefaultViewModelCreationExtras());
                KClass kClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(kClass, "modelClass");
                // A null qualified name means a local or anonymous class, which has no name to key
                // on, so the branch throws instead.
                String name = kClass.getQualifiedName();
                if (name != null) {
                    // Keyed like the default lookup, so every call for this activity returns the
                    // same instance until its store is cleared.
                    SeriesDetailViewModel viewModel = (SeriesDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(kClass));

                    return viewModel;
                }

                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
