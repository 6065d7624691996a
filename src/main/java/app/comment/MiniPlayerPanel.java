/*
 * Drives a small now-playing bar that shows the current episode's title, cover, play state and
 * time text, and hides when no user is logged in or nothing with an album id is playing. The
 * constructor wires the click listeners and five LiveData observers, whose callbacks feed refresh,
 * updateTimeText, updatePlayButton and scheduleUpdate. Position and duration come from the player
 * first, then from fields cached per episode key, then from saved preferences. When none is known,
 * loadSeries starts a background load whose result is written back into the cache, and keys that
 * yielded nothing go into recentKeys.
 */
package app.comment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.adapter.LayoutChangeListener;
import app.api.requests.SeriesDetailViewModel;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;
import app.core.MusicService;
import app.core.SingletonHolder;
import app.playback.PlaybackController;
import app.tasks2.ActionRunnable;
import app.ui.callbacks.TaggedFunctionWrapper;
import app.ui.handlers.DelayedTaskRunnable;

import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import dialog.LoadingDialog;

import java.util.LinkedHashSet;
import kotlin.text.StringsKt;

public final class MiniPlayerPanel {
    public final FragmentActivity activity;
    public final SeriesDetailViewModel viewModel;
    public final LoadingDialog binding;
    /**
     * Checked by updatePlayButton, scheduleUpdate and updateVisibility; detach sets it false, and
     * while false the panel is kept hidden and no pulse animation runs.
     */
    public boolean attached;
    /**
     * Starts true; updateVisibility and scheduleUpdate require it as well as attached.
     */
    public boolean active;
    /**
     * Called with the new visibility only when setPanelVisible actually changes it.
     */
    public kotlin.jvm.functions.Function1 visibilityListener;
    /**
     * Null until the first setPanelVisible call, which lets that call skip the enter animation.
     */
    public Boolean shown;
    /**
     * Insertion-ordered keys whose load gave neither duration nor position; capped at 32 by
     * dropping the oldest, and loadSeries skips any key in it.
     */
    public final LinkedHashSet recentKeys;
    /**
     * Posted on the root view by scheduleUpdate and removed whenever the panel is hidden or
     * detached.
     */
    public final DelayedTaskRunnable updateRunnable;
    /**
     * Episode key in the "albumId|mid" form that cachedPosition and cachedDuration belong to;
     * refresh resets both to 0 when it sees a different key.
     */
    public String currentKey;
    public int cachedPosition;
    public int cachedDuration;
    /**
     * Key of a load in flight, set by loadSeries and cleared when its result arrives, so the same
     * key is not launched twice at once.
     */
    public String pendingKey;
    /**
     * Last cover URL given to the image loader, so an unchanged cover is not loaded again.
     */
    public String coverUrl;
    /**
     * Last drawn play state; null until the first updatePlayButton, which therefore never
     * animates.
     */
    public Boolean isPlaying;
    /**
     * Set by the episode-list button before requesting series info; the observers only show a
     * toast or popup while it is true and clear it on the first response.
     */
    public boolean loading;

