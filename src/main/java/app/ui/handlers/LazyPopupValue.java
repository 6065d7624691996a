/*
 * Supplies one of three values for a MineCommunityPopup, chosen by stage. Stage 0 returns the
 * ConfigViewModel scoped to the popup's activity, and stage 1 returns the icon ImageView found in
 * the popup. Any other stage starts a screenshot save: it draws the capture container into an
 * ARGB_8888 bitmap and launches PopupSaveCoroutine in the activity's lifecycle scope. The
 * resulting Job is stored on the popup, so invoking again while that save is still active does
 * nothing. MineCommunityClickListener uses stage 2 after its permission checks.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;


import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.MineCommunityPopup;

import kotlinx.coroutines.Job;
import app.api.requests.ConfigViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LazyPopupValue extends Lambda implements Function0 {
    
    public final int stage;
    
    public final MineCommunityPopup popup;

    public LazyPopupValue(MineCommunityPopup mineCommunityPopup, int i) {
        super(0);
        this.stage = i;
        this.popup = mineCommunityPopup;
    }

    @Override
    public final Object invoke() {
        Object iconView;
        switch (stage) {
            case 0:
                androidx.activity.ComponentActivity owner = this.popup.activity;
                Intrinsics.checkNotNullParameter((Object) owner, "owner");
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory defaultFactory = owner.getDefaultViewModelProviderFactory();
                // The provider uses the activity's own store, default factory and creation extras,
                // so the view model lives as long as the activity.
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultFactory, owner.getDefaultViewModelCreationExtras());
                KClass kClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter((Object) kClass, "modelClass");
                String qualifiedName = kClass.getQualifiedName();
                // A local or anonymous class has no qualified name, so no key can be built for it.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The prefix plus the qualified name is the key that ViewModelProvider uses by
                // default, so this returns the same instance that any default lookup of
                // ConfigViewModel in this activity gets.
                iconView = (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass));
                break;
            case 1:
                iconView = (ImageView) this.popup.findViewById(R.id.wechatIconView);
                break;
            default:
                MineCommunityPopup mineCommunityPopup = this.popup;
                Job job = mineCommunityPopup.job;
                // Only start a new save when no previous save is still running
                if (job == null || !job.isActive()) {
                    View captureContainer = mineCommunityPopup.findViewById(R.id.captureContainer);
                    // Throws when the popup has no capture container, before any bitmap is made.
                    Intrinsics.checkNotNull(captureContainer);
                    // drawToBitmap throws if the container has not been laid out yet.
                    Bitmap bitmap = androidx.core.view.ViewKt.drawToBitmap(captureContainer, Bitmap.Config.ARGB_8888);
                    mineCommunityPopup.job = kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mineCommunityPopup.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PopupSaveCoroutine(mineCommunityPopup, bitmap, null));
                }

                // The save path returns Unit whether or not a new save was started.
                iconView = Unit.INSTANCE;
        }
        return iconView;
    }
}
