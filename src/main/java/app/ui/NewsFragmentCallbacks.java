/*
 * Serves a NewsListFragment as activity-result callback, load-more listener and swipe-refresh
 * listener. For results, mode 0 reloads the list after a successful return, while any other mode
 * copies the like and comment figures sent back in the result Intent onto the matching list row.
 * Load-more calls refresh(false, false) and pull-to-refresh calls refresh(true, true).
 */
package app.ui;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookshelf.InteractionResult;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class NewsFragmentCallbacks implements ActivityResultCallback, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentCallbacks(NewsListFragment newsListFragment, int i) {
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public void onActivityResult(Object obj) {
		int i = this.mode;
		ActivityResult result = (ActivityResult) obj;
		switch (i) {
			case 0:
				NewsListFragment newsListFragment = this.owner;
				Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
				Intrinsics.checkNotNullParameter(result, "result");
				// -1 is Activity.RESULT_OK; the whole update is skipped when binding is null.
				if (result.getResultCode() == -1 && newsListFragment.binding != null) {
					newsListFragment.updateUserId();
					// Existing rows are redrawn right after updateUserId and before refresh
					// starts; an empty adapter skips this step.
					if (newsListFragment.getNewsAdapter().getItemCount() > 0) {
						newsListFragment.getNewsAdapter().notifyDataSetChanged();
					}
					newsListFragment.refresh(true, false);
					return;
				}
				return;
			default:
				NewsListFragment newsListFragment2 = this.owner;
				Intrinsics.checkNotNullParameter(newsListFragment2, "this$0");
				Intrinsics.checkNotNullParameter(result, "result");
				if (result.getResultCode() == -1) {
					Intent intent = result.getData();
					long newsId;
					if (intent != null) {
						// A missing Intent or a missing extra gives id 0, which the check below
						// treats as no result.
						newsId = intent.getLongExtra("extra_news_id", 0L);
					} else {
						newsId = 0L;
					}
					InteractionResult readInteractionResult;
					// Example: extras id 42, is_like 1, like_num 10 and comment_num 3 build
					// InteractionResult(42, 1, 10, 3); if row 5 holds news 42, row 5 takes those
					// figures, and if no row does, the result is dropped.
					if (newsId > 0L && intent != null) {
						readInteractionResult = new InteractionResult(newsId, intent.getIntExtra("extra_is_like", 0),
								intent.getIntExtra("extra_like_num", 0), intent.getIntExtra("extra_comment_num", 0));
					} else {
						readInteractionResult = null;
					}
					if (readInteractionResult != null) {
						int indexOfNews = newsListFragment2.getNewsAdapter().indexOfNews(readInteractionResult.newsId);
						if (indexOfNews >= 0) {
							newsListFragment2.getNewsAdapter().updateInteraction(indexOfNews, readInteractionResult.isLike, readInteractionResult.likeNum, readInteractionResult.commentNum);
							return;
						}
						return;
					}
					return;
				}
				return;
		}
	}

	@Override
	public void onLoadMore() {
		NewsListFragment newsListFragment = this.owner;
		Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
		newsListFragment.refresh(false, false);
	}

	@Override
	public void onRefresh() {
		NewsListFragment newsListFragment = this.owner;
		Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
		newsListFragment.refresh(true, true);
	}
}
