/*
 * Feeds request outcomes into a NewsViewModel, with $case picking which of five handlers invoke
 * runs. The comment and reply outcomes first switch loadingResult off. Failures show their message
 * as a toast, and several paths signal by posting Unit rather than a value. followResult is
 * shared: it fires both when case 3 receives a null bean and when the default case handles a
 * failure.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.network.bean.NewsBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class NewsCallback extends Lambda implements Function1 {
    public final int $case;
    public final NewsViewModel this$0;

    public NewsCallback(NewsViewModel newsViewModel, int i) {
        super(1);
        this.$case = i;
        this.this$0 = newsViewModel;
    }

    @Override
    public final Object invoke(Object it) {
        switch ($case) {
            case 0: {
                NewsViewModel viewModel = this.this$0;
                viewModel.loadingResult.setValue(Boolean.FALSE);
                viewModel.commentResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                NewsViewModel viewModel = this.this$0;
                viewModel.loadingResult.setValue(Boolean.FALSE);
                // A blank message suppresses the toast, but replyResult still fires.
                if (!StringsKt.isBlank(msg)) {
                    NovelUtilKt.showToast(msg);
                }
                Unit unit = Unit.INSTANCE;
                viewModel.replyResult.postValue(unit);
                return unit;
            }
            case 2: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Unlike case 1 and default, this case shows the toast even for a blank message.
                NovelUtilKt.showToast(msg);
                MutableLiveData requestFailed = this.this$0.shareResult;
                Unit unit = Unit.INSTANCE;
                requestFailed.postValue(unit);
                return unit;
            }
            case 3: {
                NewsBean bean = (NewsBean) it;
                Unit unit = Unit.INSTANCE;
                NewsViewModel viewModel = this.this$0;
                if (bean != null) {
                    // A non-null bean is passed through ensureNonNullStrings before it is
                    // published; a null bean is signalled on the same field as the default
                    // failure.
                    viewModel.likeResult.setValue(bean.ensureNonNullStrings());
                } else {
                    viewModel.followResult.postValue(unit);
                }
                return unit;
            }
            default: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (!StringsKt.isBlank(msg)) {
                    NovelUtilKt.showToast(msg);
                }
                MutableLiveData newsFailed = this.this$0.followResult;
                Unit unit = Unit.INSTANCE;
                newsFailed.postValue(unit);
                return unit;
            }
        }
    }
}
