/*
 * Finds, off the main thread, which episode of a series the signed-in user last watched, then
 * hands the result to the UI thread. run lets the body execute at most once, moving an atomic
 * state through running to completing or failed. It reads the saved episode id from the local
 * database and posts it, or any failure, to the main thread in a DispatchRunnable. selectEpisode
 * applies an id to the series detail screen. It picks the episode to select, then either resumes a
 * play that was waiting on a gate or honours a one-time auto_play intent extra.
 */
package app.ui.callbacks;

import android.content.Intent;

import core.DispatchRunnable;
import android.os.Handler;
import com.blankj.utilcode.util.ThreadUtils;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import app.bookshelf.NovelSession;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class EpisodeLoadTask implements Runnable {
    public final NovelSession session;
    public final SeriesDetails details;
    public final SeriesDetailActivity activity;
    public final List<SeriesEpisodeList> episodes;
    // 0 new, 1 running, 2 failed, 3 completing, 4 cancelled, 5 interrupted
    public final AtomicInteger state = new AtomicInteger(0);

    public EpisodeLoadTask(NovelSession session, SeriesDetails details, SeriesDetailActivity activity, List<SeriesEpisodeList> episodes) {
        this.session = session;
        this.details = details;
        this.activity = activity;
        this.episodes = episodes;
    }

    /**
     * Returns the saved episode id, or null when there is no user or no record. The user id is
     * localOwner with everything up to "user:" removed: "user:42" gives "42", and an owner without
     * "user:" is kept whole. The user's latest watch record wins if it belongs to this series.
     * Otherwise the per-series record is used.
     */
    public final String loadSavedPosition() {
        String storageKey = this.session.localOwner;
        String userId = storageKey != null ? StringsKt.substringAfter(storageKey, "user:", storageKey) : null;
        // A blank token discards the user even when localOwner is set, so nothing is read from the
        // database.
        if (StringsKt.isBlank(this.session.token)) {
            userId = null;
        }
        if (userId == null) {
            userId = "";
        }
        if (!StringsKt.isBlank(userId)) {
            // An uninitialised database throws here. Inside run, that lands in the Throwable
            // branch and the task is marked failed.
            AppDatabase appDatabase = ProjectApplication.database;
            if (appDatabase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("database");
                throw null;
            }
            WatchDramaBean latest = appDatabase.watchDramaDao().getLatestByUser(userId);
            String episodeId;
            // The latest record counts only if its drama id equals this series id and its episode
            // id is non-null. Anything else falls through to the per-series lookup.
            if (!(latest == null || !Intrinsics.areEqual(latest.getDramaId(), this.details.getSeriesVo().getSeriesId()) || (episodeId = latest.getDramaSeriesId()) == null)) {
                return episodeId;
            }
            AppDatabase appDatabase2 = ProjectApplication.database;
            if (appDatabase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("database");
                throw null;
            }
            WatchDramaBean saved = appDatabase2.watchDramaDao().findByDramaSeries(userId, this.details.getSeriesVo().getSeriesId());
            if (saved != null) {
                // This can still return null when the stored record has no episode id.
                return saved.getDramaSeriesId();
            }
        }
        return null;
    }

    public final void selectEpisode(String preferredId) {
        SeriesDetailActivity seriesDetailActivity = this.activity;
        // Results are ignored if the activity is finishing or destroyed, now shows a different
        // SeriesDetails object, or the session is no longer current. A late load then never
        // changes a newer screen.
        if (!seriesDetailActivity.isFinishing() && !seriesDetailActivity.isDestroyed() && seriesDetailActivity.seriesDetails == this.details && this.session.isCurrent()) {
            // preferredId is stored as the playing id even if no episode matches it.
            seriesDetailActivity.playingEpisodeId = preferredId;
            SeriesEpisodeList episode = null;
            // The first lookup uses this task's episode list. It matches the pending id if one is
            // set, and otherwise the already selected id.
            for (SeriesEpisodeList candidate : this.episodes) {
                String targetId = seriesDetailActivity.pendingEpisodeId;
                if (targetId == null) {
                    targetId = seriesDetailActivity.selectedEpisodeId;
                }
                if (Intrinsics.areEqual(candidate.getEpisodeId(), targetId)) {
                    episode = candidate;
                    break;
                }
            }
            // The fallback searches details.getEpisodes(), not this task's list. It tries
            // preferredId first, then the highest episode number. An empty list leaves episode
            // null.
            if (episode == null) {
                SeriesDetails details = this.details;
                Intrinsics.checkNotNullParameter(details, "details");
                List<SeriesEpisodeList> all = details.getEpisodes();
                if (all.isEmpty()) {
                    episode = null;
                } else {
                    if (preferredId != null && !StringsKt.isBlank(preferredId)) {
                        for (SeriesEpisodeList candidate : all) {
                            if (Intrinsics.areEqual(candidate.getEpisodeId(), preferredId)) {
                                episode = candidate;
                                break;
                            }
                        }
                    }
                    if (episode == null) {
                        // fall back to the highest-numbered episode, the first one on ties
                        Iterator<SeriesEpisodeList> iterator = all.iterator();
                        SeriesEpisodeList latest;
                        if (!iterator.hasNext()) {
                            latest = null;
                        } else {
                            latest = iterator.next();
                            int maxNumber = latest.getEpisodeNumber();
                            while (iterator.hasNext()) {
                                SeriesEpisodeList next = iterator.next();
                                int number = next.getEpisodeNumber();
                                // With numbers 2, 5, 3 the loop keeps 5. Strict less-than keeps
                                // the earlier entry on equal numbers.
                                if (maxNumber < number) {
                                    latest = next;
                                    maxNumber = number;
                                }
                            }
                        }
                        episode = latest;
                    }
                }
            }
            // episode may be null here when neither list yields a match.
            seriesDetailActivity.selectEpisode(episode);
            // A gated play is resumed once. The flag and pendingEpisodeId are cleared before
            // playing. The pending episode plays only if it is in this task's list. The return
            // skips the auto-play check.
            if (seriesDetailActivity.continueAfterGate) {
                seriesDetailActivity.continueAfterGate = false;
                String pendingId = seriesDetailActivity.pendingEpisodeId;
                seriesDetailActivity.pendingEpisodeId = null;
                SeriesEpisodeList target = null;
                for (SeriesEpisodeList candidate : this.episodes) {
                    if (Intrinsics.areEqual(candidate.getEpisodeId(), pendingId)) {
                        target = candidate;
                        break;
                    }
                }
                if (target != null) {
                    seriesDetailActivity.playEpisode(target);
                }
                return;
            }
            // autoPlayHandled makes the auto_play extra take effect at most once per activity.
            if (seriesDetailActivity.autoPlayHandled) {
                return;
            }
            Intent intent = seriesDetailActivity.getIntent();
            if (intent != null && intent.getBooleanExtra("auto_play", false)) {
                seriesDetailActivity.autoPlayHandled = true;
                // Plays whatever the activity holds as selectedEpisode at this point.
                seriesDetailActivity.playEpisode(seriesDetailActivity.selectedEpisode);
            }
        }
    }

    @Override
    public final void run() {
        // Only a task still in state 0 (new) runs. A second call, or a call after any other state
        // change, returns at once.
        if (!this.state.compareAndSet(0, 1)) {
            return;
        }
        Thread.currentThread();
        try {
            if (false) {
                throw new InterruptedException();
            }
            String episodeId = loadSavedPosition();
            // Delivery happens only when the task is still running. If the state changed during
            // the database read, the result is dropped.
            if (!this.state.compareAndSet(1, 3)) {
                return;
            }
            Handler deliver = ThreadUtils.getMainHandler();
            DispatchRunnable task = new DispatchRunnable(this, 14, episodeId);
            deliver.getClass();
            ThreadUtils.runOnUiThread(task);
        } catch (InterruptedException e) {
            this.state.compareAndSet(4, 5);
        } catch (Throwable t) {
            // A failure is reported to the UI thread only when the task was still running.
            // Otherwise it is discarded.
            if (!this.state.compareAndSet(1, 2)) {
                return;
            }
            Handler deliver = ThreadUtils.getMainHandler();
            DispatchRunnable task = new DispatchRunnable(this, t, 15, false);
            deliver.getClass();
            ThreadUtils.runOnUiThread(task);
        }
    }
}
