/*
 * Zero-argument callback for the invite-record screen whose action depends on kind. Kind 0 starts
 * loading the records by calling loadRecords(true). Every other kind returns the activity's
 * UserViewModel, taken from a ViewModelProvider built from the activity's view-model store,
 * default factory and default creation extras.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.InviteRecordActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class InviteRecordSetup extends Lambda implements Function0 {

    public final int kind;
    public final InviteRecordActivity activity;

    public InviteRecordSetup(InviteRecordActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

	@Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.activity.loadRecords(true);
                return Unit.INSTANCE;
            }
            default: {
                InviteRecordActivity activityOwner = this.activity;
                Intrinsics.checkNotNullParameter(activityOwner, "owner");
                ViewModelStore viewModelStore = activityOwner.getViewModelStore();
                ViewModelProvider.Factory factory = activityOwner.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, activityOwner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // A null qualified name (local or anonymous class) ends in
                // IllegalArgumentException instead of a lookup.
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName != null) {
                    // The key is the default-key prefix plus the class name, so repeated lookups
                    // on the same store return the same UserViewModel.
                    return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
