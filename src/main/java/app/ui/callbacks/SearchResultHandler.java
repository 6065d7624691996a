/*
 * Single-argument callbacks bound to a SearchActivity, where kind selects what they consume:
 * hot-search keywords, a no-keyword signal, filter configuration, a page of search results, a
 * search failure, a novel id to open, or a series id to buy. The hot-search and filter branches
 * rebuild chip rows, while the result and failure branches update the result list, header count
 * and load-more state. Those two drop any reply whose ticket is not the ViewModel's current one,
 * that arrives while hasResults is false, or whose keyword or page no longer match the activity,
 * so a late reply from an older search cannot overwrite newer results. Every branch returns Unit.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.FilterIndexBean;
import com.talvatro.erwofm.network.bean.FilterOptionBean;
import com.talvatro.erwofm.network.bean.HotSearchListBean;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;

import app.api.requests.SearchFailure;
import app.api.requests.SearchPage;
import app.api.requests.SeriesDetailViewModel;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.Ticket2;
import app.comment.PurchaseDialogs;
import app.listeners.HotSearchClickHandler;
import app.metadata.MetadataHelper;
import app.overlay.GuideOverlay;
import app.scope.PageStateController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SearchResultHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0 hot keywords, 1 no-keyword chip, 2 class filters, 3 results,
     * 4 failure, 5 open reader, and any other value the buy dialog.
     */
    public final int kind;

    public final SearchActivity activity;

    public SearchResultHandler(SearchActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                // A null list is treated as empty, which still clears the chip group and adds
                // nothing.
                List it = (List) object;
                if (it == null) {
                    it = CollectionsKt.emptyList();
                }
                // All chips are removed first, so each delivery replaces the row rather than
                // appending to it.
                SearchActivity searchActivity = activity;
                GuideOverlay guideOverlay = searchActivity.binding;
                if (guideOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ChipGroup) guideOverlay.windowManager).removeAllViews();
                // Each keyword becomes a chip whose click handler carries its own bean; the chip
                // group is the binding's windowManager view, re-read for each chip.
                for (HotSearchListBean bean : (List<HotSearchListBean>) it) {
                    SearchActivity searchActivity2 = activity;
                    GuideOverlay chipBinding = searchActivity2.binding;
                    if (chipBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView addChip = searchActivity2.addChip(bean.getKeyword(), new HotSearchClickHandler(searchActivity2, 18, bean));
                    ((ChipGroup) chipBinding.windowManager).addView(addChip);
                }
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            case 1: {
                // The Unit argument carries no data; its arrival replaces the row with one chip
                // showing the no-keyword text, whose click launches a new request through
                // SearchViewModelProvider kind 0.
                Unit it = (Unit) object;
                SearchActivity searchActivity = activity;
                GuideOverlay guideOverlay = searchActivity.binding;
                if (guideOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ChipGroup) guideOverlay.windowManager).removeAllViews();
                SearchActivity searchActivity2 = activity;
                GuideOverlay chipBinding = searchActivity2.binding;
                if (chipBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String str = searchActivity2.getString(R.string.search_no_keyword);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                TextView addChip = searchActivity2.addChip(str, new SearchViewModelProvider(searchActivity2, 0));
                ((ChipGroup) chipBinding.windowManager).addView(addChip);
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            case 2: {
                List filterConfig = (List) object;
                List list = CollectionsKt.emptyList();
                if (filterConfig == null) {
                    filterConfig = list;
                }
                // Linear search for the first FilterIndexBean whose key is classId; later
                // duplicates are ignored and no match leaves classFilter null.
                Iterator it = filterConfig.iterator();
                Object classFilter;
                while (true) {
                    if (!it.hasNext()) {
                        classFilter = null;
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((FilterIndexBean) next).getKey(), "classId")) {
                        classFilter = next;
                        break;
                    }
                }
                SearchActivity searchActivity = activity;
                FilterIndexBean filterIndexBean = (FilterIndexBean) classFilter;
                List classOptions = null;
                if (filterIndexBean != null) {
                    classOptions = filterIndexBean.getOptions();
                }
                // A missing classId filter and a filter with null options both fall back to the
                // empty list.
                if (classOptions != null) {
                    list = classOptions;
                }
                ArrayList arrayList = new ArrayList();
                for (Object option : list) {
                    // Options whose value is blank are dropped; values "3", " " and "7" leave two
                    // options.
                    if (!StringsKt.isBlank(((FilterOptionBean) option).getValue())) {
                        arrayList.add(option);
                    }
                }
                List<FilterOptionBean> options = arrayList;
                // Each kept option becomes a (label, value) pair in its original order, in a list
                // sized to the filtered count.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (FilterOptionBean bean2 : options) {
                    arrayList2.add(new Pair(bean2.getLabel(), bean2.getValue()));
                }
                searchActivity.renderHistoryChips(arrayList2);
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            case 3: {
                SearchPage it = (SearchPage) object;
                SearchActivity searchActivity = activity;
                SeriesDetailViewModel viewModel = searchActivity.getViewModel();
                // The reply is applied only if its ticket equals the ViewModel's current one and
                // hasResults is set, and then only if keyword and page also match the activity;
                // otherwise it is ignored and searchPending is left unchanged.
                if (it.ticket.equals((Ticket2) viewModel.castCache.current) && searchActivity.hasResults) {
                    Ticket2 ticket = it.ticket;
                    if (Intrinsics.areEqual(ticket.keyword, searchActivity.lastKeyword)) {
                        int page = ticket.page;
                        if (page == searchActivity.page) {
                            // The pending flag is cleared only for the reply that is actually
                            // applied.
                            searchActivity.searchPending = false;
                            BasePageResponse basePageResponse = it.page;
                            // A null page response or null rows gives an empty item list, and the
                            // total then falls back to 0.
                            List rows = basePageResponse != null ? basePageResponse.getRows() : null;
                            List items = rows != null ? rows : CollectionsKt.emptyList();

                            PageStateController pageStateController = searchActivity.contentState;
                            if (pageStateController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contentState");
                                throw null;
                            }

                            // The content state is set to the empty-search message with no retry
                            // action on every applied page.
                            pageStateController.showError(R.string.empty_search, null);
                            int total;
                            if (basePageResponse != null) {
                                total = basePageResponse.getTotal();
                            } else {
                                total = 0;
                            }
                            // resultOffset receives the reported total, and it is the bound that
                            // loaded items are compared against for load-more below.
                            searchActivity.resultOffset = total;
                            MetadataHelper metadataHelper = searchActivity.resultHeaderBinding;
                            if (metadataHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resultHeaderBinding");
                                throw null;
                            }

                            String string = searchActivity.getString(R.string.search_result_count, Integer.valueOf(total));
                            ((TextView) metadataHelper.second).setText(string);
                            // Page 1 replaces the adapter contents; any later page appends to
                            // them.
                            if (searchActivity.page == 1) {
                                searchActivity.getAdapter().setList(items);
                            } else {
                                searchActivity.getAdapter().addData(items);
                            }

                            // Advances past the page just received, so the next load-more request
                            // and the next staleness check both expect page + 1.
                            searchActivity.page = page + 1;

                            // A full page with fewer loaded than the total means more pages may follow
                            if (items.size() >= 20 && searchActivity.getAdapter().getData().size() < searchActivity.resultOffset) {
                                // Example: 20 items received with 40 loaded of a total of 95 keeps
                                // load-more open; 12 items, or 100 loaded of a total of 100, ends
                                // it.
                                searchActivity.getAdapter().getLoadMoreModule().loadMoreComplete();
                            } else {
                                searchActivity.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                            }
                        }
                    }
                }
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            case 4: {
                SearchFailure searchFailure = (SearchFailure) object;
                SearchActivity searchActivity = activity;
                SeriesDetailViewModel viewModel2 = searchActivity.getViewModel();
                // Same staleness checks as kind 3, so a failure for an older ticket, keyword or
                // page is ignored.
                if (searchFailure.ticket.equals((Ticket2) viewModel2.castCache.current) && searchActivity.hasResults) {
                    Ticket2 ticket = searchFailure.ticket;
                    if (Intrinsics.areEqual(ticket.keyword, searchActivity.lastKeyword)) {
                        int currentPage = searchActivity.page;
                        if (ticket.page == currentPage) {
                            searchActivity.searchPending = false;

                            // A first-page failure shows the load-failed text in the header and a
                            // load-failed content state whose retry runs SearchViewModelProvider
                            // kind 1; a later-page failure only marks load-more as failed and
                            // toasts the message when it isn't blank.
                            if (currentPage == 1) {
                                MetadataHelper header = searchActivity.resultHeaderBinding;
                                if (header != null) {
                                    ((TextView) header.second).setText(R.string.state_load_failed);

                                    PageStateController state = searchActivity.contentState;
                                    if (state == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("contentState");
                                        throw null;
                                    }
                                    state.showError(R.string.state_load_failed, new SearchViewModelProvider(searchActivity, 1));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("resultHeaderBinding");
                                    throw null;
                                }
                            } else {
                                searchActivity.getAdapter().getLoadMoreModule().loadMoreFail();
                                String msg = searchFailure.message;
                                if (!StringsKt.isBlank(msg)) {
                                    NovelUtilKt.showToast(msg);
                                }
                            }
                        }
                    }
                }
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            case 5: {
                String it = (String) object;
                Intrinsics.checkNotNullParameter(it, "it");
                SearchActivity searchActivity = activity;
                // Opens the reader with the given id in the novel_id extra; the id is not checked
                // here.
                Intent intent = new Intent(searchActivity, NovelReaderActivity.class).putExtra("novel_id", it);
                searchActivity.startActivity(intent);
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
            default: {
                String it = (String) object;
                Intrinsics.checkNotNullParameter(it, "id");
                // Finds the first book in the adapter's current list whose series id equals the
                // given id; an id not in the list does nothing.
                app.adapter.NovelBookAdapter novelAdapter = activity.novelAdapter;
                if (novelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("novelAdapter");
                    throw null;
                }
                Iterable currentList = novelAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                Object match = null;
                Iterator iterator = currentList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((NovelBook) next).getSeriesId(), it)) {
                        match = next;
                        break;
                    }
                }
                NovelBook book = (NovelBook) match;
                if (book != null) {
                    // A buy dialog already held is dismissed before a new one is made, and the new
                    // one replaces dialogHandle, so the field tracks one dialog at a time.
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog = activity.dialogHandle;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SearchActivity searchActivity = activity;
                    // The buy dialog's callback is a kind 5 handler, so the id it reports opens
                    // NovelReaderActivity.
                    com.google.android.material.bottomsheet.BottomSheetDialog buyDialog = PurchaseDialogs.createBuyDialog(searchActivity, book, new SearchResultHandler(searchActivity, 5));
                    searchActivity.dialogHandle = buyDialog;
                }
                Unit unitResult = Unit.INSTANCE;
                return unitResult;
            }
        }
    }
}
