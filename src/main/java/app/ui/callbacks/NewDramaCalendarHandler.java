/*
 * Handles the date list, page results and load errors of the new-drama calendar screen through one
 * function object, whose $kind is fixed at construction and selects the branch. Branch 0 filters
 * the dates, preselects today's tab and launches one loading coroutine per tab. It then resets
 * paging to page 1 and calls loadDramas. Branch 2 fills or extends the drama list and advances
 * pageNum, and the default branch handles failed loads. The branches share the activity's
 * selectedIndex, pageNum, adapters, load-more module and optional ComponentHolder.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.overlay.ComponentHolder;
import app.ui.model.CalendarDateTabUi;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.CalendarDateBean;
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

/**
 * Shared callback for the observers of {@link NewDramaCalendarActivity};
 * {@code $kind} selects which one this instance handles.
 */
public final class NewDramaCalendarHandler extends Lambda implements Function1 {
    /**
     * Selects the branch: 0 handles dates, 1 handles the load-more signal, 2 handles page results,
     * and any other value handles load errors.
     */
    public final int $kind;
    public final NewDramaCalendarActivity this$0;

    public NewDramaCalendarHandler(NewDramaCalendarActivity newDramaCalendarActivity, int i) {
        super(1);
        this.$kind = i;
        this.this$0 = newDramaCalendarActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                Unit unitResult = Unit.INSTANCE;
                NewDramaCalendarActivity newDramaCalendarActivity = this.this$0;
                List<CalendarDateBean> list = (List) obj;
                // A null date list is treated as empty.
                List dates = list == null ? EmptyList.INSTANCE : list;
                // Keep only the dates that carry a usable date value.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj7 : dates) {
                    CalendarDateBean calendarDateBean = (CalendarDateBean) obj7;
                    // A date is kept when at least one of paramDate and date is non-blank; an
                    // entry with both blank is dropped.
                    if (!StringsKt.isBlank(calendarDateBean.getParamDate()) || !StringsKt.isBlank(calendarDateBean.getDate())) {
                        arrayList2.add(obj7);
                    }
                }
                // With no usable dates, the footer is removed and both adapters are cleared, and
                // no loading starts.
                if (arrayList2.isEmpty()) {
                    ComponentHolder componentHolder = newDramaCalendarActivity.getComponentHolder();
                    if (componentHolder != null) {
                        componentHolder.removeFooter();
                    }
                    newDramaCalendarActivity.getDateAdapter().setList(EmptyList.INSTANCE);
                    newDramaCalendarActivity.getListAdapter().setList(EmptyList.INSTANCE);
                    return unitResult;
                }
                // Today's date is formatted as yyyy-MM-dd with the device default locale, to be
                // compared with each tab's paramDate, or with its date when paramDate is blank.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                // Preselect today's tab, or the first one when today is not listed.
                int i2;
                // Always true at this point, because the empty case returned above.
                if (true ^ arrayList2.isEmpty()) {
                    Iterator it = arrayList2.iterator();
                    int i4 = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i4 = -1;
                            break;
                        }
                        CalendarDateBean calendarDateBean2 = (CalendarDateBean) it.next();
                        String paramDate = calendarDateBean2.getParamDate();
                        if (StringsKt.isBlank(paramDate)) {
                            paramDate = calendarDateBean2.getDate();
                        }
                        if (Intrinsics.areEqual(paramDate, format)) {
                            break;
                        }
                        i4++;
                    }
                    Integer num;
                    // A miss falls back to index 0. For example, with dates [yesterday, today], i2
                    // is 1, and when neither matches today, i2 is 0.
                    if (i4 < 0) {
                        num = null;
                    } else {
                        num = Integer.valueOf(i4);
                    }
                    i2 = num != null ? num.intValue() : 0;
                } else {
                    i2 = 0;
                }
                // Builds one tab model per kept date, and only the tab at i2 is marked selected.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                int i5 = 0;
                for (Object obj8 : arrayList2) {
                    int i6 = i5 + 1;
                    // Guards against the index wrapping past Integer.MAX_VALUE.
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList3.add(new CalendarDateTabUi((CalendarDateBean) obj8, i5 == i2));
                    i5 = i6;
                }
                newDramaCalendarActivity.selectedIndex = i2;
                newDramaCalendarActivity.getDateAdapter().setList(arrayList3);
                // One loading task per date tab, all sharing the same limiter.
                Semaphore semaphore = SemaphoreKt.Semaphore(3, 0);
                Iterator it2 = arrayList3.iterator();
                int i7 = 0;
                while (it2.hasNext()) {
                    int i8 = i7 + 1;
                    if (i7 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    CalendarDateTabUi calendarDateTabUi = (CalendarDateTabUi) it2.next();
                    // Each task is launched in the activity's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed; it receives the shared semaphore, the tab
                    // index and the tab model.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(newDramaCalendarActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CalendarTabLoadTask(semaphore, newDramaCalendarActivity, i7, calendarDateTabUi, null));
                    i7 = i8;
                }
                com.talvatro.erwofm.databinding.ActivityNewDramaCalendarBinding activityNewDramaCalendarBinding = newDramaCalendarActivity.binding;
                if (activityNewDramaCalendarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) activityNewDramaCalendarBinding.rvDates).scrollToPosition(i2);
                // Paging is reset to page 1 and load-more is re-enabled before the first drama
                // load for the selected date.
                newDramaCalendarActivity.pageNum = 1;
                newDramaCalendarActivity.getListAdapter().getLoadMoreModule().setEnableLoadMore(true);
                newDramaCalendarActivity.loadDramas(true, false);
                return unitResult;
            case 1:
                Unit unitResult2 = Unit.INSTANCE;
                // The Unit payload carries no data; it only asks the holder, if any, to refresh
                // its load-more view.
                Unit unitResult3 = (Unit) obj;
                ComponentHolder componentHolder2 = this.this$0.getComponentHolder();
                if (componentHolder2 != null) {
                    componentHolder2.updateLoadMore();
                }
                return unitResult2;
            case 2:
                Unit unitResult4 = Unit.INSTANCE;
                CommentPageResult commentPageResult = (CommentPageResult) obj;
                com.talvatro.erwofm.databinding.ActivityNewDramaCalendarBinding activityNewDramaCalendarBinding2 = this.this$0.binding;
                if (activityNewDramaCalendarBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) activityNewDramaCalendarBinding2.refreshLayout).setRefreshing(false);
                int i9 = commentPageResult.request.page;
                BasePageResponse basePageResponse = (BasePageResponse) commentPageResult.data;
                ComponentHolder componentHolder3 = this.this$0.getComponentHolder();
                if (componentHolder3 != null) {
                    componentHolder3.removeFooter();
                }
                List rows = basePageResponse != null ? basePageResponse.getRows() : null;
                List pageItems = rows != null ? rows : EmptyList.INSTANCE;
                // Page 1 replaces the list, and later pages append to it; null data or null rows
                // become an empty page.
                if (i9 == 1) {
                    this.this$0.getListAdapter().setList(pageItems);
                } else {
                    this.this$0.getListAdapter().addData(pageItems);
                }
                // A short page means there is nothing more to load.
                if (pageItems.size() < 20) {
                    this.this$0.getListAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    this.this$0.getListAdapter().getLoadMoreModule().loadMoreComplete();
                }
                // The next page follows the request that answered, not the old pageNum; for
                // example, a reply to page 3 sets pageNum to 4.
                this.this$0.pageNum = i9 + 1;
                return unitResult4;
            default:
                Unit unitResult5 = Unit.INSTANCE;
                CommentLoadState commentLoadState = (CommentLoadState) obj;
                com.talvatro.erwofm.databinding.ActivityNewDramaCalendarBinding activityNewDramaCalendarBinding3 = this.this$0.binding;
                if (activityNewDramaCalendarBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) activityNewDramaCalendarBinding3.refreshLayout).setRefreshing(false);
                // A failure past page 1 marks load-more as failed, so it can be retried. A failed
                // first page disables load-more entirely and refreshes the holder's load-more
                // view.
                if (commentLoadState.request.page > 1) {
                    this.this$0.getListAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    this.this$0.getListAdapter().getLoadMoreModule().setEnableLoadMore(false);
                    ComponentHolder componentHolder4 = this.this$0.getComponentHolder();
                    if (componentHolder4 != null) {
                        componentHolder4.updateLoadMore();
                    }
                }
                return unitResult5;
        }
    }
}
