/*
 * Bundles several no-argument callbacks of the fragment into one Function0 type, where the index
 * chosen at construction decides which body invoke runs. Indices 0 and 4 look up view models in
 * the fragment's own store, so repeated calls on the same fragment return the same instance. Index
 * 1 answers whether the fragment is visible on the first main tab with no update popup shown. The
 * others start the drama list, reload data, reload the featured config, or reset and reshow the
 * update popup. Callers must cast the result according to the index they built with.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import app.overlay.ComponentHolder;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import androidx.lifecycle.viewmodel.CreationExtras;
import navigation.DramaListLauncher;
import app.api.requests.ConfigViewModel;
import app.api.requests.SeriesDetailViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;

/**
 * No-argument lambdas of {@link BroadcastFragment}; {@code index} selects the body that runs.
 */
public final class HomeFragmentLambda extends Lambda implements Function0 {
    /**
     * Fixed once by the creator; any value outside 0 to 5 falls into the default branch that
     * reshows the update popup.
     */
    public final int index;
    public final BroadcastFragment owner;

    public HomeFragmentLambda(BroadcastFragment owner, int index) {
        // Arity 0 tells the Lambda base class this is a function of no arguments.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    /**
     * Returns a different type per index: the view model for 0 and 4, a Boolean for 1, and
     * Unit for every other index.
     */
    @Override
    public final Object invoke() {
        boolean isHomeTab = false;
        Unit unit = Unit.INSTANCE;
        BroadcastFragment self = this.owner;
        switch (this.index) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(self, "owner");
                    ViewModelStore viewModelStore = self.getViewModelStore();
                    ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                    CreationExtras defaultViewModelCreationExtras = self.getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
                    Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                    // Built from the fragment's store, factory and creation extras, so the model
                    // is scoped to this fragment's store rather than the activity's.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                            defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                    KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                    String qualifiedName = modelClass.getQualifiedName();
                    // getQualifiedName is null for local and anonymous classes, which cannot give
                    // a stable key, so the lookup refuses them with an exception.
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
                    // The key is the default-key prefix plus the class name, the same one
                    // ViewModelProvider builds by default. Any other default lookup of
                    // ConfigViewModel through this fragment's store therefore gets this same
                    // instance.
                    return (ConfigViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                            ConfigViewModel.class);
                }
            case 1:
                // true only while this fragment is shown on the first tab of the main screen
                if (self.isAdded() && self.isResumed() && !self.updatePopupShown) {
                    // A host activity other than MainActivity leaves the result false.
                    BaseActivity activity = self.getBaseActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        ComponentHolder mainBinding = mainActivity.binding;
                        if (mainBinding == null) {
                            // The throw null line is never reached, because the call before it
                            // always throws; an unset binding is an error, not a false answer.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Page 0 of the ViewPager2 held in the binding's data field counts as the
                        // home tab; any other page keeps the result false.
                        if (((ViewPager2) mainBinding.data).getCurrentItem() == 0) {
                            isHomeTab = true;
                        }
                    }
                }
                // Boxed to Boolean because invoke returns Object.
                return isHomeTab;
            case 2:
                {
                    // Opens the drama list with no extra filter map, the same target as position 0
                    // of the shortcut grid in OptionDialogLambda.
                    self.startActivity(DramaListLauncher.createIntent(self.getBaseActivity(), null, null, 12));
                    return unit;
                }
            case 3:
                self.loadData();
                return unit;
            case 4:
                {
                    Intrinsics.checkNotNullParameter(self, "owner");
                    ViewModelStore viewModelStore = self.getViewModelStore();
                    ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                    CreationExtras defaultViewModelCreationExtras = self.getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
                    Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                    ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                            defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                    KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
                    return (SeriesDetailViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                            SeriesDetailViewModel.class);
                }
            case 5:
                // Reloads config through the fragment's featured view model; only Unit is
                // returned.
                self.getFeaturedViewModel().loadConfig();
                return unit;
            default:
                // Clearing the shown flag and the stored popup first means showUpdatePopup starts
                // with no popup recorded. The cleared flag also lets the index 1 check return true
                // again.
                self.updatePopupShown = false;
                self.updatePopup = null;
                self.showUpdatePopup();
                return unit;
        }
    }
}
