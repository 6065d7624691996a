/*
 * Routes list callbacks from many screens through one Kotlin three-argument function. Kind 0 takes
 * a GridLayoutManager, the previous SpanSizeLookup and a position. Every other kind takes an
 * adapter, the clicked view and a position; the position passes through
 * ParameterChecks.checkedIndex before the row is read from the target's own adapter data. Most
 * cases read the row with getOrNull, so an out-of-range position does nothing, while kinds 3, 13
 * and 14 call get directly and can throw. The outcome is opening a screen, changing selection
 * state, or passing the row to a popup's item callback.
 */
package app.misc;

import com.talvatro.erwofm.R;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.PaymentChannelAdapter;
import app.adapter.PublishNewsImageUi;
import app.adapter.multi.MultiTypeAdapter;
import app.beans.LimitBean;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.checks.ParameterChecks;
import app.comment.PurchaseDialogs;
import app.databinding.DiscoverNewsHeaderBinding;
import kotlin.jvm.functions.Function3;
import java.util.regex.Pattern;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import app.ui.BroadcastCollectFragment;
import app.ui.CollectFragment;
import app.ui.FollowingFragment;
import app.ui.HistoryFragment;
import app.ui.UserFeedFragment;
import app.ui.UserWorksFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.callbacks.PublishNewsLazyProvider;
import kotlin.collections.CollectionsKt;

import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.network.bean.FollowerUserBean;
import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.network.bean.PlayRecordsBean;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.SeriesRankinBean;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.MyFansActivity;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;
import com.talvatro.erwofm.ui.popup.DiscoverPublishImageSourcePopup;
import com.talvatro.erwofm.ui.popup.OpenVipPayDialog;
import com.talvatro.erwofm.ui.popup.PlaySpeedPopup;
import com.talvatro.erwofm.ui.popup.PlayTimerPopup;
import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

/**
 * One three-argument callback for many screens; kind selects the case and the type that target is
 * cast to. Kind 0 returns a span size; all other kinds return Unit.INSTANCE.
 */
public final class ClickDispatcher extends Lambda implements Function3 {

    /**
     * Chooses the case in invoke; any value outside 0 to 14 falls through to the episode-list
     * popup case.
     */
    public final int kind;
    /**
     * The adapter, screen or popup the case acts on; its runtime type must match what the kind
     * casts it to, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * super(3) declares arity three to Kotlin's Lambda, matching Function3.
     */
    public ClickDispatcher(int kind, Object target) {
        super(3);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Stays null unless kind 8 finds a selectable series id.
        String seriesIdToToggle = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;

        switch (kind) {
            case 0: {
                GridLayoutManager layoutManager = (GridLayoutManager) first;
                GridLayoutManager.SpanSizeLookup oldLookup = (GridLayoutManager.SpanSizeLookup) second;
                int n = ((Number) third).intValue();
                // The casts run first, so a wrong type fails with ClassCastException before these
                // checks, and a null argument fails here.
                Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
                Intrinsics.checkNotNullParameter(oldLookup, "oldLookup");
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                // Example: in a 4-span grid, a position whose view type is registered in
                // headerViews or footerViews gets span 4; any other position keeps the span the
                // old lookup reports.
                int itemViewType = multiTypeAdapter.getItemViewType(n);
                // header and footer rows span the whole grid
                return multiTypeAdapter.headerViews.get(itemViewType) != null
                        ? layoutManager.getSpanCount()
                        : multiTypeAdapter.footerViews.get(itemViewType) != null
                        ? layoutManager.getSpanCount()
                        : oldLookup.getSpanSize(n);
            }

            case 1: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                // checkedIndex receives the position number with the adapter, the view and their
                // parameter names; the int it returns is the row index used below.
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                AllDramaActivity allDramaActivity = (AllDramaActivity) target;
                // getOrNull yields null for an index outside the data list, so a click that
                // arrives after the list has shrunk opens nothing.
                SeriesListBean seriesBean = (SeriesListBean) CollectionsKt.getOrNull(allDramaActivity.getAdapter().getData(), position);
                if (seriesBean != null) {
                    // The detail screen intent is built from the series id alone.
                    allDramaActivity.startActivity(AppHelper.createSeriesDetailIntent(allDramaActivity, seriesBean.getSeriesId()));
                }
                return unit;
            }

            case 2: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                MyFansActivity myFansActivity = (MyFansActivity) target;
                FollowerUserBean bean2 = (FollowerUserBean) CollectionsKt.getOrNull(myFansActivity.getFansAdapter().getData(), position);
                // Users with an id of 0 or below get no creator page.
                if (bean2 != null && bean2.getUserId() > 0L) {
                    String toCreator = String.valueOf(bean2.getUserId());
                    Intent intent2 = new Intent(myFansActivity, CreatorCenterActivity.class);
                    // The id is sent as a decimal string, e.g. 42L becomes "42" under
                    // creator_user_id.
                    if (toCreator != null && !StringsKt.isBlank(toCreator)) {
                        intent2.putExtra("creator_user_id", toCreator);
                    }
                    myFansActivity.startActivity(intent2);
                }
                return unit;
            }

