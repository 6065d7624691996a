/*
 * Holds the feedback screens' state as LiveData that FeedbackObserver and RequestResultHandler
 * write. requestId is the request whose answer may still be published; RequestResultHandler drops
 * any result whose captured id differs. The images list starts empty and loading starts false, so
 * observers get a defined first value.
 */
package app.api.requests;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel extends LoadingCounter {
    public long requestId;
    public final MutableLiveData seriesLiveData = new MutableLiveData();
    public final MutableLiveData detailLiveData = new MutableLiveData();
    public final MutableLiveData feedbackLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData submitLiveData = new MutableLiveData();
    public final MutableLiveData imagesLiveData = new MutableLiveData(CollectionsKt.emptyList());
    public final MutableLiveData loadingLiveData = new MutableLiveData(Boolean.FALSE);

    /** True while a feedback submission is in flight (SupportActivity reads it for its busy state). */
    public final MutableLiveData submittingLiveData = new MutableLiveData(Boolean.FALSE);
}
