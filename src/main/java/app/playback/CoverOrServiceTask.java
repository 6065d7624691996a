/*
 * Runnable holding six constructor values whose meaning depends on action. Action 0 finishes
 * restoring the music service on the main thread after MusicServiceTask case 1 read the queue from
 * the database. It installs the queue, current song, watch record and resume point, prepares and
 * seeks, broadcasts the changes, and replays any command that arrived during the restore. Any
 * other action sizes and loads a cover image in a list cell, but only while the cell still shows
 * the same URL at the same adapter position.
 */
package app.playback;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import app.adapter.ImageAspectAdapter;
import app.adapter.ListRatioCallback;
import app.bookshelf.AppHelper;
import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CoverOrServiceTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object payload;
    public final int index;
    public final Object item;
    public final Object extra;

    /**
     * Arguments come in the order target, payload, index, item, extra, with action last.
     */
    public CoverOrServiceTask(Object obj, Object obj2, int i, Object obj3, Object obj4, int i2) {
        this.action = i2;
        this.target = obj;
        this.payload = obj2;
        this.index = i;
        this.item = obj3;
        this.extra = obj4;
    }


    @Override
    public final void run() {
        Object extra = this.extra;
        Object item = this.item;
        Object payload = this.payload;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                MusicPlayerService mpService = (MusicPlayerService) obj;

                // restorePending makes the restore run at most once; it is cleared before any
                // work, so a second posted task returns at once.
                if (!mpService.restorePending) {
                    return;
                }
                mpService.restorePending = false;
                mpService.playQueue = (List) payload;
                mpService.playingPos = this.index;
                Music music = (Music) item;
                // With no song at the saved index, the queue is still installed and the
                // queue-change broadcast still goes out.
                if (music != null) {
                    mpService.currentMusic = music;
                    mpService.watchRecord = (WatchDramaBean) extra;

                    // 优先使用歌曲自带的进度，否则取观看记录中的进度
                    long time = music.progress;
                    // Example: progress 0 and a watch record time of 45000 give resumePosition
                    // 45000 and copy 45000 into music.progress.
                    if (time > 0) {
                        mpService.resumePosition = (int) time;
                    } else if (mpService.watchRecord != null && mpService.watchRecord.getCurrentPlayTime() != null && mpService.watchRecord.getCurrentPlayTime() > 0) {
                        mpService.resumePosition = mpService.watchRecord.getCurrentPlayTime().intValue();
                        music.progress = mpService.watchRecord.getCurrentPlayTime();
                    }
                    // Prepares the current song, then seeks to the "position" value from the
                    // package-named preferences, which defaults to 0.
                    mpService.prepareCurrent(true);
                    ProjectApplication app = ProjectApplication.instance;
                    Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                    SharedPreferences prefers = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
                    long pos = prefers.getLong("position", 0L);
                    mpService.seekTo(pos, true);
                    mpService.notifyChange("com.talvatro.music_lake.metachanged");
                }

                mpService.notifyChange("com.talvatro.music_lake.play_queue_change");
                // The pending command is cleared before it is handled, so anything handleCommand
                // stores in pendingCommand is not wiped afterwards.
                Intent intent = mpService.pendingCommand;
                mpService.pendingCommand = null;
                if (intent != null) {
                    mpService.handleCommand(intent);
                }
                return;
            default:
                ImageView coverView = (ImageView) obj;
                String coverUrl = (String) payload;
                BaseViewHolder holder = (BaseViewHolder) item;
                ImageAspectAdapter adapter = (ImageAspectAdapter) extra;

                // 视图未被复用且位置未变时才更新
                if (Intrinsics.areEqual(coverView.getTag(), coverUrl)) {
                    if (holder.getBindingAdapterPosition() == this.index) {
                        int width = coverView.getWidth();
                        // A width of 0 means the view is not laid out yet; the task returns rather
                        // than divide by zero.
                        if (width <= 0) {
                            return;
                        }

                        Resources resources = adapter.getContext().getResources();
                        int listResId = R.dimen.cover_fallback_height;
                        // The fallback ratio is the fallback height over the width; for example,
                        // 300 px on a 600 px wide view gives 0.5.
                        float f = (float) resources.getDimensionPixelSize(listResId) / width;

                        // A ratio cached from an earlier load takes precedence over the fallback
                        // ratio.
                        Float cachedRatio = (Float) adapter.ratioCache.get(coverUrl);

                        ImageAspectAdapter.applyAspectHeight(coverView, width, cachedRatio == null ? f : cachedRatio.floatValue(), f);
                        // With a known ratio the image is just loaded; without one,
                        // ListRatioCallback receives the view, URL, position, holder, fallback
                        // ratio, adapter and width for when the image arrives.
                        if (cachedRatio != null) {
                            AppHelper.loadImageWithOssProcessing(adapter.getContext(), coverView, coverUrl, 0);
                        } else {
                            AppHelper.loadImageWithListener(adapter.getContext(), coverView, coverUrl, 0, new ListRatioCallback(coverView, coverUrl, this.index, holder, f, adapter, width));
                        }
                    }
                }
                return;
        }
    }

}
