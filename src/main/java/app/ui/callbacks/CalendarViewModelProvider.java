/*
 * A no-argument callback bound to one NewDramaCalendarActivity, whose behaviour is chosen by kind.
 * Kinds 0 and 1 fetch the activity's ConfigViewModel or SeriesDetailViewModel from its
 * ViewModelStore, kind 2 reloads the calendar content, and any other kind opens the all-drama
 * screen. The ViewModel lookups build the same default key the lifecycle library uses, so repeated
 * calls for one activity return the stored instance rather than a new one.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;

import app.api.requests.ApiCallRunner;
import app.api.requests.ConfigViewModel;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.ViewModelCallback;
import app.insets.AllDramaLauncher;
import app.math.AppHelper;
import app.overlay.ComponentHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Extends Lambda with arity 0 so it can be passed wherever a Kotlin () -> Any is expected; invoke
 * returns a ViewModel or Unit depending on kind.
 */
public final class CalendarViewModelProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 return ViewModels, 2 returns Unit after a reload, and
     * every other value starts an activity and returns Unit.
     */
    public final int kind;

    public final NewDramaCalendarActivity activity;

    public CalendarViewModelProvider(NewDramaCalendarActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                NewDramaCalendarActivity activity_1 = activity;
                Intrinsics.checkNotNullParameter(activity_1, "owner");

                // The provider is built over the activity's own store, default factory and
                // creation extras, so the ViewModel is scoped to this activity's store and
                // survives configuration changes like any store-held ViewModel.
                ViewModelStore viewModelStore = activity_1.getViewModelStore();
                ViewModelProvider.Factory factory = activity_1.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, activity_1.getDefaultViewModelCreationExtras());
                KClass kClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(kClass, "modelClass");

                // getQualifiedName is null for local and anonymous classes, which have no stable
                // name to key on, so that case falls through to the throw below.
                String it = kClass.getQualifiedName();
                if (it != null) {
                    // The prefix plus the qualified class name matches the key the library's
                    // default get builds, so this returns the same ConfigViewModel as any other
                    // default lookup on this activity.
                    ConfigViewModel viewModel = (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(it), JvmClassMappingKt.getJavaClass(kClass));
                    return viewModel;
                }

                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            case 1: {
                NewDramaCalendarActivity activity_2 = activity;
                Intrinsics.checkNotNullParameter(activity_2, "owner");
                ViewModelStore viewModelStore2 = activity_2.getViewModelStore();
                ViewModelProvider.Factory factory2 = activity_2.getDefaultViewModelProviderFactory();
                ViewModelProvider provider2 = new ViewModelProvider(viewModelStore2, factory2, activity_2.getDefaultViewModelCreationExtras());
                // Same lookup as kind 0 but for SeriesDetailViewModel; its key differs, so the two
                // ViewModels sit side by side in one store.
                KClass kClass2 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(kClass2, "modelClass");
                String it2 = kClass2.getQualifiedName();
                if (it2 != null) {
                    SeriesDetailViewModel viewModel2 = (SeriesDetailViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(it2), JvmClassMappingKt.getJavaClass(kClass2));

                    return viewModel2;
                }

                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            case 2: {
                NewDramaCalendarActivity activity_3 = activity;
                ComponentHolder listHolder = (activity_3).getComponentHolder();
                // The holder may be null; when present its items are cleared before either reload
                // path below runs.
                if (listHolder != null) {
                    listHolder.clearItems();
                }

                // With dates already in the adapter only the drama list is reloaded; with no dates
                // a request is launched through the calendar ViewModel instead.
                if (!(activity_3).getDateAdapter().getData().isEmpty()) {
                    activity_3.loadDramas(true, false);
                } else {
                    ConfigViewModel viewModel_1 = (ConfigViewModel) (activity_3).getCalendarViewModel();

                    // Acts as a null check: a null ViewModel throws NullPointerException here,
                    // before any request object is built.
                    viewModel_1.getClass();
                    ApiCallRunner block = new ApiCallRunner(1, null, 0);
                    // Success and failure callbacks are both bound to the same ViewModel and told
                    // apart only by the second argument, 0 or 1.
                    ViewModelCallback onSuccess = new ViewModelCallback(viewModel_1, 0);
                    ViewModelCallback onFailure = new ViewModelCallback(viewModel_1, 1);
                    AppHelper.launchWithLoadingDefaults(viewModel_1, block, onSuccess, onFailure, null, null, 24);
                }

                return Unit.INSTANCE;
            }
            default: {
                NewDramaCalendarActivity activity_4 = activity;

                // The intent is built from this calendar activity and started from it, so the
                // all-drama screen opens on top of the calendar.
                Intent intent = AllDramaLauncher.newIntent(activity_4, null, null, 12);
                activity_4.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
