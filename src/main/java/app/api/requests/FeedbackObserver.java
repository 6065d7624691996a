/*
 * Applies a request result to a FeedbackViewModel, with the index fixed at construction choosing
 * which LiveData it writes. Indices 0, 2 and 4 publish a loaded detail, a list, or the outcome of
 * a successful submit. Index 6 appends an uploaded image, and the remaining indices publish a
 * failure message to errorLiveData. Only the upload paths, index 6 and the default, also clear
 * loadingLiveData.
 */
package app.api.requests;

import com.talvatro.erwofm.network.bean.FeedbackDetailBean;
import com.talvatro.erwofm.network.bean.UploadFileBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import androidx.lifecycle.MutableLiveData;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class FeedbackObserver extends Lambda implements Function1 {
    public final int index;
    public final FeedbackViewModel viewModel;

    public FeedbackObserver(FeedbackViewModel viewModel, int index) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.index) {
            case 0: {
                FeedbackDetailBean response = (FeedbackDetailBean) obj;
                this.viewModel.feedbackLiveData.setValue(response);
                return Unit.INSTANCE;
            }
            case 1: {
                String throwable = (String) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");
                this.viewModel.errorLiveData.setValue(throwable);
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) obj;
                // A null list is published as an empty list, so observers of seriesLiveData never
                // see null from this path.
                this.viewModel.seriesLiveData.setValue(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
            case 3: {
                String throwable = (String) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");

                this.viewModel.errorLiveData.setValue(throwable);
                return Unit.INSTANCE;
            }
            case 4: {
                FeedbackViewModel feedbackViewModel = this.viewModel;
                feedbackViewModel.submitLiveData.setValue(Boolean.TRUE);
                // After a successful submit, the image list is reset so the next feedback starts
                // with no images.
                feedbackViewModel.imagesLiveData.setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            }
            case 5: {
                String throwable = (String) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");
                this.viewModel.errorLiveData.setValue(throwable);
                return Unit.INSTANCE;
            }
            case 6: {
                UploadFileBean bean = (UploadFileBean) obj;
                FeedbackViewModel feedbackViewModel = this.viewModel;
                // An upload counts as done only if its oss id parses as a Long; for example "123"
                // is appended, while "abc", an empty id or a null bean publish the fixed error
                // text instead.
                if (bean != null && StringsKt.toLongOrNull(bean.getOssId()) != null) {
                    MutableLiveData imagesLiveData = feedbackViewModel.imagesLiveData;
                    List images = (List) imagesLiveData.getValue();
                    // plus returns a new list, so setValue gets a fresh object and the stored list
                    // is never changed in place; a null current value is treated as empty.
                    imagesLiveData.setValue(CollectionsKt.plus(images == null ? CollectionsKt.emptyList() : images, bean));
                } else {
                    feedbackViewModel.errorLiveData.setValue("图片上传未完成，请重试");
                }
                // Runs on both branches, so a finished upload always ends the loading state.
                feedbackViewModel.loadingLiveData.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Covers index 7 and any higher index; like case 6 it also sets loadingLiveData to
            // false.
            default: {
                String throwable = (String) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");

                FeedbackViewModel feedbackViewModel = this.viewModel;
                feedbackViewModel.errorLiveData.setValue(throwable);
                feedbackViewModel.loadingLiveData.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }

    }
}
