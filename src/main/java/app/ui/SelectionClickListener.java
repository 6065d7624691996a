/*
 * Click handler for the history screen's selection controls, chosen by kind. Kind 0 toggles
 * selection mode, kind 1 selects or clears all valid ids, and any other kind opens the delete
 * confirmation. The mode toggle and select-all do nothing while isSelectionLocked is set, and
 * every path calls the tracking helper before returning. The confirm dialog hands the current
 * session and a snapshot of the selected ids to DeleteConfirmListener.
 */
package app.ui;

import com.talvatro.erwofm.R;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvatro.erwofm.network.bean.PlayRecordsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.bookshelf.NovelSession;
import app.comment.ButtonColorListener;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import java.util.regex.Pattern;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryFragment fragment;

    public SelectionClickListener(HistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            HistoryFragment historyFragment = this.fragment;
            if (historyFragment.isSelectionLocked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Entering or leaving the mode always starts from an empty selection.
            historyFragment.isSelectionMode = !historyFragment.isSelectionMode;
            historyFragment.selectedIds.clear();
            historyFragment.updateUi();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i != 1) {
            HistoryFragment historyFragment2 = this.fragment;
            NovelSession novelSession = historyFragment2.currentUser;
            if (novelSession != null) {
                // A copied list, so changes to selectedIds while the dialog is open do not change
                // what gets deleted or the count shown.
                List list = CollectionsKt.toList(historyFragment2.selectedIds);
                // Requires a current session, no pending delete, no load in progress, and at least
                // one selected id; otherwise the click only tracks.
                if (novelSession.isCurrent() && !historyFragment2.isSelectionLocked && !historyFragment2.isLoading && (!list.isEmpty())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(historyFragment2.requireContext());
                    builder.setTitle(R.string.action_delete);
                    String string = historyFragment2.getString(R.string.history_delete_message, Integer.valueOf(list.size()));
                    builder.setMessage(string);
                    builder.setNegativeButton(R.string.action_cancel, null);
                    builder.setPositiveButton(R.string.action_delete, new DeleteConfirmListener(novelSession, historyFragment2, list));
                    AlertDialog create = builder.create();
                    create.setOnShowListener(new ButtonColorListener(create));
                    create.show();
                    // The fragment keeps the dialog reference.
                    historyFragment2.dialog = create;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            HistoryFragment historyFragment3 = this.fragment;
            if (historyFragment3.isSelectionLocked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Iterable<PlayRecordsBean> iterable = historyFragment3.adapter.getItems();
            ArrayList arrayList = new ArrayList();
            for (PlayRecordsBean playRecordsBean : iterable) {
                String seriesId = playRecordsBean.getSeriesId();
                // Accepts only a positive decimal of 1 to 19 digits with no leading zero: "42" is
                // kept; "042", "0", "abc" and null are dropped.
                Boolean valueOf = seriesId != null ? Boolean.valueOf(Pattern.compile("[1-9][0-9]{0,18}").matcher(seriesId).matches()) : null;
                // toLongOrNull also drops 19-digit values above the long range, such as
                // "9999999999999999999".
                String str = (valueOf == null || !valueOf.booleanValue() || StringsKt.toLongOrNull(seriesId) == null) ? null : seriesId;
                if (str != null) {
                    arrayList.add(str);
                }
            }
            // The set collapses rows that share a series id.
            Set set = CollectionsKt.toSet(arrayList);
            // If every valid id is already selected, the press clears the selection, including ids
            // not in the current items. An empty set also counts as all selected, so it clears
            // too.
            if (historyFragment3.selectedIds.containsAll(set)) {
                historyFragment3.selectedIds.clear();
            } else {
                historyFragment3.selectedIds.addAll(set);
            }
            historyFragment3.updateUi();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
