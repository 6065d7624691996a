/*
 * Wraps one AliPlayer for audio-only playback and turns its callbacks into Handler messages for
 * the owning service. The constructor configures the player and its disk cache, and bindListeners
 * registers forwarders stamped with the current sessionId. playUrl and stopPlayback increase
 * sessionId and reset the player, and sendMessage copies sessionId into each message's arg1. The
 * control methods and the callbacks share the flags sourceSet, prepared and playing, plus
 * seekState: playUrl arms them, onPrepared marks the source ready and applies the stored speed,
 * and startPlayback or onSeekComplete start the player. Errors are reported once per song id, then
 * the engine stops and sends message 5.
 */
package app.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import app.beans.PlayDramaTimeBean;
import app.bookshelf.ReaderConstants;
import appcontext.AppContextHolder;
import core.ReflowTask;
import app.crash.ReportUploader;
import kotlin.text.StringsKt;
import app.util.Logger2;
import app.util.PlaybackSpeedStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class AliyunPlayerEngine implements
        IPlayer.OnErrorListener,
        IPlayer.OnCompletionListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnPreparedListener,
        IPlayer.OnInfoListener,
        IPlayer.OnSeekCompleteListener {
    /**
     * Incremented by playUrl and stopPlayback; read by bindListeners and sendMessage so callbacks
     * and messages carry the session they belong to.
     */
    public int sessionId;
    public final AliPlayer player;
    /**
     * Requested speed, seeded from ReaderConstants.scale; it is kept even before preparation so
     * onPrepared can apply it.
     */
    public float speed;
    /**
     * playUrl sets sourceSet and hasDataSource together from whether setDataSource and prepare
     * succeeded; stopPlayback clears hasDataSource first, but clears sourceSet only after reset
     * returns.
     */
    public boolean sourceSet = false;
    /**
     * True from onPrepared until the next playUrl, stopPlayback or onError; setPlaybackSpeed only
     * touches the player while it is true.
     */
    public boolean prepared = false;
    /**
     * Records whether audio is wanted; onSeekComplete uses it to decide whether to restart the
     * player after a seek.
     */
    public boolean playing;
    public final SeekState seekState;
    /**
     * May be null; sendMessage silently drops messages until it is assigned.
     */
    public Handler handler;
    /**
     * Held weakly so the engine does not keep the service alive; onError copes with a cleared
     * reference.
     */
    public final WeakReference<MusicPlayerService> serviceRef;
    public boolean hasDataSource;

    public AliyunPlayerEngine(MusicPlayerService playService, Context context) {
        this.seekState = new SeekState();
        this.speed = ReaderConstants.scale;
        this.serviceRef = new WeakReference<>(playService);
        // The player is built with the application instance; the passed context only chooses the
        // cache directory.
        player = AliPlayerFactory.createAliPlayer(ProjectApplication.instance);
        PlayerConfig config = player.getConfig();
        // Position reports every 100 ms drive the CurrentPosition branch of onInfo; video decoding
        // is off, network requests time out after 5000 ms and are retried up to 5 times.
        config.mPositionTimerIntervalMs = 100;
        config.mDisableVideo = true;
        config.mEnableLocalCache = true;
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 5;
        player.setConfig(config);
        // External cache storage is preferred, with internal cache as the fallback when
        // getExternalCacheDir returns null.
        File externalFilesDir = context.getExternalCacheDir();
        if (externalFilesDir == null) {
            externalFilesDir = context.getCacheDir();
        }
        String cacheDir = new File(externalFilesDir, "MusicCache").getAbsolutePath() + "/";

        // 缓存目录不存在时创建
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Enables the local cache with the size argument 30000000 in the MusicCache directory
        // created above.
        AliPlayerGlobalSettings.enableLocalCache(true, 30000000, cacheDir);

        AliPlayerGlobalSettings.setUseHttp2(false);
        player.setMaxAccurateSeekDelta(10000);

        // The trace id is the "useId" entry of the preferences file named after the package, or an
        // empty string when it is missing.
        Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
        SharedPreferences prefers = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
        String userId = prefers.getString("useId", "");

        player.setTraceId(userId);
        // Listeners are bound last, while sessionId is still 0.
        bindListeners();
    }


    /**
     * Registers a new forwarder for each callback type, and each one captures sessionId at call
     * time. playUrl calls this right after incrementing sessionId and resetting, so the new
     * source's callbacks carry the new id; stopPlayback does not rebind.
     */
    public final void bindListeners() {
        int sessionId = this.sessionId;
        this.player.setOnCompletionListener(new PlayerEventForwarder(this, sessionId));
        this.player.setOnErrorListener(new PlayerEventForwarder(this, sessionId));
        this.player.setOnPreparedListener(new PlayerEventForwarder(this, sessionId));
        this.player.setOnSeekCompleteListener(new PlayerEventForwarder(this, sessionId));
        this.player.setOnInfoListener(new PlayerEventForwarder(this, sessionId));
        this.player.setOnStateChangedListener(new PlayerEventForwarder(this, sessionId));
        // Loading callbacks go through a separate forwarder type.
        this.player.setOnLoadingStatusListener(new LoadingEventForwarder(this, sessionId));
    }

    /**
     * Leaves sessionId and seekState untouched, so a later startPlayback resumes the same source.
     */
    public final void pause() {
        Logger2.log("MusicPlayerEngine", "pause");
        this.playing = false;
        this.player.pause();
    }

    /**
     * Posts messageType with info as obj and the current sessionId as arg1; does nothing while
     * handler is null.
     */
    public final void sendMessage(int messageType, Object info) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        Message obtainMessage = handler.obtainMessage(messageType, info);
        obtainMessage.arg1 = this.sessionId;
        obtainMessage.sendToTarget();
    }

    public final void playUrl(String playUrl, long pos) {
        // The new session comes first, then reset and rebind, so the old source's listeners are
        // replaced before the new source loads.
        this.sessionId++;
        this.player.reset();
        bindListeners();
        this.playing = false;
        // Negative start positions are clamped to 0. A start at 0 leaves seekTarget null, while
        // pos 30000 gives position 30000 and seekTarget 30000.
        long position = kotlin.ranges.RangesKt.coerceAtLeast(pos, 0L);
        this.seekState.position = position;
        // hasSeek stays false until onPrepared, so onSeekComplete ignores any seek that completes
        // before preparation.
        this.seekState.hasSeek = false;
        this.seekState.seekTarget = position <= 0 ? null : position;
        this.prepared = false;
        boolean sourceOk = false;
        // A null or whitespace-only URL skips loading entirely and falls through to the failure
        // message.
        if (playUrl != null && !playUrl.trim().isEmpty()) {
            try {
                this.prepared = false;
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(playUrl);
                this.player.setDataSource(urlSource);
                // Preparation finishes in onPrepared, which sets prepared and sends message 8.
                this.player.prepare();
                sourceOk = true;
            } catch (Exception e) {
                Logger2.log("MusicPlayerEngine", "Exception:" + e.getMessage());
                e.printStackTrace();
                sourceOk = false;
            }

        }
        this.sourceSet = sourceOk;
        this.hasDataSource = sourceOk;
        // A blank URL and an exception from setDataSource or prepare both end here, with message 5
        // and no info object.
        if (!this.sourceSet) {
            this.sendMessage(5, null);
        }
    }

    /**
     * 倍速范围 0.5× ~ 3×，超出范围或 NaN 时返回 false
     */
    public final boolean setPlaybackSpeed(float speed) {
        // NaN is caught by Float.isNaN; for example 3.5 or 0.25 return false and leave speed
        // unchanged.
        if (Float.isNaN(speed) || speed < 0.5f || speed > 3.0f) {
            return false;
        }

        try {
            // Before preparation only the stored value changes, and onPrepared applies it later.
            if (this.prepared) {
                player.setSpeed(speed);
            }

            this.speed = speed;
            if (this.prepared) {
                Handler handler = this.handler;
                if (handler != null) {
                    // A SpeedSyncTask carrying the current session and speed runs one second
                    // later, and only when the player is prepared and a handler exists.
                    handler.postDelayed(new SpeedSyncTask(this, this.sessionId, speed), 1000L);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("MusicPlayerEngine", "setPlaySpeed: ", e);
            return false;
        }
    }

    /**
     * Always records that playback is wanted, but starts the player here only when
     * seekState.isSeekPending() is true. Otherwise onSeekComplete starts it, if a tracked seek
     * finishes while playing is still true.
     */
    public final void startPlayback() {
        Logger2.log("MusicPlayerEngine", "start");
        this.playing = true;
        SeekState seekState = this.seekState;
        if (seekState.isSeekPending()) {
            this.player.start();
        }
    }


    /**
     * Opens a new session, clears the seek state to position 0 with no target, and resets the
     * player; messages already sent keep the old session in arg1.
     */
    public final void stopPlayback() {
        Logger2.log("MusicPlayerEngine", "stop");
        this.sessionId++;
        this.playing = false;
        // coerceAtLeast(0, 0) is always 0, so seekTarget always becomes null here.
        long l = kotlin.ranges.RangesKt.coerceAtLeast(0L, 0L);
        this.seekState.position = l;
        this.seekState.hasSeek = false;
        this.seekState.seekTarget = l <= 0 ? null : l;
        this.hasDataSource = false;
        try {
            // If reset throws IllegalStateException, the exception is only printed, and sourceSet
            // and prepared keep their earlier values.
            this.player.reset();
            this.sourceSet = false;
            this.prepared = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCompletion() {
        Logger2.log("MusicPlayerEngine", "onCompletion");
        if (this.player != null) {
            // Completion is reported as message 2 with no info object.
            this.sendMessage(2, null);
        } else {
            MusicPlayerService mpService = this.serviceRef.get();
            mpService.wakeLock.acquire(30000L);
            this.sendMessage(4, null);
            this.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            Logger2.log("MusicPlayerEngine", "Music Server Error what: " + errorInfo.getCode() + " extra: " + errorInfo.getExtra());

            // 获取当前播放的歌曲信息
            MusicPlayerService mpService = this.serviceRef.get();
            // The service or its current song may be gone; missing ids become empty strings in the
            // report.
            Music currentSong = (mpService != null) ? mpService.currentMusic : null;

            String songId = (currentSong != null) ? currentSong.getMid() : null;
            String albumId = (currentSong != null) ? currentSong.getAlbumId() : null;

            String errCode = String.valueOf(errorInfo.getCode());
            String errorMsg = errorInfo.getMsg();
            String extra2 = errorInfo.getExtra();
            ExecutorService executor = ReportUploader.uploadExecutor;
            String reportKey = null;
            // A blank song id counts as missing, so errors for such songs are reported every time.
            if (songId != null && !StringsKt.isBlank(songId)) {
                reportKey = songId;
            }
            // 同一首只上报一次，没有 id 时每次都上报
            if (reportKey == null || ReportUploader.inFlight.add(reportKey)) {
                // The report holds the error code, message and extra, the song and album ids, the
                // stored user id and device details, with null strings replaced by empty ones.
                JSONObject object = new JSONObject();
                object.put("type", "ali_player_error");
                // timestamp and timeText come from two separate clock reads, so they can differ by
                // a few milliseconds.
                object.put("timestamp", System.currentTimeMillis());
                long currentTimeMillis = System.currentTimeMillis();
                String timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                        .format(new Date(currentTimeMillis));
                object.put("timeText", timeText);
                object.put("scene", "MusicPlayerByAliyunEngine.onError");
                object.put("errorCode", errCode);
                object.put("errorMsg", errorMsg == null ? "" : errorMsg);
                object.put("extra", extra2 == null ? "" : extra2);
                object.put("episodeId", songId == null ? "" : songId);
                object.put("seriesId", albumId == null ? "" : albumId);
                object.put("videoId", "");
                object.put("appVersionName", "1.2.2");
                object.put("appVersionCode", 122);
                ProjectApplication app = ProjectApplication.instance;
                Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                String userId = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0).getString("useId", "");
                object.put("userId", userId);
                String brand = Build.BRAND;
                object.put("deviceBrand", brand == null ? "" : brand);
                String model = Build.MODEL;
                object.put("deviceModel", model == null ? "" : model);
                String release = Build.VERSION.RELEASE;
                object.put("androidVersion", release != null ? release : "");
                object.put("sdkInt", Build.VERSION.SDK_INT);
                String json = object.toString();
                if (!StringsKt.isBlank(json)) {
                    // The upload runs on ReportUploader.uploadExecutor, not on this callback's
                    // thread.
                    ReportUploader.uploadExecutor.execute(new ReflowTask(13, json));
                }
            }

            // After reporting, the engine drops all readiness flags and stops the player, then
            // hands errorInfo to the handler as message 5.
            this.sourceSet = false;
            this.prepared = false;
            this.playing = false;
            this.player.stop();
            this.sendMessage(5, errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    @Override
    public final void onInfo(InfoBean infoBean) {

        infoBean.getCode();
        infoBean.getExtraMsg();
        infoBean.getExtraValue();
        // Position ticks arrive about every 100 ms under the constructor's config, and are ignored
        // unless seekState.isSeekPending() is true.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            long extraValue = infoBean.getExtraValue();
            SeekState seekState = this.seekState;
            if (!seekState.isSeekPending()) {
                return;
            }
            // Negative positions are stored as 0, but the LiveData receives the raw value cast to
            // int.
            seekState.position = kotlin.ranges.RangesKt.coerceAtLeast(extraValue, 0L);
            ProjectApplication.viewModel.getPlayProgress().postValue((int) extraValue);
            // Message 16 carries the position and the player's current duration.
            this.sendMessage(16, new PlayDramaTimeBean(extraValue, player.getDuration()));
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            infoBean.getExtraValue();
        }
        // When the player reports a switch to software decoding, hardware decoding is turned off
        // for this player.
        if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
            player.enableHardwareDecoder(false);
        }
    }

    @Override
    public final void onLoadingBegin() {
        // Message 17 carries TRUE when buffering starts and FALSE when it ends.
        this.sendMessage(17, Boolean.TRUE);
    }

    @Override
    public final void onLoadingEnd() {
        this.sendMessage(17, Boolean.FALSE);
        if (this.playing) {
            // Message 18 is sent only when playback is wanted, isSeekPending() is true and the
            // player status equals 3.
            if (!this.seekState.isSeekPending() || this.player.getPlayerStatus() != 3) {
                return;
            }
            this.sendMessage(18, null);
        }
    }

    @Override
    public final void onLoadingProgress(int percent, float netSpeed) {
        // percent is boxed into the message object; netSpeed is not forwarded.
        this.sendMessage(7, percent);
    }

    @Override
    public final void onPrepared() {
        Logger2.log("MusicPlayerEngine", "onPrepared");
        // A repeated onPrepared for the same source is ignored, so the speed is applied and
        // message 8 is sent once per playUrl.
        if (this.prepared) {
            return;
        }
        this.prepared = true;
        // From here on, onSeekComplete acts on a pending seekTarget.
        this.seekState.hasSeek = true;

        // 设置倍速失败时，以播放器当前倍速为准
        if (!setPlaybackSpeed(this.speed)) {
            // Example: a stored scale of 4.0 is rejected, so the player's own speed replaces both
            // this.speed and ReaderConstants.scale, and PlaybackSpeedStore.save persists it.
            ReaderConstants.scale = speed = player.getSpeed();
            PlaybackSpeedStore.save();
        }
        this.sendMessage(8, null);
    }

    @Override
    public final void onSeekComplete() {
        SeekState s = this.seekState;
        // Only a seek to a recorded target after preparation counts; the target is cleared first,
        // so a second completion does nothing.
        if (s.hasSeek && s.seekTarget != null) {
            s.seekTarget = null;
            if (this.playing) {
                this.player.start();
            }
            // LiveData.postValue delivers the flag to observers on the main thread, even when this
            // callback runs on another thread.
            ProjectApplication.viewModel.getSeekComplete().postValue(Boolean.TRUE);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
