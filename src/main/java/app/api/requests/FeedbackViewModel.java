package app.api.requests;

import kotlin.collections.EmptyList;

/**
 * imagesLiveData starts as an empty list and loadingLiveData as false, so readers see those values
 * before any callback runs. requestId starts at 0 and is the value RequestResultHandler compares
 * against.
 */
public final class FeedbackViewModel extends BaseActivity2 {
    public long requestId;
    public final androidx.lifecycle.F_2 seriesLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 detailLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 feedbackLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 errorLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 submitLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 imagesLiveData = new androidx.lifecycle.F_2(EmptyList.INSTANCE);
    public final androidx.lifecycle.F_2 loadingLiveData = new androidx.lifecycle.F_2(Boolean.FALSE);

}
