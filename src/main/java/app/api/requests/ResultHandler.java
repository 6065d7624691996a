package app.api.requests;

import app.bookshelf.NovelUtilKt;

/**
 * Kind 0 posts the user id to collectResult. Any other kind treats its input as a message string.
 */
public final class ResultHandler extends x4.k_2 implements w4.l_2 {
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
    public final Object n(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.collectResult.i(Long.valueOf(this.userId));
                return k4.q_2.a;
            default:
                String str = (String) obj;
                x4.j_2.f(str, "msg");
                NewsViewModel vm = this.viewModel;
                // Setting followingState to FALSE releases the guard in NewsViewModel.setFollowed,
                // so later follow calls can run again.
                vm.followingState.i(Boolean.FALSE);
                if (!N5.r_2.T(str)) {
                    NovelUtilKt.showToast(str);
                }
                vm.messageResult.g(Long.valueOf(this.userId));
                return k4.q_2.a;
        }
    }
}
