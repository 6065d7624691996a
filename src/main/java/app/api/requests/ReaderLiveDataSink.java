package app.api.requests;

import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.SeriesRoleDetailBean;
import x4.Intrinsics;

import java.util.List;

/**
 * One-argument callback whose behaviour depends on variant. Every branch returns unit, and each
 * cast assumes the caller passes the payload type that branch expects. A wrong type fails with
 * ClassCastException.
 */
public final class ReaderLiveDataSink extends x4.k_2 implements w4.l_2 {
    // selects which of the callbacks below this instance acts as
    public final int variant;
    public final SeriesDetailViewModel viewModel;

    public ReaderLiveDataSink(SeriesDetailViewModel seriesDetailViewModel, int i) {
        super(1);
        this.variant = i;
        this.viewModel = seriesDetailViewModel;
    }

    @Override
    public final Object n(Object obj) {
        k4.q_2 unit = k4.q_2.a;
        SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
        // Values outside 0 to 15 fall to the default error branch rather than failing.
        switch (this.variant) {
            case 0:
                String toastText = (String) obj;
                // String payloads are checked non-null. A null fails here, before the toast or any
                // post.
                Intrinsics.f(toastText, "it");
                NovelUtilKt.showToast(toastText);
                seriesDetailViewModel.likeStateLiveData.g(unit);
                return unit;
            case 1:
                seriesDetailViewModel.subtitleStateLiveData.i((BasePageResponse) obj);
                return unit;
            case 2:
                List list = (List) obj;
                androidx.lifecycle.F_2 offlineState = seriesDetailViewModel.offlineStateLiveData;
                // A null list becomes the shared empty list, so observers of the offline state
                // never receive null.
                if (list == null) {
                    list = l4.s_2.a;
                }
                offlineState.i(list);
                return unit;
            case 3:
                Intrinsics.f((String) obj, "it");
                seriesDetailViewModel.subtitleLiveData.i(unit);
                return unit;
            case 4:
                BasePageResponse basePageResponse = (BasePageResponse) obj;
                // A null page posts unit on the detail channel instead of rows. Case 5 posts the
                // same signal for a failure message, so both end the same way.
                if (basePageResponse != null) {
                    seriesDetailViewModel.seriesLiveData.i(basePageResponse.getRows());
                } else {
                    seriesDetailViewModel.seriesDetailLiveData.i(unit);
                }
                return unit;
            case 5:
                Intrinsics.f((String) obj, "it");
                seriesDetailViewModel.seriesDetailLiveData.i(unit);
                return unit;
            case 6:
                seriesDetailViewModel.errorStateLiveData.i((BasePageResponse) obj);
                return unit;
            case 7:
                Intrinsics.f((String) obj, "it");
                seriesDetailViewModel.loadingLiveData.g(unit);
                return unit;
            case 8:
                seriesDetailViewModel.downloadLiveData.i((List) obj);
                return unit;
            case 9:
                seriesDetailViewModel.recommendLiveData.i((SeriesRoleDetailBean) obj);
                return unit;
            case 10:
                String stateText = (String) obj;
                Intrinsics.f(stateText, "it");
                seriesDetailViewModel.recommendStateLiveData.i(stateText);
                return unit;
            case 11:
                seriesDetailViewModel.downloadStateLiveData.i((List) obj);
                return unit;
            case 12:
                Intrinsics.f((String) obj, "it");
                seriesDetailViewModel.offlineLiveData.i(unit);
                return unit;
            case 13:
                seriesDetailViewModel.topicLiveData.i((Boolean) obj);
                return unit;
            case 14:
                // Cases 14 and 15 ignore the argument and always post true. The default branch
                // posts false to the reply state after showing the error.
                seriesDetailViewModel.replyLiveData.i(Boolean.TRUE);
                return unit;
            case 15:
                seriesDetailViewModel.replyStateLiveData.i(Boolean.TRUE);
                return unit;
            default:
                String errorText = (String) obj;
                Intrinsics.f(errorText, "it");
                NovelUtilKt.showToast(errorText);
                seriesDetailViewModel.replyStateLiveData.i(Boolean.FALSE);
                return unit;
        }
    }
}
