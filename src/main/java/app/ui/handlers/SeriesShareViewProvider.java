/*
 * Function0 behind several series share popup actions, chosen by index: 0 and 1 find the close
 * button and QR image, 2 renders the long share item to a bitmap and launches BitmapShareTask, and
 * any other index fetches the activity's SeriesDetailViewModel. Case 2 reads and writes the
 * running job in the popup's disposable field.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelStore;

import kotlinx.coroutines.Job;
import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import app.api.requests.SeriesDetailViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.SeriesSharePopup;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SeriesShareViewProvider extends Lambda implements Function0 {
    public final int index;
    public final SeriesSharePopup popup;

    public SeriesShareViewProvider(SeriesSharePopup seriesSharePopup, int i) {
        super(0);
        this.index = i;
        this.popup = seriesSharePopup;
    }

    @Override // util.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (ImageView) this.popup.findViewById(R.id.iv_share_close);
            case 1:
                return (ImageView) this.popup.findViewById(R.id.iv_rq);
            case 2:
                SeriesSharePopup seriesSharePopup = this.popup;
                Job job = seriesSharePopup.disposable;
                // Only start a new share job when none is running
                if (job == null || !job.isActive()) {
                    // The view is required; checkNotNull throws if the layout has no
                    // share_item_long_pic.
                    View findViewById = seriesSharePopup.findViewById(R.id.share_item_long_pic);
                    Intrinsics.checkNotNull(findViewById);
                    // An ARGB_8888 copy of the view's current drawing is made before the coroutine
                    // starts, so it shows the view as it looked at the tap.
                    Bitmap captureView = androidx.core.view.ViewKt.drawToBitmap(findViewById, Bitmap.Config.ARGB_8888);
                    // The job lives in the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed; storing it lets the check above ignore taps while it
                    // is active.
                    seriesSharePopup.disposable = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesSharePopup.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BitmapShareTask(seriesSharePopup, captureView, null));
                }
                // Case 2 returns Unit; its work is the launched job.
                return Unit.INSTANCE;
            default:
                SeriesSharePopup seriesSharePopup2 = this.popup;
                ComponentActivity backPressHost = seriesSharePopup2.activity;
                Intrinsics.checkNotNullParameter(backPressHost, "owner");
                ViewModelStore viewModelStore = backPressHost.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = backPressHost.getDefaultViewModelProviderFactory();
                // Uses the same store, factory and creation extras as the activity itself, so the
                // provider returns the activity-scoped instance.
                ViewModelProvider modelProvider = new ViewModelProvider(viewModelStore,
                        defaultViewModelProviderFactory, backPressHost.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key matches the one ViewModelProvider.get(Class) builds, the DefaultKey
                // prefix plus the qualified class name, so this shares its instance with lookups
                // by class in the same activity.
                return (SeriesDetailViewModel) modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        }
    }
}
