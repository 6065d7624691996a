/*
 * Supplies values on demand for many different owners. One lambda class serves them all, and the
 * kind fixed at construction picks what invoke computes from the target object. Most kinds fetch a
 * ViewModel scoped to an activity or fragment through ViewModelProvider, so repeated calls on the
 * same owner give the same instance. Other kinds build a message adapter, finish a reader activity
 * with a result, read a dimension, dismiss a dialog, create a SQLite open helper, or list
 * descriptors and names from kotlin-reflect scopes. Each branch casts target to its own type, so a
 * kind paired with the wrong target fails with ClassCastException.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.adapter.MessageAdapter;
import app.adapter.SeriesCardAdapter2;
import app.api.requests.NewsViewModel;
import app.api.requests.NovelCatalogViewModel;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.UserViewModel;
import app.dispatch.DialogHandle;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.ui.NovelCatalogFragment;
import app.ui.ListFragment;
import app.ui.UserFeedFragment;
import app.ui.UserWorksFragment;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.SharedSQLiteStatement;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ViewModelFactory extends Lambda implements Function0 {
    /**
     * Chooses the branch of invoke: the values 0 to 21 have their own cases, and every other
     * value, negatives included, uses the default branch.
     */
    public final int kind;
    /**
     * The single object every branch reads; each branch casts it to the type it expects.
     */
    public final Object target;

    public ViewModelFactory(int kind, Object target) {
        // Lambda(0) records an arity of zero, matching Function0's invoke with no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns its value or throws. Kinds 1 and 17 run an action and return
     * Unit.INSTANCE. Any kind above 21 falls to the default branch, which expects a
     * PackageScope.
     */
    @Override
    public final Object invoke() {
        // Each call is self-contained; the only state read is kind and target, and nothing is
        // stored between calls.
        switch (this.kind) {
            case 0:
                DramaPlayActivity activity = (DramaPlayActivity) this.target;
                // Fails fast on a null owner before the provider is built.
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                // The provider is built from the activity's own store, default factory and default
                // creation extras, so the model lives as long as that activity's store, across
                // configuration changes.
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                // The Java class is turned into a KClass only to read its qualified name; it is
                // converted back for the provider call.
                KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String qualifiedName = modelClass.getQualifiedName();
                // getQualifiedName is null for local and anonymous classes, which cannot be used
                // as a ViewModel key, hence the exception.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key uses the same prefix plus class name that ViewModelProvider uses for its
                // own default get, so any other lookup of this model class on the same activity
                // returns the same cached instance.
                return (SeriesDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            case 1:
                // Held as a plain Activity because only setResult and finish are needed.
                Activity activity2 = (NovelReaderActivity) this.target;
                // The caller receives RESULT_OK (-1) with browse_novel_catalog set to true, and
                // then the reader closes.
                activity2.setResult(-1, new Intent().putExtra("browse_novel_catalog", true));
                activity2.finish();
                return Unit.INSTANCE;
            case 2:
                OfficialMessagesActivity activity3 = (OfficialMessagesActivity) this.target;
                // Builds a new MessageAdapter on every call with three callbacks bound to the
                // activity. The strings name its actionLabel, openMessage and onAction methods,
                // each taking a MyMessageBean. The last constructor argument (1, 2, 3) is the only
                // other difference between them.
                return new MessageAdapter(new ActivityResultCallback(1, activity3, OfficialMessagesActivity.class, "actionLabel", "actionLabel(Lcom/talvatro/erwofm/network/bean/MyMessageBean;)Ljava/lang/Integer;", 0, 1), new ActivityResultCallback(1, activity3, OfficialMessagesActivity.class, "openMessage", "openMessage(Lcom/talvatro/erwofm/network/bean/MyMessageBean;)V", 0, 2), new ActivityResultCallback(1, activity3, OfficialMessagesActivity.class, "onAction", "onAction(Lcom/talvatro/erwofm/network/bean/MyMessageBean;)V", 0, 3));
            case 3:
                // Same lookup as kind 0, but for UserViewModel on ResetPasswordActivity.
                ResetPasswordActivity activity4 = (ResetPasswordActivity) this.target;
                Intrinsics.checkNotNullParameter(activity4, "owner");
                ViewModelStore viewModelStore2 = activity4.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = activity4.getDefaultViewModelProviderFactory();
                ViewModelProvider provider2 = new ViewModelProvider(viewModelStore2, defaultViewModelProviderFactory2, activity4.getDefaultViewModelCreationExtras());
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass2, "modelClass");
                String qualifiedName2 = modelClass2.getQualifiedName();
                if (qualifiedName2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (UserViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName2), JvmClassMappingKt.getJavaClass(modelClass2));
            case 4:
                // Shares the UserViewModel type with kind 3, but it is scoped to a different
                // activity and so gets a separate instance.
                ResetPasswordVerifyActivity activity5 = (ResetPasswordVerifyActivity) this.target;
                Intrinsics.checkNotNullParameter(activity5, "owner");
                ViewModelStore viewModelStore3 = activity5.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = activity5.getDefaultViewModelProviderFactory();
                ViewModelProvider provider3 = new ViewModelProvider(viewModelStore3, defaultViewModelProviderFactory3, activity5.getDefaultViewModelCreationExtras());
                KClass modelClass3 = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass3, "modelClass");
                String qualifiedName3 = modelClass3.getQualifiedName();
                if (qualifiedName3 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (UserViewModel) provider3.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName3), JvmClassMappingKt.getJavaClass(modelClass3));
            case 5:
                // Kinds 5, 6 and 7 repeat kind 0's SeriesDetailViewModel lookup, each on its own
                // activity's store.
                SeriesDetailActivity activity6 = (SeriesDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity6, "owner");
                ViewModelStore viewModelStore4 = activity6.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = activity6.getDefaultViewModelProviderFactory();
                ViewModelProvider provider4 = new ViewModelProvider(viewModelStore4, defaultViewModelProviderFactory4, activity6.getDefaultViewModelCreationExtras());
                KClass modelClass4 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass4, "modelClass");
                String qualifiedName4 = modelClass4.getQualifiedName();
                if (qualifiedName4 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (SeriesDetailViewModel) provider4.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName4), JvmClassMappingKt.getJavaClass(modelClass4));
            case 6:
                SeriesRankActivity activity7 = (SeriesRankActivity) this.target;
                Intrinsics.checkNotNullParameter(activity7, "owner");
                ViewModelStore viewModelStore5 = activity7.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = activity7.getDefaultViewModelProviderFactory();
                ViewModelProvider provider5 = new ViewModelProvider(viewModelStore5, defaultViewModelProviderFactory5, activity7.getDefaultViewModelCreationExtras());
                KClass modelClass5 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass5, "modelClass");
                String qualifiedName5 = modelClass5.getQualifiedName();
                if (qualifiedName5 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (SeriesDetailViewModel) provider5.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName5), JvmClassMappingKt.getJavaClass(modelClass5));
            case 7:
                // Each activity holds its own SeriesDetailViewModel; kinds 0 and 5 to 7 share no
                // instance unless they share an owner.
                SeriesRoleDetailActivity activity8 = (SeriesRoleDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity8, "owner");
                ViewModelStore viewModelStore6 = activity8.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = activity8.getDefaultViewModelProviderFactory();
                ViewModelProvider provider6 = new ViewModelProvider(viewModelStore6, defaultViewModelProviderFactory6, activity8.getDefaultViewModelCreationExtras());
                KClass modelClass6 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass6, "modelClass");
                String qualifiedName6 = modelClass6.getQualifiedName();
                if (qualifiedName6 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (SeriesDetailViewModel) provider6.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName6), JvmClassMappingKt.getJavaClass(modelClass6));
            case 8:
                // Returns the statement handed out by acquire on the shared Room statement.
                return ((SharedSQLiteStatement) this.target).acquire();
            case 9:
                SeriesCardAdapter2 adapter = (SeriesCardAdapter2) this.target;
                // getDimensionPixelSize turns grid_spacing into whole pixels, rounding and keeping
                // any non-zero size at least one pixel. The result is boxed because invoke returns
                // Object.
                return Integer.valueOf(adapter.getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing));
            case 10:
                UserFeedFragment fragment = (UserFeedFragment) this.target;
                // Fragment kinds 10 to 13 use the fragment's own store, so the model is scoped to
                // that fragment rather than its activity. They also null-check the store, factory
                // and extras.
                Intrinsics.checkNotNullParameter(fragment, "owner");
                ViewModelStore viewModelStore7 = fragment.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = fragment.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(viewModelStore7, "store");
                Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory7, "factory");
                Intrinsics.checkNotNullParameter(creationExtras, "defaultCreationExtras");
                ViewModelProvider provider7 = new ViewModelProvider(viewModelStore7, defaultViewModelProviderFactory7, creationExtras);
                // NewsViewModel here; kinds 11 and 13 fetch SeriesDetailViewModel, and kind 12
                // fetches NovelCatalogViewModel.
                KClass modelClass7 = Reflection.getOrCreateKotlinClass(NewsViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass7, "modelClass");
                String qualifiedName7 = modelClass7.getQualifiedName();
                if (qualifiedName7 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (NewsViewModel) provider7.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName7), JvmClassMappingKt.getJavaClass(modelClass7));
            case 11:
                UserWorksFragment fragment2 = (UserWorksFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment2, "owner");
                ViewModelStore viewModelStore8 = fragment2.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory8 = fragment2.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras2 = fragment2.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(viewModelStore8, "store");
                Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory8, "factory");
                Intrinsics.checkNotNullParameter(creationExtras2, "defaultCreationExtras");
                ViewModelProvider provider8 = new ViewModelProvider(viewModelStore8, defaultViewModelProviderFactory8, creationExtras2);
                // Same model type as kinds 0 and 5 to 7, but a distinct instance for each
                // fragment.
                KClass modelClass8 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass8, "modelClass");
                String qualifiedName8 = modelClass8.getQualifiedName();
                if (qualifiedName8 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (SeriesDetailViewModel) provider8.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName8), JvmClassMappingKt.getJavaClass(modelClass8));
            case 12:
                NovelCatalogFragment fragment3 = (NovelCatalogFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment3, "owner");
                ViewModelStore viewModelStore9 = fragment3.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory9 = fragment3.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras3 = fragment3.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(viewModelStore9, "store");
                Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory9, "factory");
                Intrinsics.checkNotNullParameter(creationExtras3, "defaultCreationExtras");
                ViewModelProvider provider9 = new ViewModelProvider(viewModelStore9, defaultViewModelProviderFactory9, creationExtras3);
                // The catalog model is held per NovelCatalogFragment, not shared with its
                // activity.
                KClass modelClass9 = Reflection.getOrCreateKotlinClass(NovelCatalogViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass9, "modelClass");
                String qualifiedName9 = modelClass9.getQualifiedName();
                if (qualifiedName9 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (NovelCatalogViewModel) provider9.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName9), JvmClassMappingKt.getJavaClass(modelClass9));
            case 13:
                ListFragment fragment4 = (ListFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment4, "owner");
                ViewModelStore viewModelStore10 = fragment4.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory10 = fragment4.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras4 = fragment4.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(viewModelStore10, "store");
                Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory10, "factory");
                Intrinsics.checkNotNullParameter(creationExtras4, "defaultCreationExtras");
                ViewModelProvider provider10 = new ViewModelProvider(viewModelStore10, defaultViewModelProviderFactory10, creationExtras4);
                // Like kind 11, but keyed in the ListFragment's store.
                KClass modelClass10 = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass10, "modelClass");
                String qualifiedName10 = modelClass10.getQualifiedName();
                if (qualifiedName10 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (SeriesDetailViewModel) provider10.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName10), JvmClassMappingKt.getJavaClass(modelClass10));
            case 14:
                // DescriptorKindFilter.ALL together with the all-names filter asks the scope for
                // every contributed descriptor, narrowed by neither kind nor name.
                return ((GivenFunctionsMemberScope) this.target).getContributedDescriptors(DescriptorKindFilter.ALL, MemberScope.Companion.getALL_NAME_FILTER());
            case 15:
                // The same full listing, taken from a substituting scope.
                return ((SubstitutingScope) this.target).getContributedDescriptors(DescriptorKindFilter.ALL, MemberScope.Companion.getALL_NAME_FILTER());
            case 16:
                // Kind 16 never returns a value; every call throws.
                throw new UnsupportedOperationException("kotlin-reflect internal: a lazily computed type, wrapped");
            case 17:
                ((DialogHandle) this.target).dismiss();
                return Unit.INSTANCE;
            case 18:
                SupportSQLiteOpenHelper.Configuration openHelperConfig = (SupportSQLiteOpenHelper.Configuration) this.target;
                // Each call makes a new FrameworkSQLiteOpenHelperFactory and builds an open helper
                // from the given configuration.
                return new FrameworkSQLiteOpenHelperFactory().create(openHelperConfig);
            case 19:
                // Starts from every class id that the package fragment's class data finder
                // reports.
                Iterable nonGeneratedOutsideActive = ((DeserializedPackageFragmentImpl) this.target).getClassDataFinder().getAllClassIds();
                // keep only top-level class ids that are not excluded
                ArrayList topLevelIds = new ArrayList<>();
                for (Object element : nonGeneratedOutsideActive) {
                    ClassId className = (ClassId) element;
                    // A class is top level when the parent of its relative name is the root:
                    // "Outer" passes, while "Outer.Inner" has parent "Outer" and is dropped. Ids
                    // in BLACK_LIST are dropped as well.
                    if (className.getRelativeClassName().parent().isRoot() && !ClassDeserializer.Companion.getBLACK_LIST().contains(className)) {
                        topLevelIds.add(element);
                    }
                }
                // topLevelIds is a Collection, so this is its exact size; the default of 10
                // applies only to non-collections.
                int capacity = CollectionsKt.collectionSizeOrDefault(topLevelIds, 10);
                ArrayList arrayList = new ArrayList<>(capacity);
                for (ClassId classId : (ArrayList<ClassId>) topLevelIds) {
                    // Keeps only the short name: a class id with relative name "Outer" contributes
                    // the name "Outer", without its package.
                    arrayList.add(classId.getShortClassName());
                }
                return arrayList;
            case 20:
                // Kind 20 never returns a value; every call throws.
                throw new UnsupportedOperationException("kotlin-reflect internal: names of the functions and properties of a deserialized class and its supertypes");
            case 21:
                // Without extra names the whole result is null, not just the extra part.
                // This is the union of declared names, names already grouped in members.byName,
                // and the extra names.
                return ((DeserializedMemberScope) this.target).getClassifierNames();
            default:
                // Negative kinds and kinds above 21 land here. The target must be a
                // DeserializedMemberScope, and the names come from its
                // getClassNames$deserialization.
                return ((DeserializedMemberScope) this.target).getClassNames$deserialization();
        }
    }
}