    /**
     * Every observer is tied to lifecycleOwner, while the view model comes from the activity's
     * store, so panels in the same activity share one SeriesDetailViewModel.
     */
    public MiniPlayerPanel(FragmentActivity activity, LoadingDialog binding, LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.activity = activity;
        this.binding = binding;

        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // The fixed key "home-play-float" keeps this instance apart from any other
        // SeriesDetailViewModel in the same activity.
        this.viewModel = (SeriesDetailViewModel) new ViewModelProvider(store, factory,
                activity.getDefaultViewModelCreationExtras())
                .get("home-play-float", SeriesDetailViewModel.class);

        this.active = true;
        this.recentKeys = new LinkedHashSet();
        this.updateRunnable = new DelayedTaskRunnable(1, this);

        ConstraintLayout root = (ConstraintLayout) binding.dialogOrView;
        // Action codes: 0 for the whole bar opens the player screen, 1 toggles playback, 2 loads
        // and shows the episode list.
        root.setOnClickListener(new PanelClickListener(this, 0));

        ((ImageView) binding.subMessageView).setOnClickListener(new PanelClickListener(this, 1));
        ((ImageView) binding.messageView).setOnClickListener(new PanelClickListener(this, 2));

        Iterable views = kotlin.collections.CollectionsKt.listOf(new ImageView[]{
            (ImageView) binding.subMessageView,
            (ImageView) binding.messageView
        });
        // Both buttons are made focusable so they can take focus apart from the root, which has
        // its own click handler.
        for (Object obj : views) {
            ((View) obj).setFocusable(true);
        }

        root.addOnLayoutChangeListener(new LayoutChangeListener(views, 1, root));
        root.post(new ActionRunnable(root, 17, views));

        // The index given to each PanelLambda selects its branch: 0 and 1 answer the episode-list
        // request, 2 and 3 carry progress and play state, 4 refreshes on a track change.
        viewModel.searchStateLiveData.observe(lifecycleOwner,
            new TaggedFunctionWrapper(13, new PanelLambda(this, 0))
        );
        viewModel.searchLiveData.observe(lifecycleOwner,
            new TaggedFunctionWrapper(13, new PanelLambda(this, 1))
        );
        SingletonHolder.getEventViewModel().getProgressEvents().observe(lifecycleOwner,
            new TaggedFunctionWrapper(13, new PanelLambda(this, 2))
        );
        SingletonHolder.getEventViewModel().getPlayStateEvents().observe(lifecycleOwner,
            new TaggedFunctionWrapper(13, new PanelLambda(this, 3))
        );
        SingletonHolder.getEventViewModel().getMusicEvents().observe(lifecycleOwner,
            new TaggedFunctionWrapper(13, new PanelLambda(this, 4))
        );
    }

    /**
     * True if the local service instance exists and reports active, or if the playback controller
     * says it is playing; false when neither does.
     */
    public static boolean isMusicPlaying() {
        MusicPlayerService currentService = MusicPlayerService.instance;
        return currentService != null && currentService.active || PlaybackController.isPlaying();
    }

    /**
     * Joins album id and mid with '|', with null taken as empty; for albumId "A7" and a null mid
     * the key is "A7|". This key identifies one episode for the cache fields and recentKeys.
     */
    public static String buildKey(Music music) {
        StringBuilder sb = new StringBuilder();
        String albumId = music.getAlbumId();
        if (albumId == null) albumId = "";
        sb.append(albumId).append('|');
        String mid = music.getMid();
        if (mid == null) mid = "";
        sb.append(mid);
        return sb.toString();
    }

    /**
     * Starts at most one background load per episode key. It ignores blank album ids, keys whose
     * duration is already cached, keys in recentKeys and the key already pending.
     */
    public final void loadSeries(Music music) {
        String albumId = music.getAlbumId();
        if (albumId == null) albumId = "";
        if (StringsKt.isBlank(albumId)) return;

        String key = buildKey(music);
        if (kotlin.jvm.internal.Intrinsics.areEqual(currentKey, key) && cachedDuration > 0) return;
        if (recentKeys.contains(key) || kotlin.jvm.internal.Intrinsics.areEqual(pendingKey, key)) return;
        // Marked before launching, so a second call while the load runs returns at the check
        // above.
        pendingKey = key;

        // Runs on the IO dispatcher in the activity's lifecycle scope, so the work is cancelled
        // when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new LoadWatchProgress(this, music, key, null));
    }

    /**
     * Result of the watch-progress load for key: the in-flight mark is cleared; a load that found no
     * duration goes into recentKeys (the oldest dropped past 32) so it is not repeated, otherwise
     * the episode's duration and position are cached and the time text redrawn.
     */
    public final void loadCheckpoint(String key, int totalMs, int checkpointMs) {
        // The mark is cleared only if it still holds this key; a pending load for another key
        // keeps its own mark.
        if (kotlin.jvm.internal.Intrinsics.areEqual(pendingKey, key)) pendingKey = null;
        if (totalMs <= 0) {
            recentKeys.add(key);
            if (recentKeys.size() > 32) {
                // LinkedHashSet iterates in insertion order, so the first element is the oldest;
                // on reaching 33 entries one is removed, leaving 32.
                java.util.Iterator oldest = recentKeys.iterator();
                oldest.next();
                oldest.remove();
            }
            return;
        }
        currentKey = key;
        cachedDuration = totalMs;
        cachedPosition = checkpointMs;
        // Redraws with the new cache; a live player position still takes precedence inside
        // updateTimeText.
        updateTimeText(null);
    }

