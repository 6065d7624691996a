/*
 * Item click handler for the NewsListFragment list, called with the adapter, the clicked view and
 * the row position. Mode 0 handles taps on child views of a row and dispatches on the view id to
 * the cover image viewer, a like request, the detail page, the author's creator page or a
 * DiscoverNewsMorePopup; any other mode opens the detail page for a tap on the row itself. Both
 * modes read the row through getOrNull, so a position outside the current data does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.popup.DiscoverNewsMorePopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;
import app.listeners.HotSearchClickHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NewsItemClickHandler extends Lambda implements Function3 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsItemClickHandler(NewsListFragment newsListFragment, int i) {
		super(3);
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		BasePopupView basePopupView;
		Unit unit = Unit.INSTANCE;
		NewsListFragment newsListFragment = this.owner;
		switch (this.mode) {
			case 0:
				BaseQuickAdapter itemAdapter = (BaseQuickAdapter) obj;
				View view = (View) obj2;
				Intrinsics.checkNotNullParameter(itemAdapter, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(view, "view");
				NewsBean newsBean = (NewsBean) CollectionsKt.getOrNull(newsListFragment.getNewsAdapter().getData(), ((Number) obj3).intValue());
				if (newsBean != null) {
					// View ids other than the five checked below leave the click without effect.
					if (view.getId() == R.id.iv_cover) {
						List<String> newsFileNames = NovelUtilKt.getNewsFileNames(newsBean);
						// The viewer opens only when the item has file names and the clicked view
						// is an ImageView; it starts at index 0 and uses the clicked view as its
						// source.
						if (!newsFileNames.isEmpty()) {
							ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
							if (imageView != null) {
								new com.lxj.xpopup.XPopup.Builder(newsListFragment.getBaseActivity()).asImageViewer(imageView, 0, (List) newsFileNames, null, new com.lxj.xpopup.util.SmartGlideImageLoader()).show();
							}
						}
					} else if (view.getId() == R.id.item_news_iv_like) {
						SessionManager sessionManager = SessionManager.instance;
						if (!SessionManager.isLoggedIn()) {
							SessionManager sessionManager2 = SessionManager.instance;
							newsListFragment.startActivity(SessionManager.buildLoginIntent(sessionManager2, newsListFragment.getBaseActivity(), false, false, false, null, null, 62));
						} else if (newsListFragment.lastRequestTime <= 0) {
							newsListFragment.lastRequestTime = newsBean.getNewsId();
							newsListFragment.getViewModel().setFollowed(newsBean.getNewsId(), false);
						}
					} else if (view.getId() == R.id.item_news_iv_comment) {
						NewsListFragment.openNewsDetail(newsListFragment, newsBean.getNewsId());
					} else if (view.getId() == R.id.item_news_iv_avatar) {
						long userId = newsBean.getUserId();
						// Authors with id 0 or less get no creator page; for id 57 the extra
						// creator_user_id is the string "57".
						if (userId > 0) {
							BaseActivity activity = newsListFragment.getBaseActivity();
							String userIdText = String.valueOf(userId);
							Intent intent = new Intent(activity, CreatorCenterActivity.class);
							// userIdText is never null here. The extra is skipped only when
							// isBlank rejects the text.
							if (userIdText != null && !StringsKt.isBlank(userIdText)) {
								intent.putExtra("creator_user_id", userIdText);
							}
							newsListFragment.startActivity(intent);
						}
					} else if (view.getId() == R.id.item_news_iv_delete) {
						BaseActivity activity = newsListFragment.getBaseActivity();
						// The popup's actions go to a HotSearchClickHandler constructed with the
						// fragment, 20 and this row's NewsBean.
						HotSearchClickHandler hotSearchClickHandler = new HotSearchClickHandler(newsListFragment, 20, newsBean);
						// Options set here: dismiss on back press and on outside touch, no
						// automatic soft keyboard, a shadowed background, dragging enabled and
						// destruction on dismiss; the config has to be attached to the popup
						// before show is called.
						com.lxj.xpopup.core.PopupInfo popupConfig = new com.lxj.xpopup.core.PopupInfo();
						Boolean bool = Boolean.TRUE;
						popupConfig.isDismissOnBackPressed = bool;
						Boolean bool2 = Boolean.FALSE;
						popupConfig.atView = null;
						popupConfig.autoOpenSoftInput = bool2;
						popupConfig.hasShadowBg = bool;
						popupConfig.enableDrag = true;
						popupConfig.isViewMode = false;
						popupConfig.isDestroyOnDismiss = true;
						popupConfig.isDismissOnTouchOutside = bool;
						basePopupView = new DiscoverNewsMorePopup(activity, hotSearchClickHandler);
						basePopupView.popupInfo = popupConfig;
						basePopupView.show();
					}
				}
				return unit;
			default:
				BaseQuickAdapter itemAdapter2 = (BaseQuickAdapter) obj;
				View view2 = (View) obj2;
				Intrinsics.checkNotNullParameter(itemAdapter2, "<anonymous parameter 0>");
				Intrinsics.checkNotNullParameter(view2, "<anonymous parameter 1>");
				NewsBean newsBean2 = (NewsBean) CollectionsKt.getOrNull(newsListFragment.getNewsAdapter().getData(), ((Number) obj3).intValue());
				if (newsBean2 != null) {
					NewsListFragment.openNewsDetail(newsListFragment, newsBean2.getNewsId());
				}
				return unit;
		}
	}
}
