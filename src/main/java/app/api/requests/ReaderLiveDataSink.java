/*
 * Writes a network result into one of a SeriesDetailViewModel's LiveData fields, with variant
 * choosing both the field and the cast applied to the argument. Error variants expect a non-null
 * String; payload variants pass their value through as given, and may pass null except where
 * noted. Cases 0 and 7 use postValue; the other cases use setValue, which LiveData accepts only on
 * the main thread.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.SeriesRoleDetailBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

public final class ReaderLiveDataSink extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // selects which of the callbacks below this instance acts as
    public final int variant;
    public final SeriesDetailViewModel viewModel;

    public ReaderLiveDataSink(SeriesDetailViewModel seriesDetailViewModel, int i) {
        super(1);
        this.variant = i;
        this.viewModel = seriesDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                // Case 0 shows the text as a toast, then posts Unit on likeStateLiveData as a
                // signal that carries no payload.
                String toastText = (String) obj;
                Intrinsics.checkNotNullParameter(toastText, "it");
                NovelUtilKt.showToast(toastText);
                seriesDetailViewModel.likeStateLiveData.postValue(unit);
                return unit;
            case 1:
                seriesDetailViewModel.subtitleStateLiveData.setValue((BasePageResponse) obj);
                return unit;
            case 2:
                List list = (List) obj;
                MutableLiveData offlineState = seriesDetailViewModel.offlineStateLiveData;
                // A null list is stored as an empty list, so offlineStateLiveData never receives
                // null from this branch.
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                offlineState.setValue(list);
                return unit;
            case 3:
                // Error variants 3, 5, 7 and 12 use the text only for the null check and then fire
                // a Unit signal.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                seriesDetailViewModel.subtitleLiveData.setValue(unit);
                return unit;
            case 4:
                BasePageResponse basePageResponse = (BasePageResponse) obj;
                // A null page raises the same seriesDetailLiveData signal that case 5 sends on
                // error.
                if (basePageResponse != null) {
                    seriesDetailViewModel.seriesLiveData.setValue(basePageResponse.getRows());
                } else {
                    seriesDetailViewModel.seriesDetailLiveData.setValue(unit);
                }
                return unit;
            case 5:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                seriesDetailViewModel.seriesDetailLiveData.setValue(unit);
                return unit;
            case 6:
                seriesDetailViewModel.errorStateLiveData.setValue((BasePageResponse) obj);
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                seriesDetailViewModel.loadingLiveData.postValue(unit);
                return unit;
            case 8:
                seriesDetailViewModel.downloadLiveData.setValue((List) obj);
                return unit;
            case 9:
                seriesDetailViewModel.recommendLiveData.setValue((SeriesRoleDetailBean) obj);
                return unit;
            case 10:
                String stateText = (String) obj;
                Intrinsics.checkNotNullParameter(stateText, "it");
                // Unlike the other error variants, case 10 forwards the text itself.
                seriesDetailViewModel.recommendStateLiveData.setValue(stateText);
                return unit;
            case 11:
                seriesDetailViewModel.downloadStateLiveData.setValue((List) obj);
                return unit;
            case 12:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                seriesDetailViewModel.offlineLiveData.setValue(unit);
                return unit;
            case 13:
                seriesDetailViewModel.topicLiveData.setValue((Boolean) obj);
                return unit;
            case 14:
                // Cases 14 and 15 ignore their argument and send TRUE. Every variant of 16 or
                // above falls to the default branch, which sends FALSE on replyStateLiveData, so
                // that field carries both outcomes.
                seriesDetailViewModel.replyLiveData.setValue(Boolean.TRUE);
                return unit;
            case 15:
                seriesDetailViewModel.replyStateLiveData.setValue(Boolean.TRUE);
                return unit;
            default:
                String errorText = (String) obj;
                Intrinsics.checkNotNullParameter(errorText, "it");
                NovelUtilKt.showToast(errorText);
                seriesDetailViewModel.replyStateLiveData.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