            case 3: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                // This case names the view parameter because it reads the clicked child's id
                // below.
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "view");
                PublishNewsActivity publishNewsActivity = (PublishNewsActivity) target;
                // Clicks are ignored while the activity reports it is busy.
                if (!publishNewsActivity.isBusy()) {
                    int id1 = view.getId();
                    ArrayList arrayList1 = publishNewsActivity.imagePaths;
                    // The view id tells the add control from a row's remove control; a click on
                    // any other child id changes nothing.
                    if (id1 == R.id.iv_add_image) {
                        if (!publishNewsActivity.isBusy()) {
                            // Nine images is the cap: with nine already in imagePaths, a toast
                            // replaces the source picker.
                            if (arrayList1.size() >= 9) {
                                String text = publishNewsActivity.getString(R.string.toast_max_images);
                                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                NovelUtilKt.showToast(text);
                            } else {
                                // The popup receives two PublishNewsLazyProvider objects, built
                                // with kinds 1 and 2, as its two choices.
                                PublishNewsLazyProvider lazyCamera = new PublishNewsLazyProvider(publishNewsActivity, 1);
                                PublishNewsLazyProvider lazyAlbum = new PublishNewsLazyProvider(publishNewsActivity, 2);
                                // XPopup settings: dismiss on back press and on an outside touch,
                                // auto dismiss, dragging on, move up with the keyboard, no dimmed
                                // background or status bar shadow, and no anchor view.
                                PopupInfo config = new PopupInfo();
                                Boolean yes = Boolean.TRUE;
                                config.isDismissOnBackPressed = yes;
                                Boolean no = Boolean.FALSE;
                                config.atView = null;
                                config.hasShadowBg = no;
                                config.autoDismiss = yes;
                                config.isMoveUpToKeyboard = true;
                                config.hasStatusBarShadow = false;
                                config.enableDrag = true;
                                config.isDismissOnTouchOutside = yes;
                                BasePopupView popupView = new DiscoverPublishImageSourcePopup(publishNewsActivity, lazyCamera, lazyAlbum);
                                // The settings are attached before show() so that the popup opens
                                // with them.
                                popupView.popupInfo = config;
                                popupView.show();
                            }
                        }
                    } else if (id1 == R.id.iv_remove_image) {
                        // The row is read with get rather than getOrNull, so a position outside
                        // the adapter data throws here.
                        PublishNewsImageUi listBean = (PublishNewsImageUi) publishNewsActivity.getAdapter().getData().get(position);
                        String imgUrl = listBean.path;
                        // A row whose path is null or blank leaves imagePaths unchanged and skips
                        // the refresh.
                        if (imgUrl != null && !StringsKt.isBlank(imgUrl)) {
                            String pPath = listBean.path;
                            if (pPath != null) {
                                // remove(Object) drops only the first equal path from imagePaths;
                                // refreshImageList then runs to bring the screen up to date.
                                arrayList1.remove(pPath);
                            }
                            publishNewsActivity.refreshImageList();
                        }
                    }
                }
                return unit;
            }

            case 4: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                int marker = SearchActivity.companionMarker;
                SearchActivity searchActivity = (SearchActivity) target;
                SeriesListBean series = (SeriesListBean) CollectionsKt.getOrNull(searchActivity.getAdapter().getData(), position);
                if (series != null) {
                    searchActivity.startActivity(AppHelper.createSeriesDetailIntent(searchActivity, series.getSeriesId()));
                }
                return unit;
            }

            case 5: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                SeriesRankActivity seriesRankActivity = (SeriesRankActivity) target;
                SeriesRankinBean bean3 = (SeriesRankinBean) CollectionsKt.getOrNull(seriesRankActivity.getTabAdapter().getData(), position);
                if (bean3 != null) {
                    // Selection is matched by name, so every tab sharing the clicked tab's name is
                    // marked selected and all others are cleared.
                    for (SeriesRankinBean t : (List<SeriesRankinBean>) seriesRankActivity.getTabAdapter().getData()) {
                        t.setSelected(Intrinsics.areEqual(t.getName(), bean3.getName()));
                    }

                    // A full refresh is used because any number of rows may have changed their
                    // selected flag.
                    seriesRankActivity.getTabAdapter().notifyDataSetChanged();
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding = seriesRankActivity.binding;
                    // Reading binding before it is assigned throws
                    // UninitializedPropertyAccessException instead of continuing with null.
                    if (discoverNewsHeaderBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    discoverNewsHeaderBinding.titleText.setText(bean3.getName());
                    // One position drives the title, selectPage and then the pager's current item,
                    // set without a smooth scroll, so tab order has to match page order.
                    seriesRankActivity.selectPage(position);
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding2 = seriesRankActivity.binding;
                    if (discoverNewsHeaderBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ViewPager2) discoverNewsHeaderBinding2.pager).setCurrentItem(position, false);
                }
                return unit;
            }

            case 6: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                BroadcastCollectFragment broadcastCollectFragment = (BroadcastCollectFragment) target;
                SeriesListBean series = (SeriesListBean) CollectionsKt.getOrNull(broadcastCollectFragment.getAdapter().getData(), position);
                if (series != null) {
                    // The fragment's host activity serves as the context for the detail intent.
                    broadcastCollectFragment.startActivity(AppHelper.createSeriesDetailIntent(broadcastCollectFragment.getBaseActivity(), series.getSeriesId()));
                }
                return unit;
            }

            case 7: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                FollowingFragment followingFragment = (FollowingFragment) target;
                FollowerUserBean bean4 = (FollowerUserBean) CollectionsKt.getOrNull(followingFragment.getAdapter().getData(), position);
                // Same rule as kind 2: only a positive user id opens the creator page, and the
                // intent is started from the fragment.
                if (bean4 != null && bean4.getUserId() > 0L) {
                    BaseActivity activity = followingFragment.getBaseActivity();
                    String sendId = String.valueOf(bean4.getUserId());
                    Intent intentToCreator = new Intent(activity, CreatorCenterActivity.class);
                    if (sendId != null && !StringsKt.isBlank(sendId)) {
                        intentToCreator.putExtra("creator_user_id", sendId);
                    }
                    followingFragment.startActivity(intentToCreator);
                }
                return unit;
            }

            case 8: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                HistoryFragment historyFragment = (HistoryFragment) target;
                PlayRecordsBean record = (PlayRecordsBean) CollectionsKt.getOrNull(historyFragment.adapter.getData(), position);
                if (record != null) {
                    // In selection mode a tap toggles the series in selectedIds; outside it, the
                    // tap resumes playback of the record.
                    if (historyFragment.isSelectionMode) {
                        // While selection is locked, taps in selection mode do nothing.
                        if (!historyFragment.isSelectionLocked) {
                            String sid = record.getSeriesId();
                            // Only 1 to 19 digits with no leading zero that also parse as a long
                            // can be selected; e.g. "42" passes, "042" and "abc" fail, and
                            // "9999999999999999999" matches the pattern but overflows
                            // toLongOrNull, so it fails too.
                            if (sid != null) {
                                // only positive numeric ids can be selected
                                if (Pattern.compile("[1-9][0-9]{0,18}").matcher(sid).matches()
                                        && StringsKt.toLongOrNull(sid) != null) {
                                    seriesIdToToggle = sid;
                                }
                                if (seriesIdToToggle != null) {
                                    AbstractCollection selectedIds = historyFragment.selectedIds;
                                    // add returns false for an id already present, so a second tap
                                    // on the same row removes it again.
                                    if (!selectedIds.add(seriesIdToToggle)) {
                                        selectedIds.remove(seriesIdToToggle);
                                    }
                                    // updateUi runs only after the set has changed.
                                    historyFragment.updateUi();
                                }
                            }
                        }
                    } else {
                        String sendId = record.getSeriesId();
                        // A null series id is treated as empty, and an empty id opens nothing.
                        if (sendId == null) {
                            sendId = "";
                        }
                        if (sendId.length() != 0) {
                            BaseActivity activity = historyFragment.getBaseActivity();
                            String epid = record.getLastEpisodeId();
                            Intent intent2 = new Intent(activity, DramaPlayActivity.class);
                            intent2.putExtra("series_id", sendId);
                            // episode_id is sent only when the record has a non-blank last
                            // episode; auto_play is always set to true.
                            if (epid != null && !StringsKt.isBlank(epid)) {
                                intent2.putExtra("episode_id", epid);
                            }
                            intent2.putExtra("auto_play", true);
                            intent2.addFlags(536870912);
                            historyFragment.startActivity(intent2);
                        }
                    }
                }
                return unit;
            }

            case 9: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                CollectFragment collectFragment = (CollectFragment) target;
                // requireContext throws if the fragment is not attached to a context.
                SeriesListBean series = (SeriesListBean) CollectionsKt.getOrNull(collectFragment.getCollectList().getData(), position);
                if (series != null) {
                    Context context = collectFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    collectFragment.startActivity(AppHelper.createSeriesDetailIntent(context, series.getSeriesId()));
                }
                return unit;
            }

            case 10: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                UserFeedFragment userFeedFragment = (UserFeedFragment) target;
                NewsBean news = (NewsBean) CollectionsKt.getOrNull(userFeedFragment.getFeedAdapter().getData(), position);
                if (news != null) {
                    Intent go;
                    // isValidNews picks the screen: true opens the comic reader with
                    // comic_news_id, false opens news detail with extra_news_id; both extras carry
                    // the news id as a long.
                    if (NovelUtilKt.isValidNews(news)) {
                        BaseActivity activity = userFeedFragment.getBaseActivity();
                        long cid = news.getNewsId();
                        go = new Intent(activity, ComicReaderActivity.class).putExtra("comic_news_id", cid);
                        Intrinsics.checkNotNullExpressionValue(go, "putExtra(...)");
                    } else {
                        BaseActivity activity = userFeedFragment.getBaseActivity();
                        long did = news.getNewsId();
                        go = new Intent(activity, DiscoverNewsDetailActivity.class);
                        go.putExtra("extra_news_id", did);
                    }
                    userFeedFragment.startActivity(go);
                }
                return unit;
            }

            case 11: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                UserWorksFragment userWorksFragment = (UserWorksFragment) target;
                SeriesListBean bean = (SeriesListBean) CollectionsKt.getOrNull(userWorksFragment.adapter.getData(), position);
                if (bean != null) {
                    FragmentActivity activity = userWorksFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    // A work is opened through PurchaseDialogs.openSeries with the host activity,
                    // not through a direct intent.
                    PurchaseDialogs.openSeries(activity, bean);
                }
                return unit;
            }

            case 12: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                OpenVipPayDialog openVipPayDialog = (OpenVipPayDialog) target;
                // Channel changes are ignored while a payment is in progress.
                if (!openVipPayDialog.payInProgress) {
                    PaymentChannelAdapter paymentChannelAdapter = OpenVipPayDialog.channelAdapterOf(openVipPayDialog);
                    // Only a position inside the channel list moves the selection; a negative or
                    // too-large position leaves it as it was.
                    if (position >= 0) {
                        if (position < paymentChannelAdapter.getData().size()) {
                            // Both the old and the new row are redrawn; e.g. moving from channel 0
                            // to 2 notifies row 0, then row 2.
                            int previous = paymentChannelAdapter.selectedPosition;
                            paymentChannelAdapter.selectedPosition = position;
                            paymentChannelAdapter.notifyItemChanged(previous);
                            paymentChannelAdapter.notifyItemChanged(paymentChannelAdapter.selectedPosition);
                        }
                    } else {
                        paymentChannelAdapter.getClass();
                    }
                }
                return unit;
            }

            case 13: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                PlaySpeedPopup playSpeedPopup = (PlaySpeedPopup) target;
                // The chosen speed row goes to the popup's itemClick, then the popup closes; get
                // throws for a position outside the data.
                playSpeedPopup.getItemClick().invoke(PlaySpeedPopup.speedAdapterOf(playSpeedPopup).getData().get(position));
                playSpeedPopup.dismiss();
                return unit;
            }

            case 14: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                PlayTimerPopup playTimerPopup = (PlayTimerPopup) target;
                LimitBean bean14 = (LimitBean) PlayTimerPopup.getTimerListAdapterFor(playTimerPopup).getData().get(position);
                playTimerPopup.getItemClick().invoke(bean14);
                // A timer row whose value is "-1" keeps the popup open after its callback; any
                // other value closes it.
                if (!Intrinsics.areEqual(bean14.value, "-1")) {
                    playTimerPopup.dismiss();
                }
                return unit;
            }

            // Every kind below 0 or above 14 lands here.
            default: {
                BaseQuickAdapter self = (BaseQuickAdapter) first;
                View view = (View) second;
                int position = ParameterChecks.checkedIndex((Number) third, self, "<anonymous parameter 0>", view, "<anonymous parameter 1>");
                SeriesEpisodeListPopup episodePopup = (SeriesEpisodeListPopup) target;
                // An episode outside the list is ignored; a found one goes to itemClick before the
                // popup is dismissed.
                SeriesEpisodeList episode = (SeriesEpisodeList) CollectionsKt.getOrNull(SeriesEpisodeListPopup.getEpisodeAdapterFor(episodePopup).getData(), position);
                if (episode != null) {
                    episodePopup.getItemClick().invoke(episode);
                    episodePopup.dismiss();
                }
                return unit;
            }
        }
    }

}
