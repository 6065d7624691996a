package app.ui;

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

/**
 * Mode selects the observed value: page result, load failure, removed id, unit, like result, or
 * another id.
 */
public final class NewsFragmentObserver extends x4.k_2 implements w4.l_2 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentObserver(NewsListFragment newsListFragment, int i) {
		super(1);
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final Object n(Object obj) {
		List rows;
		List list;
		switch (this.mode) {
			case 0:
				CommentPageResult commentPageResult = (CommentPageResult) obj;
				NewsListFragment newsListFragment = this.owner;
				((SwipeRefreshLayout) newsListFragment.getBinding().swipeRefreshLayout).setRefreshing(false);
				newsListFragment.updateUserId();
				Object obj2 = commentPageResult.data;
				int i = commentPageResult.request.page;
				BasePageResponse basePageResponse = (BasePageResponse) obj2;
				ComponentHolder componentHolder = newsListFragment.loadMoreHelper;
				if (componentHolder != null) {
					componentHolder.showContent();
				}
				if (basePageResponse != null) {
					rows = basePageResponse.getRows();
				} else {
					rows = null;
				}
				// A null response or null rows fall back to l4.s_2.a instead of failing.
				if (rows == null) {
					list = l4.s_2.a;
				} else {
					list = rows;
				}
				if (i == 1) {
					newsListFragment.adapter.x(list);
				} else {
					newsListFragment.adapter.b(list);
				}
				// Page size is fixed at 20 here, and a shorter page is treated as the last.
				if (list.size() < 20) {
					z1.a_2.e(newsListFragment.adapter.l());
				} else {
					newsListFragment.adapter.l().d();
				}
				newsListFragment.pageNum = i + 1;
				return k4.q_2.a;
			case 1:
				CommentLoadState commentLoadState = (CommentLoadState) obj;
				NewsListFragment newsListFragment2 = this.owner;
				((SwipeRefreshLayout) newsListFragment2.getBinding().swipeRefreshLayout).setRefreshing(false);
				// A later-page failure leaves the list as it is. A first-page failure shows the
				// error view.
				if (commentLoadState.request.page > 1) {
					newsListFragment2.adapter.l().f();
				} else {
					newsListFragment2.adapter.l().g(false);
					ComponentHolder componentHolder2 = newsListFragment2.loadMoreHelper;
					if (componentHolder2 != null) {
						componentHolder2.showError();
					}
				}
				return k4.q_2.a;
			case 2:
				Long l = (Long) obj;
				x4.j_2.c(l);
				// Ids of 0 or less are ignored. The item is removed only if still listed, but the
				// toast shows either way.
				if (l.longValue() > 0) {
					NewsListFragment newsListFragment3 = this.owner;
					w1.e_2 itemAdapter = newsListFragment3.adapter;
					long newsId = l.longValue();
					// Position of the removed news item, or -1 when it is not listed.
					Iterator iterator = itemAdapter.b.iterator();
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
						itemAdapter.u(index);
					}
					String message = newsListFragment3.getString(2131689763);
					NovelUtilKt.showToast(message);
					newsListFragment3.lastClickTime = 0L;
				}
				return k4.q_2.a;
			case 3:
				k4.q_2 unit = (k4.q_2) obj;
				this.owner.lastClickTime = 0L;
				return k4.q_2.a;
			case 4:
				NewsToggleLikeResult newsToggleLikeResult = (NewsToggleLikeResult) obj;
				NewsListFragment newsListFragment4 = this.owner;
				int indexOfNews = newsListFragment4.adapter.indexOfNews(newsToggleLikeResult.newsId);
				if (indexOfNews >= 0) {
					NewsAdapter2 newsAdapter2 = newsListFragment4.adapter;
					// The comment count comes from the listed item and falls back to 0 when A0
					// yields null.
					NewsBean newsBean = (NewsBean) l4.k_2.A0(indexOfNews, newsAdapter2.b);
					newsAdapter2.updateInteraction(indexOfNews, newsToggleLikeResult.isLike, newsToggleLikeResult.likeNum, newsBean != null ? newsBean.getCommentNum() : 0);
				}
				// Cleared whether or not the item is found. NewsItemClickHandler sends a follow
				// request only while this is 0 or less.
				newsListFragment4.lastRequestTime = 0L;
				return k4.q_2.a;
			default:
				Long requestedId = (Long) obj;
				this.owner.lastRequestTime = 0L;
				return k4.q_2.a;
		}
	}
}
