/*
 * Each invoke supplies either the NewsViewModel for a PublishNewsActivity or Unit after starting a
 * side action, so callers must know which index they built it with to cast the result.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.NewsViewModel;
import app.lambda.PublishLambda;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;

/**
 * One lambda type serves three actions chosen by index. 0 builds the NewsViewModel, 1 asks for
 * camera permission, and any other value opens the image picker.
 */
public final class PublishNewsLazyProvider extends Lambda implements Function0 {
    public final int index;
    public final PublishNewsActivity activity;

    public PublishNewsLazyProvider(PublishNewsActivity publishNewsActivity, int i2) {
        super(0);
        this.index = i2;
        this.activity = publishNewsActivity;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        PublishNewsActivity publishNewsActivity = this.activity;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(publishNewsActivity, "owner");
                ViewModelStore viewModelStore = publishNewsActivity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = publishNewsActivity.getDefaultViewModelProviderFactory();
                // Built from the activity's own store, factory and creation extras, so the model
                // lives as long as that ViewModelStore.
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, publishNewsActivity.getDefaultViewModelCreationExtras());
                KClass kClass = Reflection.getOrCreateKotlinClass(NewsViewModel.class);
                Intrinsics.checkNotNullParameter(kClass, "modelClass");
                String a2 = kClass.getQualifiedName();
                if (a2 != null) {
                    // Uses the same default key form that ViewModelProvider.get(Class) uses, so
                    // every call against this store returns one shared instance, created on first
                    // use.
                    return (NewsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(a2), JvmClassMappingKt.getJavaClass(kClass));
                }
                // Reached when the class has no qualified name, as happens for local or anonymous
                // classes.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            case 1:
                publishNewsActivity.getClass();
                // A PublishLambda of kind 2, bound to the activity, is passed as the permission
                // callback.
                app.permission.PermissionHelper.request(publishNewsActivity, new String[]{"android.permission.CAMERA"}, new PublishLambda(2, publishNewsActivity));
                return unitResult;
            default:
                // The picker is limited to image MIME types.
                publishNewsActivity.galleryLauncher.launch("image/*");
                return unitResult;
        }
    }
}
