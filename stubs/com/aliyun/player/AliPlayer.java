// Stand-in for the Aliyun player SDK, which no registry serves. It decodes and plays nothing: a
// source set with prepare() reports prepared, start() runs a clock that reports the position every
// mPositionTimerIntervalMs as InfoCode.CurrentPosition, and completion once DURATION_MS has passed.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer {
    /** Length every source is given, since nothing is decoded. */
    public static final long DURATION_MS = 60_000;
    static final int IDLE = 0, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5, COMPLETION = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private int status = IDLE;
    private float speed = 1f;
    private long position;
    private long startedAt;
    private boolean startWhenPrepared;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnInfoListener onInfo;
    private IPlayer.OnSeekCompleteListener onSeekComplete;
    private IPlayer.OnStateChangedListener onStateChanged;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (status != STARTED) return;
            long now = currentPosition();
            if (now >= DURATION_MS) {
                position = DURATION_MS;
                setStatus(COMPLETION);
                if (onCompletion != null) onCompletion.onCompletion();
                return;
            }
            if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, now));
            handler.postDelayed(this, Math.max(10, config.mPositionTimerIntervalMs));
        }
    };

    public PlayerConfig getConfig() { return config; }
    public void setConfig(PlayerConfig config) { this.config = config; }
    public void setMaxAccurateSeekDelta(int delta) {}
    public void setTraceId(String traceId) {}
    public void enableHardwareDecoder(boolean enable) {}
    public void setVolume(float volume) {}

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { onCompletion = l; }
    public void setOnErrorListener(IPlayer.OnErrorListener l) {}
    public void setOnInfoListener(IPlayer.OnInfoListener l) { onInfo = l; }
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) { onStateChanged = l; }
    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {}

    public void setDataSource(UrlSource source) { this.source = source; }

    public void prepare() {
        if (source == null) return;
        handler.post(() -> {
            setStatus(PREPARED);
            if (onPrepared != null) onPrepared.onPrepared();
            if (startWhenPrepared) start();
        });
    }

    public void start() {
        startWhenPrepared = status == IDLE && source != null;
        if (status == STARTED || status == IDLE || status == STOPPED) return;
        if (status == COMPLETION) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setStatus(STARTED);
        handler.post(tick);
    }

    public void pause() {
        if (status != STARTED) return;
        position = currentPosition();
        setStatus(PAUSED);
    }

    public void stop() {
        position = currentPosition();
        handler.removeCallbacks(tick);
        setStatus(STOPPED);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        position = 0;
        status = IDLE;
        startWhenPrepared = false;
        onPrepared = null; onCompletion = null; onInfo = null; onSeekComplete = null; onStateChanged = null;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> { if (onSeekComplete != null) onSeekComplete.onSeekComplete(); });
    }

    public void setSpeed(float speed) {
        position = currentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() { return speed; }
    public long getDuration() { return status == IDLE ? 0 : DURATION_MS; }
    public int getPlayerStatus() { return status; }

    private long currentPosition() {
        if (status != STARTED) return position;
        return Math.min(DURATION_MS, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    private void setStatus(int status) {
        this.status = status;
        if (onStateChanged != null) onStateChanged.onStateChanged(status);
    }
}
