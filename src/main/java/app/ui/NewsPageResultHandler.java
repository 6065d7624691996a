/*
 * Page-load callbacks for UserWorksFragment: mode 0 applies a loaded page and any other mode
 * handles a failed load. Both act only when the result's request equals the fragment's current
 * request, so a reply to any other request is dropped, and they then clear request and loading.
 */
package app.ui;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.BasePageResponse;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsPageResultHandler extends Lambda implements Function1 {

	public final int mode;
	public final UserWorksFragment owner;

	public NewsPageResultHandler(UserWorksFragment userWorksFragment, int i) {
		super(1);
		this.mode = i;
		this.owner = userWorksFragment;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.mode) {
			case 0:
				CommentPageResult commentPageResult = (CommentPageResult) obj;
				if (Intrinsics.areEqual(commentPageResult.request, this.owner.request)) {
					UserWorksFragment userWorksFragment = this.owner;
					userWorksFragment.request = null;
					userWorksFragment.loading = false;
					userWorksFragment.loaded = true;
					Object obj2 = commentPageResult.data;
					int i = commentPageResult.request.page;
					List rows2 = ((BasePageResponse) obj2).getRows();
					if (i == 1) {
						// A first page also calls showPlaceholder with the empty-works text and
						// false before the rows are set.
						this.owner.showPlaceholder(R.string.empty_user_works, false);
						this.owner.adapter.setList(rows2);
					} else {
						this.owner.adapter.addData(rows2);
					}
					// Example: with pageSize 20, page 2 returning 20 rows is appended, load-more
					// stays open and pageNum becomes 3; 7 rows would have ended load-more instead.
					if (rows2.size() < this.owner.pageSize) {
						this.owner.adapter.getLoadMoreModule().loadMoreEnd(false);
					} else {
						this.owner.adapter.getLoadMoreModule().loadMoreComplete();
					}
					this.owner.pageNum = i + 1;
				}
				return Unit.INSTANCE;
			default:
				CommentLoadState commentLoadState = (CommentLoadState) obj;
				if (Intrinsics.areEqual(commentLoadState.request, this.owner.request)) {
					UserWorksFragment userWorksFragment2 = this.owner;
					userWorksFragment2.request = null;
					userWorksFragment2.loading = false;
					// A failed later page leaves loaded true and sets the adapter's load-more fail
					// state; a failed first page marks the fragment not loaded and shows the
					// failure placeholder with true.
					if (commentLoadState.request.page > 1) {
						userWorksFragment2.adapter.getLoadMoreModule().loadMoreFail();
					} else {
						userWorksFragment2.loaded = false;
						userWorksFragment2.showPlaceholder(R.string.user_works_load_failed, true);
					}
				}
				return Unit.INSTANCE;
		}
	}
}
