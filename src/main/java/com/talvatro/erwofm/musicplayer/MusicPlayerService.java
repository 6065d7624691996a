package com.talvatro.erwofm.musicplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.MusicRepository;

import app.beans.TimeFlagBean;
import app.bookshelf.SessionTimer;
import app.bookshelf.UsageTracker;
import app.dispatch.MultiCallback;
import app.bookshelf.BitmapTarget;
import app.compat2.WindowCompat;
import app.playback.AliyunPlayerEngine;
import app.playback.AudioFocusListener;
import app.playback.HeadsetPlugReceiver;
import app.playback.MediaSessionController;
import app.playback.MusicServiceStub;
import app.playback.MusicServiceTask;
import app.playback.NotificationArtworkCallback;
import app.playback.PlaybackHandler;
import app.playback.PlatformHelper;
import app.playback.PlaybackState2;
import app.playback.PlayerActionReceiver;
import app.playback.RetryState;
import app.tasks2.ActionRunnable;
import core.ReflowTask;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The music service. It holds the play queue and plays it through AliyunPlayerEngine, whose
 * events PlaybackHandler handles on the player thread. Clients bind to MusicServiceStub; commands
 * come as "play"/"pause" from PlayerActionReceiver and the media session.
 */
public final class MusicPlayerService extends Service {
    public static MusicPlayerService instance;

