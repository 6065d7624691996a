/*
 * Routes network results into a ConfigViewModel's LiveData fields, with variant choosing the field
 * and the cast applied to the argument. Success variants store the payload. The paired failure
 * variants take a non-null error String and fire a Unit signal on a state field, and some also
 * show the text as a toast. A null list is turned into an empty list before it is stored.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.network.bean.AppUpdateInfoBean;
import com.talvatro.erwofm.network.bean.UploadFileBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ViewModelCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // selects which of the callbacks below this instance acts as
    public final int variant;
    public final ConfigViewModel viewModel;

    public ViewModelCallback(ConfigViewModel configViewModel, int i) {
        super(1);
        this.variant = i;
        this.viewModel = configViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ConfigViewModel configViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                MutableLiveData configData = configViewModel.configLiveData;
                // A null list is stored as an empty list, so configLiveData never receives null
                // from this branch; case 2 does the same for imageStateLiveData.
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                configData.setValue(list);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // postValue, unlike the setValue used elsewhere, may be called off the main thread
                // and delivers its value later.
                configViewModel.configValueLiveData.postValue(unit);
                return unit;
            case 2:
                List imageStates = (List) obj;
                MutableLiveData imageStateData = configViewModel.imageStateLiveData;
                if (imageStates == null) {
                    imageStates = CollectionsKt.emptyList();
                }
                imageStateData.setValue(imageStates);
                return unit;
            case 3:
                configViewModel.loadingLiveData.setValue((AppUpdateInfoBean) obj);
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                configViewModel.errorLiveData.setValue(unit);
                return unit;
            case 5:
                // Example: "  " is blank and becomes null, so only uploadStateLiveData gets Unit;
                // "abc" goes to uploadLiveData and the state field is left alone.
                String value = (String) obj;
                Unit posted = null;
                if (value != null) {
                    if (StringsKt.isBlank(value)) {
                        value = null;
                    }
                    if (value != null) {
                        configViewModel.uploadLiveData.setValue(value);
                        posted = unit;
                    }
                }
                // null or blank values are reported on the state channel instead
                if (posted == null) {
                    configViewModel.uploadStateLiveData.setValue(unit);
                }
                return unit;
            case 6:
                String msg = (String) obj;
                Intrinsics.checkNotNullParameter(msg, "msg");
                NovelUtilKt.showToast(msg);
                // The upload error sends the same uploadStateLiveData signal as a null or blank
                // value in case 5, after the toast.
                configViewModel.uploadStateLiveData.setValue(unit);
                return unit;
            case 7:
                configViewModel.resultLiveData.setValue((UploadFileBean) obj);
                return unit;
            // Every variant of 8 or above acts as the failure callback of the result request: the
            // text is shown as a toast and resultStateLiveData gets Unit.
            default:
                String errorText = (String) obj;
                Intrinsics.checkNotNullParameter(errorText, "it");
                NovelUtilKt.showToast(errorText);
                configViewModel.resultStateLiveData.setValue(unit);
                return unit;
        }
    }
}
