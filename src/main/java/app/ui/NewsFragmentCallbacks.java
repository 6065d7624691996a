package app.ui;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookshelf.InteractionResult;

/**
 * Mode picks the result handling in a, while c and d ignore mode.
 */
public final class NewsFragmentCallbacks implements e.b_2, x1.d_2, SwipeRefreshLayout.b_2 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentCallbacks(NewsListFragment newsListFragment, int i) {
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public void a(Object obj) {
		int i = this.mode;
		e.a_2 result = (e.a_2) obj;
		switch (i) {
			case 0:
				NewsListFragment newsListFragment = this.owner;
				x4.j_2.f(newsListFragment, "this$0");
				x4.j_2.f(result, "result");
				// Acts only on -1 and only while a binding exists. Existing rows are redrawn after
				// the user id update, then the list refreshes.
				if (result.a == -1 && newsListFragment.binding != null) {
					newsListFragment.updateUserId();
					if (newsListFragment.adapter.getItemCount() > 0) {
						newsListFragment.adapter.notifyDataSetChanged();
					}
					newsListFragment.refresh(true, false);
					return;
				}
				return;
			default:
				NewsListFragment newsListFragment2 = this.owner;
				x4.j_2.f(newsListFragment2, "this$0");
				x4.j_2.f(result, "result");
				if (result.a == -1) {
					Intent intent = result.b;
					long newsId;
					if (intent != null) {
						newsId = intent.getLongExtra("extra_news_id", 0L);
					} else {
						newsId = 0L;
					}
					InteractionResult readInteractionResult;
					// A missing intent or a non-positive id yields no update. Counts default to 0
					// when extras are absent.
					if (newsId > 0L && intent != null) {
						readInteractionResult = new InteractionResult(newsId, intent.getIntExtra("extra_is_like", 0),
								intent.getIntExtra("extra_like_num", 0), intent.getIntExtra("extra_comment_num", 0));
					} else {
						readInteractionResult = null;
					}
					if (readInteractionResult != null) {
						int indexOfNews = newsListFragment2.adapter.indexOfNews(readInteractionResult.newsId);
						// News that is no longer listed is skipped silently.
						if (indexOfNews >= 0) {
							newsListFragment2.adapter.updateInteraction(indexOfNews, readInteractionResult.isLike, readInteractionResult.likeNum, readInteractionResult.commentNum);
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
	public void c() {
		NewsListFragment newsListFragment = this.owner;
		x4.j_2.f(newsListFragment, "this$0");
		newsListFragment.refresh(false, false);
	}

	@Override
	public void d() {
		NewsListFragment newsListFragment = this.owner;
		x4.j_2.f(newsListFragment, "this$0");
		newsListFragment.refresh(true, true);
	}
}