    public final MusicServiceStub binder = new MusicServiceStub(this);
    public final PlayRequest playRequest = new PlayRequest();
    public final RetryState retryState = new RetryState();
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public List<Music> playQueue = new ArrayList<>();
    public final List<Music> originalQueue = new ArrayList<>();
    public int playingPos = -1;
    public Music currentMusic;
    public WatchDramaBean watchRecord;
    /** Where the next prepare starts, in ms; cleared once used. */
    public int resumePosition;
    public int duration;
    public boolean playing;
    public boolean active;
    public boolean liked;
    public boolean released;
    public boolean destroyed;
    public boolean queueCleared;
    public boolean resumeOnFocusGain;
    /** Set until the saved queue is restored (MusicServiceTask 1, then CoverOrServiceTask 0). */
    public boolean restorePending;
    /** A command that arrived while restorePending; handled once the restore is done. */
    public Intent pendingCommand;
    public Runnable pendingCheck;
    public PlaybackState2 playbackEvent = PlaybackState2.PAUSED;
    public Timer progressTimer;
    public HandlerThread playerThread;
    public PlaybackHandler handler;
    public Handler mainHandler;
    public AliyunPlayerEngine player;
    public PowerManager.WakeLock wakeLock;
    /** LoadingDialog kind 12 in its audio-focus role: AudioManager, listener and handler. */
    public LoadingDialog audioFocus;
    public MusicRepository musicRepository;
    public MediaSessionController mediaSessionHelper;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;
    public PlayerActionReceiver noisyReceiver;
    public PlayerActionReceiver commandReceiver;
    public HeadsetPlugReceiver headsetReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        active = true;
        mainHandler = new Handler(Looper.getMainLooper());
        playerThread = new HandlerThread("MusicPlayerThread");
        playerThread.start();
        handler = new PlaybackHandler(this, this, playerThread.getLooper());
        player = new AliyunPlayerEngine(this, this);
        player.handler = handler;
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicPlayerService");
        wakeLock.setReferenceCounted(false);
        audioFocus = new LoadingDialog(12);
        audioFocus.dialogOrView = getSystemService(Context.AUDIO_SERVICE);
        audioFocus.logoOrList = handler;
        audioFocus.contextRef = new AudioFocusListener(audioFocus);
        musicRepository = new MusicRepository(ProjectApplication.database.musicDao());
        mediaSessionHelper = new MediaSessionController(binder, this, handler);
        // The first commit's playback channel (PlatformHelper, API 26+): no sound, lights, vibration or badge.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = PlatformHelper.createPlaybackChannel(getString(R.string.app_name));
            PlatformHelper.disableSound(channel);
            PlatformHelper.disableLights(channel);
            PlatformHelper.disableVibration(channel);
            PlatformHelper.disableBadge(channel);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        notificationBuilder = new NotificationCompat.Builder(this, "music_tianju_playback_v2")
                .setSmallIcon(getApplicationInfo().icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(launch == null ? null : PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        IntentFilter noisy = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        noisy.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ContextCompat.registerReceiver(this, noisyReceiver = new PlayerActionReceiver(0, this), noisy, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter commands = new IntentFilter("play");
        commands.addAction("pause");
        ContextCompat.registerReceiver(this, commandReceiver = new PlayerActionReceiver(1, this), commands, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, headsetReceiver = new HeadsetPlugReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The sleep timer (SessionTimer) calls back here whenever it is set or cleared.
        SessionTimer.listener = sleepTimerSet;
        sleepTimerSet.run();
        // The saved queue is read off the main thread; commands wait for it in pendingCommand.
        restorePending = true;
        runInBackground(new MusicServiceTask(this, 1));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (restorePending) pendingCommand = intent;
            else handleCommand(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        active = false;
        destroyed = true;
        released = true;
        persistProgress();
        mainHandler.removeCallbacks(sleepTimerEnd);
        mainHandler.removeCallbacks(playTimeTick);
        if (SessionTimer.listener == sleepTimerSet) SessionTimer.listener = null;
        unregisterReceiver(noisyReceiver);
        unregisterReceiver(commandReceiver);
        unregisterReceiver(headsetReceiver);
        if (progressTimer != null) progressTimer.cancel();
        player.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        playerThread.quitSafely();
        mediaSessionHelper.session.release();
        releaseWakeLock();
        executor.shutdown();
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        instance = null;
        super.onDestroy();
    }

    // ── commands ─────────────────────────────────────────────────────────────

    public void handleCommand(Intent intent) {
        handleCommand(intent.getAction());
    }

    public void handleCommand(String command) {
        if ("play".equals(command)) play(true);
        else if ("pause".equals(command)) pause();
    }

    /** ActionRunnable kind 5 posts a command here. */
    public void handleMessage(String command) {
        handleCommand(command);
    }

    /** IndexedActionRunnable kind 1 posts a queue index here. */
    public void handleIndex(int position) {
        playAt(position);
    }

    public void handleAudioBecomingNoisy() {
        pause();
    }

    // ── queue ────────────────────────────────────────────────────────────────

    public void setPlayQueue(List<Music> queue, int position, String type) {
        // A queue set by a client replaces the saved one, so a restore that ends later is dropped.
        restorePending = false;
        playQueue = new ArrayList<>(queue);
        originalQueue.clear();
        originalQueue.addAll(queue);
        queueCleared = false;
        notifyChange("com.talvatro.music_lake.play_queue_change");
        playAt(position);
    }

    /** Plays music from the queue; a track not in it is appended first. */
    public void playMusic(Music music) {
        int index = playQueue.indexOf(music);
        if (index < 0) {
            playQueue.add(music);
            index = playQueue.size() - 1;
            notifyChange("com.talvatro.music_lake.play_queue_change");
        }
        playAt(index);
    }

    public void playAt(int position) {
        if (position < 0 || position >= playQueue.size()) return;
        playingPos = position;
        currentMusic = playQueue.get(position);
        resumePosition = 0;
        retryState.retryCount = 0;
        prepareCurrent(false);
        notifyChange("com.talvatro.music_lake.metachanged");
    }

    /** The next track; at the end of the queue a finished track stops playback. */
    public void next(boolean fromCompletion) {
        if (playingPos + 1 < playQueue.size()) {
            playAt(playingPos + 1);
        } else if (fromCompletion) {
            playRequest.clear();
            updatePlayingState(false);
            setPlaybackState(PlaybackState2.PAUSED);
        }
    }

    public void previous() {
        if (playingPos > 0) playAt(playingPos - 1);
    }

    public void clearQueue() {
        stop();
        playQueue.clear();
        originalQueue.clear();
        playingPos = -1;
        currentMusic = null;
        mediaSessionHelper.updateMetadata(null);
        runInBackground(new MusicServiceTask(this, 0));
    }

    // ── playback ─────────────────────────────────────────────────────────────

    /**
     * Loads currentMusic into the player from resumePosition. A restored track (restoring true)
     * is only prepared; otherwise it starts once prepared (PlaybackHandler message 8).
     */
    public void prepareCurrent(boolean restoring) {
        Music music = currentMusic;
        if (music == null) return;
        playRequest.requestId++;
        playRequest.playWhenReady = !restoring;
        duration = (int) music.getDuration();
        setPlaybackState(PlaybackState2.PREPARING);
        player.playUrl(music.getUri(), resumePosition);
        resumePosition = 0;
    }

    /** Starts or resumes the current track; requestFocus is false when focus was just regained. */
    public void play(boolean requestFocus) {
        if (currentMusic == null || requestFocus && !audioFocus.requestAudioFocus2()) return;
        playRequest.playWhenReady = true;
        if (player.prepared) {
            player.startPlayback();
            onPlayStarted(true);
        } else if (!player.sourceSet) {
            resumePosition = (int) getPosition();
            prepareCurrent(false);
        }
    }

    /** Called once the player starts; a fresh start (resumed false) also republishes metadata. */
    public void onPlayStarted(boolean resumed) {
        wakeLock.acquire();
        if (!resumed) mediaSessionHelper.updateMetadata(currentMusic);
        setPlaybackState(PlaybackState2.PLAYING);
        updatePlayingState(true);
    }

    public void pause() {
        playRequest.clear();
        player.pause();
        setPlaybackState(PlaybackState2.PAUSED);
        updatePlayingState(false);
        runInBackground(new MusicServiceTask(this, 5));
    }

    public void pausePlayback() {
        pause();
    }

    public void stop() {
        playRequest.clear();
        player.stopPlayback();
        setPlaybackState(PlaybackState2.PAUSED);
        updatePlayingState(false);
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }

    public void stopPlayback() {
        stop();
    }

    public void resetPlayer() {
        player.stopPlayback();
        updatePlayingState(false);
    }

    public void seekTo(long position, boolean pending) {
        player.seekState.position = position;
        // A pending seek, or one before the source is prepared, is done by message 8.
        if (pending || !player.prepared) return;
        player.seekState.seekTarget = position;
        player.player.seekTo(position);
        notifyProgress(false);
    }

    /** The end of a track (messages 2 and 4); with the sleep timer set to this episode, playback stops here. */
    public static void handleCompletion(MusicPlayerService service) {
        service.runInBackground(new MusicServiceTask(service, 5));
        service.postToMain(new Runnable() {
            @Override public void run() {
                String stopAfter = SessionTimer.pendingMessage;
                if (stopAfter != null && service.currentMusic != null && stopAfter.equals(service.currentMusic.getMid())) {
                    SessionTimer.startTimer(0, "0");
                    service.playRequest.clear();
                    service.updatePlayingState(false);
                    service.setPlaybackState(PlaybackState2.PAUSED);
                    return;
                }
                service.next(true);
            }
        });
    }

    /** The sleep timer ran out: playback pauses and the timer is cleared. */
    public final Runnable sleepTimerEnd = new Runnable() {
        @Override public void run() {
            SessionTimer.startTimer(0, "0");
            pause();
        }
    };

    /** SessionTimer.listener: schedules sleepTimerEnd at the timer's end (elapsed-realtime clock). */
    public final Runnable sleepTimerSet = new Runnable() {
        @Override public void run() {
            mainHandler.removeCallbacks(sleepTimerEnd);
            Long end = SessionTimer.timer.endTime;
            if (end != null) mainHandler.postDelayed(sleepTimerEnd, Math.max(0L, end - SystemClock.elapsedRealtime()));
        }
    };

    /**
     * Message 5: the source failed. While playback is wanted, it is prepared again from the last
     * position after each delay of RetryState.RETRY_DELAYS; after the last one it is an error.
     */
    public static void handleStop(MusicPlayerService service) {
        RetryState retry = service.retryState;
        if (service.playRequest.playWhenReady && retry.retryCount < RetryState.RETRY_DELAYS.length) {
            service.setPlaybackState(PlaybackState2.RETRYING);
            service.resumePosition = (int) service.getPosition();
            service.handler.postDelayed(new Runnable() {
                @Override public void run() { if (service.playRequest.playWhenReady) service.prepareCurrent(false); }
            }, RetryState.RETRY_DELAYS[retry.retryCount++]);
            return;
        }
        service.playRequest.clear();
        service.setPlaybackState(PlaybackState2.ERROR);
        service.updatePlayingState(false);
    }

    // ── state ────────────────────────────────────────────────────────────────

    public void setPlaybackState(PlaybackState2 state) {
        playbackEvent = state;
        notifyState("com.talvatro.music_lake.play_state");
    }

    public void updatePlayingState(boolean playing) {
        this.playing = playing;
        // Listening time is counted (UsageTracker) and the play-time callback ticks only while a
        // track plays.
        mainHandler.removeCallbacks(playTimeTick);
        if (playing) {
            UsageTracker.start();
            mainHandler.postDelayed(playTimeTick, PLAY_TIME_TICK_MS);
        } else {
            UsageTracker.stop();
            releaseWakeLock();
        }
        notifyState("com.talvatro.music_lake.play_state");
        runInBackground(new MusicServiceTask(this, 3));
    }

    /** ActionRunnable kind 6 posts the playing state here. */
    public void updatePlayState(Boolean playing) {
        updatePlayingState(playing);
    }

    public void refreshPlaybackState() {
        notifyState("com.talvatro.music_lake.play_state");
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void notifyChange(String what) {
        sendBroadcast(new Intent(what).setPackage(getPackageName()));
        if ("com.talvatro.music_lake.metachanged".equals(what)) {
            mediaSessionHelper.updateMetadata(currentMusic);
            postToMain(new ReflowTask(11, currentMusic));
            runInBackground(new MusicServiceTask(this, 3));
        } else {
            runInBackground(new MusicServiceTask(this, 0));
        }
    }

    public void notifyState(String what) {
        sendBroadcast(new Intent(what).setPackage(getPackageName()));
        mediaSessionHelper.updatePlaybackState();
        ProjectApplication.viewModel.getPlayStateEvents().postValue(new TimeFlagBean(getPosition(), playing));
    }

    /** A new position; durationChanged also republishes the metadata with the new duration. */
    public void notifyProgress(boolean durationChanged) {
        if (durationChanged) mediaSessionHelper.updateMetadata(currentMusic);
        ProjectApplication.viewModel.getProgressEvents().postValue(new TimeFlagBean(getPosition(), playing));
    }

    public long getPosition() {
        return player.seekState.position;
    }

    public long currentPosition() {
        return getPosition();
    }

    public long getDuration() {
        return duration;
    }

    public long durationMs() {
        return getDuration();
    }

    public float getSpeed() {
        return player.speed;
    }

    public float playbackSpeed() {
        return getSpeed();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return player.prepared;
    }

    public boolean isSeeking() {
        return player.seekState.seekTarget != null;
    }

    public PlaybackState2 getState() {
        return playbackEvent;
    }

    /** The text for a failed or retrying track, 0 otherwise. */
    public int getErrorMessageRes() {
        if (playbackEvent == PlaybackState2.ERROR) return R.string.music_status_error;
        return playbackEvent == PlaybackState2.RETRYING ? R.string.music_status_retrying : 0;
    }

    /** As getErrorMessageRes, plus a loading text while preparing or buffering. */
    public int statusTextRes() {
        if (playbackEvent == PlaybackState2.PREPARING || playbackEvent == PlaybackState2.BUFFERING) return R.string.music_status_loading;
        return getErrorMessageRes();
    }

    // ── threads ──────────────────────────────────────────────────────────────

    public void runInBackground(Runnable task) {
        if (!executor.isShutdown()) executor.execute(task);
    }

    /** Runs task on the main thread, unless the service is destroyed by then (ActionRunnable 4). */
    public void postToMain(Runnable task) {
        mainHandler.post(new ActionRunnable(this, 4, task));
    }

    public void releaseWakeLock() {
        if (wakeLock.isHeld()) wakeLock.release();
    }

    // ── persistence (background) ─────────────────────────────────────────────

    /** Saves the queue and the queue index. */
    public void savePlayState() {
        List<Music> queue = new ArrayList<>(playQueue);
        ProjectApplication.database.musicDao().deleteAllMusics();
        ProjectApplication.database.musicDao().insertMusics(queue);
        preferences().edit().putInt("PlayPosition", playingPos).apply();
    }

    /** Saves the position of the current track, read back by the restore, and the user's watch record. */
    public void persistProgress() {
        preferences().edit().putLong("position", getPosition()).putInt("PlayPosition", playingPos).apply();
        saveWatchRecord();
    }

    public void reloadPlayQueue() {
        final List<Music> queue = ProjectApplication.database.musicDao().getAllMusics();
        postToMain(new Runnable() {
            @Override public void run() {
                playQueue = new ArrayList<>(queue);
                notifyChange("com.talvatro.music_lake.play_queue_change");
            }
        });
    }

    /** The stored duration of music: its watch record's total, else its own. */
    public long loadDuration(Music music) {
        WatchDramaBean record = findWatchRecord(music);
        return record != null && record.getTotalTime() != null ? record.getTotalTime() : music.getDuration();
    }

    /** The user's watch record of this episode of the series, or null. */
    public static WatchDramaBean findWatchRecord(Music music) {
        if (music.getAlbumId() == null || music.getMid() == null) return null;
        String userId = preferences().getString("useId", "");
        return ProjectApplication.database.watchDramaDao().findByDramaIds(userId, music.getAlbumId(), music.getMid());
    }

    public static SharedPreferences preferences() {
        Context context = ProjectApplication.instance.getApplicationContext();
        return context.getSharedPreferences("tianjv_" + context.getPackageName(), 0);
    }

    // ── notification ─────────────────────────────────────────────────────────

    /** Rebuilds the notification for the current track and loads its artwork. */
    public void refreshNotification() {
        final Music music = currentMusic;
        if (music == null) return;
        String action = playing ? "pause" : "play";
        PendingIntent toggle = PendingIntent.getBroadcast(this, 0, new Intent(action).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentTitle(music.getTitle()).setContentText(music.getArtist()).clearActions()
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, action, toggle);
        notification = notificationBuilder.build();
        applyNotification(notification);
        postNotification(notification);
        postToMain(new Runnable() {
            @Override public void run() {
                Glide.with(getApplicationContext()).asBitmap().load(music.getCoverBig()).into(new BitmapTarget(new NotificationArtworkCallback(MusicPlayerService.this, music)));
            }
        });
    }

    /** In the foreground while playing; a paused track keeps its notification. */
    public void applyNotification(Notification notification) {
        if (!playing) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
        } else if (Build.VERSION.SDK_INT >= 29) {
            WindowCompat.startServiceForeground(this, notification);
        } else {
            startForeground(291, notification);
        }
    }

    public void postNotification(Notification notification) {
        NotificationManagerCompat.from(this).notify(291, notification);
    }

    /** Every PLAY_TIME_TICK_MS while playing: the play-time callback (MultiCallback) saves and reports the progress. */
    public static final long PLAY_TIME_TICK_MS = 10_000L;
    public final Runnable playTimeTick = new Runnable() {
        @Override public void run() {
            new MultiCallback().accept(getPosition());
            if (playing) mainHandler.postDelayed(this, PLAY_TIME_TICK_MS);
        }
    };

    /**
     * The current track's position as the user's watch record (the table findWatchRecord, the
     * restore, the mini player and the history read): one row per user, series and episode.
     */
    public void saveWatchRecord() {
        // Room answers no query on the main thread (onDestroy persists from there): the row is written on the worker.
        if (Looper.myLooper() == Looper.getMainLooper()) { runInBackground(this::saveWatchRecord); return; }
        Music music = currentMusic;
        String userId = preferences().getString("useId", "");
        if (music == null || music.getAlbumId() == null || music.getMid() == null || userId.isEmpty()) return;
        // The table has no unique index on the three ids, so the row of this episode is replaced by its id.
        WatchDramaBean old = findWatchRecord(music);
        WatchDramaBean record = new WatchDramaBean(old == null ? 0L : old.getId(), music.getAlbumId(), music.getAlbum(), music.getMusicDesc(), music.getCoverUri(), userId,
                music.getMid(), music.getTitle(), getPosition(), getDuration(), music.getTrackNumber(), System.currentTimeMillis());
        ProjectApplication.database.watchDramaDao().insertWatchDrama(record);
    }

    /** Saves the progress on each tick of the play-time callback (MultiCallback). */
    public final class ProgressUpdater {
        public void update() {
            runInBackground(new MusicServiceTask(MusicPlayerService.this, 5));
        }
    }
}
