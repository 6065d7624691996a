package app.api.requests;

import kotlin.collections.EmptyList;
import androidx.lifecycle.MutableLiveData;

/**
 * imagesLiveData starts as an empty list and loadingLiveData as false, so readers see those values
 * before any callback runs. requestId starts at 0 and is the value RequestResultHandler compares
 * against.
 */
public final class FeedbackViewModel extends BaseActivity2 {
    public long requestId;
    public final MutableLiveData seriesLiveData = new MutableLiveData();
    public final MutableLiveData detailLiveData = new MutableLiveData();
    public final MutableLiveData feedbackLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData submitLiveData = new MutableLiveData();
    public final MutableLiveData imagesLiveData = new MutableLiveData(EmptyList.INSTANCE);
    public final MutableLiveData loadingLiveData = new MutableLiveData(Boolean.FALSE);

}