    /**
     * Stops the periodic update and cancels any animators stored under animator_list_tag on the
     * root and on the play button, so none keeps running after detaching.
     */
    public final void detach() {
        attached = false;
        ConstraintLayout root = (ConstraintLayout) binding.dialogOrView;
        root.removeCallbacks(updateRunnable);

        // Cancel a running animation on the root view.
        View rootView = (ConstraintLayout) binding.dialogOrView;
        Object rootTag = rootView.getTag(R.id.animator_list_tag);
        Animator rootAnimator = rootTag instanceof Animator ? (Animator) rootTag : null;
        if (rootAnimator != null) rootAnimator.cancel();

        // Cancel a running animation on the play/pause button.
        ImageView ivPlayPause = (ImageView) binding.subMessageView;
        Object pauseTag = ivPlayPause.getTag(R.id.animator_list_tag);
        Animator pauseAnimator = pauseTag instanceof Animator ? (Animator) pauseTag : null;
        if (pauseAnimator != null) pauseAnimator.cancel();
    }

    /**
     * Rebuilds the whole bar from PlaybackController's current music. Being logged out, having no
     * music or having a blank album id all hide the panel and drop the queued update.
     */
    public final void refresh() {
        SessionManager manager = SessionManager.instance;
        if (!SessionManager.isLoggedIn()) {
            ((ConstraintLayout) binding.dialogOrView).removeCallbacks(updateRunnable);
            setPanelVisible(false);
            return;
        }

        Music music = PlaybackController.getCurrentMusic();
        if (music != null) {
            String albumId = music.getAlbumId();
            if (albumId != null && !StringsKt.isBlank(albumId)) {
                String key = buildKey(music);
                // A new episode discards the previous episode's cached position and duration, so
                // those numbers are never shown for this one.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(currentKey, key)) {
                    cachedPosition = 0;
                    cachedDuration = 0;
                    currentKey = key;
                }

                // Title: the first non-blank of musicName and album, else title or "".
                String activeTitle = music.getMusicName();
                if (activeTitle == null || StringsKt.isBlank(activeTitle)) {
                    activeTitle = music.getAlbum();
                    if (activeTitle == null || StringsKt.isBlank(activeTitle)) {
                        activeTitle = music.getTitle();
                        if (activeTitle == null) activeTitle = "";
                    }
                }

                int episodeNum = music.getTrackNumber();
                // Track numbers below 1, such as 0, are shown as episode 1.
                if (episodeNum < 1) episodeNum = 1;

                String formatted = activity.getString(R.string.drama_mini_player_title_format, activeTitle, episodeNum);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
                TextView tvTitle = (TextView) binding.contextRef;
                // The title is set only when it differs, so repeated refresh calls with the same
                // episode leave the view untouched.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(tvTitle.getText(), formatted)) {
                    tvTitle.setText(formatted);
                }

                // Cover: coverSmall if not blank, else coverBig.
                String cover = music.getCoverSmall();
                // A blank coverSmall counts as missing, so coverBig is used instead; coverBig
                // itself may be null.
                if (cover != null && !StringsKt.isBlank(cover)) {
                    // cover is valid
                } else {
                    cover = null;
                }
                if (cover == null) cover = music.getCoverBig();

                // The image is loaded again only when the chosen URL differs from coverUrl.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(coverUrl, cover)) {
                    coverUrl = cover;
                    ImageView ivCover = (ImageView) binding.layout;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivCover, "ivCover");
                    AppHelper.loadImage(activity, ivCover, cover);
                }
                updateTimeText(null);
                updatePlayButton(null);
                // The texts and the button are drawn first, then a load may start for missing
                // progress data, and last comes visibility, which also schedules the periodic
                // update.
                loadSeries(music);
                updateVisibility();
                return;
            }
        }
        ((ConstraintLayout) binding.dialogOrView).removeCallbacks(updateRunnable);
        setPanelVisible(false);
    }

    /**
     * Draws the play/pause icon and its spoken label. The state comes from overridePlaying or from
     * isMusicPlaying, but whenever the local service instance exists, its playing field replaces
     * that value. Nothing is redrawn if the state equals isPlaying.
     */
    public final void updatePlayButton(Boolean overridePlaying) {
        boolean newPlaying;
        if (overridePlaying != null) {
            newPlaying = overridePlaying;
        } else {
            newPlaying = isMusicPlaying();
        }
        MusicPlayerService service = MusicPlayerService.instance;
        if (service != null) {
            newPlaying = service.playing; // actual playing state
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(isPlaying, newPlaying)) return;
        // Pulses only on a real change after the first draw and while attached; the initial null
        // state never animates.
        boolean animate = isPlaying != null && attached;
        isPlaying = newPlaying;
        ((ImageView) binding.subMessageView).setImageResource(newPlaying ? R.mipmap.mini_player_panel_sub_message_view_new_playing : R.mipmap.mini_player_panel_new_playing_sub_message_view_new_playing);
        String desc = newPlaying
            ? activity.getString(R.string.mini_player_pause)
            : activity.getString(R.string.mini_player_play);
        ((ImageView) binding.subMessageView).setContentDescription(desc);
        if (animate) {
            PurchaseDialogs.playPulseAnimation((View) binding.subMessageView);
        }
    }

    /**
     * Writes the position and duration text into the progress view, or the service's error string
     * instead. overridePosition is used only when positive; null or 0 falls back to the other
     * sources.
     */
    public final void updateTimeText(Integer overridePosition) {
        Music music = PlaybackController.getCurrentMusic();
        if (music == null) return;

        int serviceError;
        MusicPlayerService service2 = MusicPlayerService.instance;
        if (service2 != null) {
            serviceError = service2.getErrorMessageRes();
        } else {
            serviceError = 0;
        }

        // A non-zero error resource id from the service replaces the time text entirely and skips
        // all position and duration work.
        if (serviceError != 0) {
            TextView timeBadge = (TextView) binding.logoOrList;
            String restored = activity.getString(serviceError);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(timeBadge.getText(), restored)) {
                // The text is set by resource id; the getString result above serves only the
                // change check.
                timeBadge.setText(serviceError);
            }
            return;
        }

        // Position: the given one, else the player's, else the cached one of this episode,
        // else the saved one; when none is known the series data is loaded.
        int position;
        Integer check = overridePosition;
        if (check != null && check > 0) {
            position = check;
        } else {
            int currentPos = PlaybackController.getCurrentPosition();
            if (currentPos > 0) {
                position = currentPos;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(currentKey, buildKey(music))) {
                if (cachedPosition > 0) {
                    position = cachedPosition;
                } else {
                    ProjectApplication app = ProjectApplication.instance;
                    Context ctx = appcontext.AppContextHolder.getApplication().getApplicationContext();
                    // The saved position is read as a long from a preferences file named by a
                    // fixed prefix plus the package name, then cut to int; 0 means nothing was
                    // saved and starts a load.
                    SharedPreferences prefs = ctx.getSharedPreferences(new StringBuilder("tianjv_").append(ctx.getPackageName()).toString(), 0);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                    int restored = (int) prefs.getLong("position", 0L);
                    if (restored > 0) {
                        position = restored;
                    } else {
                        loadSeries(music);
                        position = 0;
                    }
                }
            } else {
                ProjectApplication app = ProjectApplication.instance;
                Context ctx = appcontext.AppContextHolder.getApplication().getApplicationContext();
                // The same saved-position read, reached when the cache belongs to another episode
                // and is ignored.
                SharedPreferences prefs = ctx.getSharedPreferences(new StringBuilder("tianjv_").append(ctx.getPackageName()).toString(), 0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                int restored = (int) prefs.getLong("position", 0L);
                if (restored > 0) {
                    position = restored;
                } else {
                    loadSeries(music);
                    position = 0;
                }
            }
        }

        // Duration: from the remote service if bound, else from the local service;
        // when that is not positive, from the music, else the cached one of this episode.
        int duration = 0;
        boolean fromRemote = false;
        // A RemoteException is only logged, leaving fromRemote false so the local service is asked
        // instead. A bound remote service that returns 0 still counts, and the later fallbacks
        // then apply.
        try {
            MusicService remote = PlaybackController.remoteService;
            if (remote != null) {
                duration = remote.getDuration();
                fromRemote = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (!fromRemote) {
            MusicPlayerService service = MusicPlayerService.instance;
            if (service != null) {
                duration = (int) service.getDuration();
            } else {
                duration = 0;
            }
        }
        // For example, with music duration 0 and no cached duration for this key, 0 is shown and
        // loadSeries is asked to fetch the value.
        if (duration <= 0) {
            long musicDuration = music.getDuration();
            if (musicDuration > 0) {
                duration = (int) musicDuration;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(currentKey, buildKey(music))) {
                if (cachedDuration > 0) {
                    duration = cachedDuration;
                } else {
                    loadSeries(music);
                    duration = 0;
                }
            } else {
                loadSeries(music);
                duration = 0;
            }
        }

        // Both values pass through formatDuration before being placed into the progress format
        // string.
        String progressStr = activity.getString(R.string.drama_mini_player_progress_format,
            NovelUtilKt.formatDuration(position), NovelUtilKt.formatDuration(duration));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressStr, "getString(...)");
        TextView tvProgress = (TextView) binding.logoOrList;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tvProgress.getText(), progressStr)) {
            tvProgress.setText(progressStr);
        }
    }

    /**
     * Applies visibility and notifies the listener only when the value changes. The first call
     * never animates; each later showing fades in from alpha 0 and slides up from the
     * mini_player_panel_margin offset. Every other case cancels the running animator on the root.
     */
    public final void setPanelVisible(boolean visible) {
        // shown is a Boolean, so areEqual compares it with the boxed argument, and the null check
        // lets the very first call through.
        if (shown != null && kotlin.jvm.internal.Intrinsics.areEqual(shown, visible)) return;
        boolean firstCall = shown == null;
        shown = visible;

        ConstraintLayout root = (ConstraintLayout) binding.dialogOrView;
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visibilityListener != null) {
            visibilityListener.invoke(visible);
        }
        ConstraintLayout rootView = (ConstraintLayout) binding.dialogOrView;
        if (visible && !firstCall) {
            // Animate in: root.alpha 0->1, translationY resource->0
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            PurchaseDialogs.cancelTagAnimator(rootView);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, View.ALPHA, new float[]{0.0f, 1.0f});
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, new float[]{
                rootView.getResources().getDimension(R.dimen.mini_player_panel_margin), 0f
            });
            // Both animators run as one set, with a duration taken from the tab_scale_duration
            // resource.
            PurchaseDialogs.runAnimatorSet(rootView, kotlin.collections.CollectionsKt.listOf(new ObjectAnimator[]{alphaAnim, translateAnim}),
                    R.integer.tab_scale_duration, new ViewResetAction(rootView, 2));
        } else {
            // Cancel existing animator
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            Object tag = rootView.getTag(R.id.animator_list_tag);
            Animator anim = tag instanceof Animator ? (Animator) tag : null;
            if (anim != null) anim.cancel();
        }
    }

    /**
     * Removes any queued update first, so at most one is pending, then posts it only when
     * attached, active, visible and music is playing.
     */
    public final void scheduleUpdate() {
        ConstraintLayout root = (ConstraintLayout) binding.dialogOrView;
        root.removeCallbacks(updateRunnable);
        if (attached) {
            ConstraintLayout root2 = (ConstraintLayout) binding.dialogOrView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            if (root2.getVisibility() == View.VISIBLE && active && isMusicPlaying()) {
                root2.post(updateRunnable);
            }
        }
    }

    /**
     * Shows the panel only when it is attached and active, a user is logged in and the current
     * music has a non-blank album id; showing it schedules the update, and hiding it removes the
     * update.
     */
    public final void updateVisibility() {
        Music music = PlaybackController.getCurrentMusic();
        boolean visible = false;
        if (attached && active) {
            SessionManager session = SessionManager.instance;
            boolean loggedIn = SessionManager.isLoggedIn();
            if (loggedIn && music != null) {
                String albumId = music.getAlbumId();
                if (albumId != null) {
                    if (!StringsKt.isBlank(albumId)) {
                        visible = true;
                    }
                }
            }
        }
        setPanelVisible(visible);
        if (visible) {
            scheduleUpdate();
        } else {
            ((ConstraintLayout) binding.dialogOrView).removeCallbacks(updateRunnable);
        }
    }
}
