/*
 * Callback bound to a NewsViewModel and an id, with two behaviours picked by kind. Kind 0 ignores
 * its argument and posts the id to collectResult. Any other kind takes a message: it sets
 * followingState back to FALSE so setFollowed accepts a new request, toasts the message unless
 * blank, and posts the id to messageResult.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final NewsViewModel viewModel;
    public final long userId;

    public ResultHandler(NewsViewModel newsViewModel, long j, int i) {
        super(1);
        this.kind = i;
        this.viewModel = newsViewModel;
        this.userId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.collectResult.setValue(Long.valueOf(this.userId));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
                NewsViewModel vm = this.viewModel;
                vm.followingState.setValue(Boolean.FALSE);
                if (!StringsKt.isBlank(str)) {
                    NovelUtilKt.showToast(str);
                }
                vm.messageResult.postValue(Long.valueOf(this.userId));
                return Unit.INSTANCE;
        }
    }
}
