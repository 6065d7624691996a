/*
 * Publishes a request's result to a FeedbackViewModel only while the request is still the newest
 * one. Each handler captures the requestId the view model had at launch. Index 0 writes a
 * BasePageResponse to detailLiveData, and any other index writes a failure message to
 * errorLiveData; both first check that the captured id still equals viewModel.requestId. For
 * example, a handler captured with id 3 drops its result once the view model has moved on to 4.
 */
package app.api.requests;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestResultHandler extends Lambda implements Function1 {
    public final int index;
    public final long requestId;
    public final FeedbackViewModel viewModel;

    public RequestResultHandler(long requestId, FeedbackViewModel viewModel, int index) {
        super(1);
        this.index = index;
        this.requestId = requestId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                BasePageResponse response2 = (BasePageResponse) obj;
                FeedbackViewModel feedbackViewModel = this.viewModel;
                // Only the latest request may publish its result
                if (this.requestId == feedbackViewModel.requestId) {
                    feedbackViewModel.detailLiveData.setValue(response2);
                }
                return Unit.INSTANCE;
            }
            default: {
                String response = (String) obj;
                // The null check runs before the staleness check, so a null message throws even
                // for an outdated request.
                Intrinsics.checkNotNullParameter(response, "it");
                FeedbackViewModel feedbackViewModel2 = this.viewModel;
                if (this.requestId == feedbackViewModel2.requestId) {
                    feedbackViewModel2.errorLiveData.setValue(response);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
