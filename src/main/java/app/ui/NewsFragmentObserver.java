/*
 * Observer callbacks for NewsListFragment, with mode choosing what the incoming value is: a loaded
 * page (0), a failed load (1), the id of a news item to remove (2), a completion signal (3), a
 * like-toggle result (4) or a Long (default). The page branches keep the adapter, its load-more
 * state and the fragment's next page number in step. The other branches patch single rows and
 * clear lastClickTime or lastRequestTime; NewsItemClickHandler sends a like request only while
 * lastRequestTime is 0 or less, so clearing it lets the next one through.
 */
package app.ui;

import com.talvatro.erwofm.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.NewsBean;

import app.adapter.NewsAdapter2;
import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.api.requests.NewsToggleLikeResult;
import app.bookshelf.NovelUtilKt;
import app.overlay.ComponentHolder;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NewsFragmentObserver extends Lambda implements Function1 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentObserver(NewsListFragment newsListFragment, int i) {
		super(1);
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final Object invoke(Object obj) {
		List rows;
		List list;
		switch (this.mode) {
			case 0:
				CommentPageResult commentPageResult = (CommentPageResult) obj;
				// The refresh indicator is stopped and the user id refreshed before the rows are
				// applied, whatever page arrived.
				NewsListFragment newsListFragment = this.owner;
				((SwipeRefreshLayout) newsListFragment.requireBinding().contextRef).setRefreshing(false);
				newsListFragment.updateUserId();
				Object obj2 = commentPageResult.data;
				int i = commentPageResult.request.page;
				BasePageResponse basePageResponse = (BasePageResponse) obj2;
				// The load-more helper's footer is removed for every page result; the helper may
				// be null, in which case this is skipped.
				ComponentHolder componentHolder = newsListFragment.loadMoreHelper;
				if (componentHolder != null) {
					componentHolder.removeFooter();
				}
				if (basePageResponse != null) {
					rows = basePageResponse.getRows();
				} else {
					rows = null;
				}
				// A null response or null rows fall back to CollectionsKt.emptyList() instead of failing.
				if (rows == null) {
					list = CollectionsKt.emptyList();
				} else {
					list = rows;
				}
				// Page 1 replaces the whole list; later pages append to it.
				if (i == 1) {
					newsListFragment.getNewsAdapter().setList(list);
				} else {
					newsListFragment.getNewsAdapter().addData(list);
				}
				// Fewer than 20 rows is read as the last page: page 3 with 12 rows is appended,
				// load-more is marked ended and pageNum becomes 4, while 20 or more rows keep
				// load-more open.
				if (list.size() < 20) {
					newsListFragment.getNewsAdapter().getLoadMoreModule().loadMoreEnd(false);
				} else {
					newsListFragment.getNewsAdapter().getLoadMoreModule().loadMoreComplete();
				}
				newsListFragment.pageNum = i + 1;
				return Unit.INSTANCE;
			case 1:
				CommentLoadState commentLoadState = (CommentLoadState) obj;
				NewsListFragment newsListFragment2 = this.owner;
				((SwipeRefreshLayout) newsListFragment2.requireBinding().contextRef).setRefreshing(false);
				// A failed later page puts the adapter's load-more into its fail state; a failed
				// first page turns load-more off and lets the helper update its footer instead.
				if (commentLoadState.request.page > 1) {
					newsListFragment2.getNewsAdapter().getLoadMoreModule().loadMoreFail();
				} else {
					newsListFragment2.getNewsAdapter().getLoadMoreModule().setEnableLoadMore(false);
					ComponentHolder componentHolder2 = newsListFragment2.loadMoreHelper;
					if (componentHolder2 != null) {
						componentHolder2.updateLoadMore();
					}
				}
				return Unit.INSTANCE;
			case 2:
				Long l = (Long) obj;
				// A null Long throws here; ids of 0 or less do nothing.
				Intrinsics.checkNotNull(l);
				if (l.longValue() > 0) {
					NewsListFragment newsListFragment3 = this.owner;
					BaseQuickAdapter itemAdapter = newsListFragment3.getNewsAdapter();
					long newsId = l.longValue();
					// Position of the removed news item, or -1 when it is not listed.
					Iterator iterator = itemAdapter.getData().iterator();
					int index = 0;
					while (true) {
						if (!iterator.hasNext()) {
							index = -1;
							break;
						}
						if (((NewsBean) iterator.next()).getNewsId() == newsId) {
							break;
						}
						index++;
					}
					if (index >= 0) {
						itemAdapter.removeAt(index);
					}
					// The toast and the lastClickTime reset happen even when the id was not found
					// in the list.
					String message = newsListFragment3.getString(R.string.news_load_failed);
					NovelUtilKt.showToast(message);
					newsListFragment3.lastClickTime = 0L;
				}
				return Unit.INSTANCE;
			case 3:
				Unit unit = (Unit) obj;
				this.owner.lastClickTime = 0L;
				return Unit.INSTANCE;
			case 4:
				NewsToggleLikeResult newsToggleLikeResult = (NewsToggleLikeResult) obj;
				NewsListFragment newsListFragment4 = this.owner;
				// A result for a news item no longer listed changes no row, but lastRequestTime is
				// still cleared so the next like tap is accepted.
				int indexOfNews = newsListFragment4.getNewsAdapter().indexOfNews(newsToggleLikeResult.newsId);
				if (indexOfNews >= 0) {
					NewsAdapter2 newsAdapter2 = newsListFragment4.getNewsAdapter();
					// The comment count comes from the listed item and falls back to 0 when getOrNull
					// yields null.
					NewsBean newsBean = (NewsBean) CollectionsKt.getOrNull(newsAdapter2.getData(), indexOfNews);
					newsAdapter2.updateInteraction(indexOfNews, newsToggleLikeResult.isLiked, newsToggleLikeResult.likeNum, newsBean != null ? newsBean.getCommentNum() : 0);
				}
				newsListFragment4.lastRequestTime = 0L;
				return Unit.INSTANCE;
			default:
				Long requestedId = (Long) obj;
				this.owner.lastRequestTime = 0L;
				return Unit.INSTANCE;
		}
	}
}
