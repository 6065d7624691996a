/*
 * Handles the confirm button of the history delete dialog. If the session captured when the dialog
 * was built is still current, it locks selection, redraws, and starts a delete job through the
 * fragment's SeriesDetailViewModel, unless that model's held job is still active. Ids are
 * deduplicated and each must parse to a positive long, and the login token must not be blank;
 * otherwise no job is launched and the lock is released straight away. When a job is launched the
 * lock stays set; SelectionCallback's delete-result branch clears it. The tracking helper is
 * called on every click, whether or not a request went out.
 */
package app.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.api.requests.ErrorSignalAction;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.UserActionCoroutine;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import app.math.AppHelper;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Session captured when the dialog opened; if the user switched accounts since, isCurrent
     * fails and the click does nothing except tracking.
     */
    public final NovelSession session;
    public final HistoryFragment fragment;
    /**
     * Raw selected ids as strings, snapshotted when the dialog was built; may hold values that are
     * not numbers.
     */
    public final List ids;

    public DeleteConfirmListener(NovelSession novelSession, HistoryFragment historyFragment, List list) {
        this.session = novelSession;
        this.fragment = historyFragment;
        this.ids = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NovelSession novelSession = this.session;
        HistoryFragment historyFragment = this.fragment;
        List<String> list = this.ids;
        // A stale session skips everything below, including the lock, so no delete runs for an
        // account that is no longer active.
        if (novelSession.isCurrent()) {
            // Locking before the launch makes selection toggles, select-all and the mode switch
            // ignore input while the delete is pending.
            historyFragment.isSelectionLocked = true;
            historyFragment.updateUi();
            SeriesDetailViewModel viewModel = historyFragment.getViewModel();
            // The job is read before any launch so the check at the end can tell whether a new job
            // replaced it.
            Job job = viewModel.sourcesJob;
            // Sends nothing for an empty id list, or while the held delete job is still active.
            if ((job == null || !job.isActive()) && !list.isEmpty()) {
                NovelSession currentSession = NovelUtilKt.currentSession();
                // A blank token launches nothing and falls through to the unlock below.
                if (!StringsKt.isBlank(currentSession.token)) {
                    // Example: ["12","12","7"] becomes ["12","7"], then [12, 7]; both sizes are 2,
                    // so the delete is sent.
                    Iterable copyOf = CollectionsKt.distinct(list);
                    ArrayList arrayList = new ArrayList();
                    Iterator it = copyOf.iterator();
                    while (it.hasNext()) {
                        Long parseLongOrNull = StringsKt.toLongOrNull((String) it.next());
                        // Zero and negative numbers are dropped just like text that does not
                        // parse, so "0" and "-5" both count as invalid.
                        Long l = (parseLongOrNull == null || parseLongOrNull.longValue() <= 0L) ? null : parseLongOrNull;
                        if (l != null) {
                            arrayList.add(l);
                        }
                    }
                    // All-or-nothing: ["12","abc"] gives one valid id against two distinct ids, so
                    // no request is made rather than deleting a partial set.
                    if (arrayList.size() == CollectionsKt.distinct(list).size()) {
                        // Storing the returned job in sourcesJob is what lets the active-job check
                        // above refuse a second delete while this one runs.
                        viewModel.sourcesJob = AppHelper.launchWithLoadingDefaults(viewModel, new UserActionCoroutine(currentSession, arrayList, null, 0), new ErrorSignalAction(currentSession, viewModel, 0), new ErrorSignalAction(currentSession, viewModel, 1), null, 20000L, 8);
                    }
                }
            }
            // Nothing was sent and no delete is running, so no result would unlock the selection.
            if (viewModel.sourcesJob == job && (job == null || !job.isActive())) {
                historyFragment.isSelectionLocked = false;
                historyFragment.updateUi();
            }
        }
        // Runs even when the session was stale, so every button press is reported.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
