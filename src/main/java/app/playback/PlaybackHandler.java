/*
 * Runs the player service's message loop on the given Looper. Player callbacks (completion, stop,
 * loading, buffering, prepared, progress) and audio focus changes arrive as messages and become
 * state changes, volume fades and play/pause decisions. The service is held weakly, while owner is
 * a strong reference whose playRequest, retryState, resumeOnFocusGain and mainHandler are read and
 * written here. Messages 13 and 14 re-post themselves every 10 ms to step fadeVolume down or up,
 * and focus messages start or cancel those loops.
 */
package app.playback;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.beans.PlayDramaTimeBean;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;

import core.ReflowTask;

import java.lang.ref.WeakReference;

/**
 * Handler that processes player and audio focus messages for the service.
 */
public final class PlaybackHandler extends Handler {

    /**
     * Held weakly so a queued message does not keep a dead service alive; handleMessage drops
     * messages once the reference is cleared.
     */
    public final WeakReference<MusicPlayerService> serviceRef;
    public final MusicPlayerService owner;

    // 淡入淡出时的当前音量
    public float fadeVolume = 1.0f;

    /**
     * owner and service are separate arguments: each message reads player state from the weak
     * service and request or retry state from owner.
     */
    public PlaybackHandler(MusicPlayerService owner, MusicPlayerService service, Looper looper) {
        super(looper);
        this.owner = owner;
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        var service = serviceRef.get();
        // Messages are also dropped once the service marks itself destroyed, even while it is
        // still reachable.
        if (service == null || service.destroyed) {
            return;
        }
        var audioPlayer = service.player;
        if (audioPlayer == null) {
            return;
        }

        // 回调带 arg1=sessionId，旧会话来的直接丢弃
        switch (msg.what) {
            case 8:
            case 17:
            case 18:
            case 5:
            case 2:
            case 4:
            case 16:
            case 7:
            case 19:
                // Player callbacks carry the player's sessionId in arg1, so one sent with arg1 3
                // after the player moved to session 4 is discarded. Codes 3 and 12 to 14 skip this
                // check.
                if (msg.arg1 != audioPlayer.sessionId) return;
                break;
        }

        // Every message is handled while holding serviceRef's monitor.
        synchronized (serviceRef) {
            switch (msg.what) {
                case 2:
                    // Codes 2 and 4 both end in handleCompletion.
                    MusicPlayerService.handleCompletion(service);
                    break;
                case 7:
                    Integer progress = (Integer) msg.obj;
                    this.owner.notifyState("com.talvatro.music_lake.play_state_loading");
                    break;
                case 5:
                    MusicPlayerService.handleStop(service);
                    break;
                case 3:
                    // Release only when held, since WakeLock.release on a reference-counted lock
                    // that is not held throws RuntimeException.
                    if (service.wakeLock.isHeld()) {
                        service.wakeLock.release();
                    }
                    break;
                case 4:
                    MusicPlayerService.handleCompletion(service);
                    break;
                case 17:
                    // Messages 17 and 18 are ignored unless playRequest.playWhenReady is set.
                    if (!this.owner.playRequest.playWhenReady) {
                        break;
                    }
                    // obj TRUE means buffering started; otherwise buffering ended, and playback
                    // restarts only if the player is prepared.
                    if (Boolean.TRUE.equals(msg.obj)) {
                        service.setPlaybackState(PlaybackState2.BUFFERING);
                    } else if (audioPlayer.prepared) {
                        audioPlayer.startPlayback();
                    }

                    break;
                case 18:
                    if (!this.owner.playRequest.playWhenReady) {
                        break;
                    }
                    // PLAYING is reported only when a source is set and the player is prepared.
                    if (audioPlayer.sourceSet && audioPlayer.prepared) {
                        service.setPlaybackState(PlaybackState2.PLAYING);
                    }
                    break;
                case 19:
                    service.notifyState("com.talvatro.music_lake.play_state");
                    break;
                case 8:
                    // 准备完成：更新时长、恢复待定位置，再决定播放或暂停
                    long duration2 = 0L;
                    // Duration is read only from a prepared player; 0 or a negative value leaves
                    // the stored duration and the track unchanged.
                    if (service.player != null) {
                        if (service.player.prepared) {
                            duration2 = service.player.player.getDuration();
                        }
                        if (duration2 > 0) {
                            // The duration is narrowed to int and stored on the service. The track
                            // is updated and saved and the main thread is told, then a forced
                            // progress update is sent.
                            service.duration = (int) duration2;
                            Music current = service.currentMusic;
                            if (current != null) {
                                current.setDuration(duration2);
                                service.musicRepository.update(current);
                                service.postToMain(new ReflowTask(11, service.currentMusic));
                                service.notifyProgress(true);
                            }
                        }
                    }
                    {
                        // -1 means not readable; an IllegalStateException while reading leaves it
                        // at -1 and skips the seek.
                        long position = -1L;
                        try {
                            position = service.player.seekState.position;
                        } catch (IllegalStateException ignored) {
                        }
                        // A pending position above 0 is re-applied through seekTo(..., false), and
                        // the position is read a second time for that call.
                        if (position > 0) {
                            long seekPosition = -1L;
                            try {
                                seekPosition = service.player.seekState.position;
                            } catch (IllegalStateException ignored) {
                            }
                            this.owner.seekTo(seekPosition, false);
                        }
                    }
                    // Prepare has three outcomes. If play was not requested, the player pauses. If
                    // focus is refused, the request is cleared, the player pauses and PAUSED is
                    // reported. Otherwise playback starts and owner is notified.
                    if (!this.owner.playRequest.playWhenReady) {
                        service.player.pause();
                    } else if (!service.audioFocus.requestAudioFocus2()) {
                        this.owner.playRequest.clear();
                        service.player.pause();
                        service.setPlaybackState(PlaybackState2.PAUSED);
                    } else {
                        service.player.startPlayback();
                        this.owner.onPlayStarted(false);
                    }
                    break;
                case 16:
                    PlayDramaTimeBean pauseInfo = (PlayDramaTimeBean) msg.obj;
                    // First progress while playing opens the window. Once 10000 ms have passed
                    // since lastRetryTime (window at 5000, now 15000), retryCount returns to 0,
                    // and lastRetryTime is not moved here.
                    if (service.playing) {
                        // 距离窗口起点超过 10 秒则重置重试次数
                        var retryState = this.owner.retryState;
                        long now = SystemClock.elapsedRealtime();
                        if (retryState.lastRetryTime == null) {
                            retryState.lastRetryTime = now;
                        }
                        if (now - retryState.lastRetryTime >= 10000L) {
                            retryState.retryCount = 0;
                        }
                    }
                    // 刷新章节时长
                    if (pauseInfo != null && pauseInfo.totalTime > 0) {
                        // The service, the track and the repository are updated only when the
                        // reported total differs from the stored int duration.
                        if (service.duration != (int) pauseInfo.totalTime) {
                            service.duration = (int) pauseInfo.totalTime;
                            if (service.currentMusic != null) {
                                service.currentMusic.setDuration(pauseInfo.totalTime);
                                service.musicRepository.update(service.currentMusic);
                            }
                        }
                    }
                    // Progress listeners hear nothing while paused.
                    if (service.playing) {
                        service.notifyProgress(false);
                    }
                    break;
                case 12:
                    // 音频焦点变化
                    switch (msg.arg1) {
                        case AudioManager.AUDIOFOCUS_GAIN -> {
                            // Focus regained while paused after a transient loss: volume drops to
                            // 0 and the service action is posted to the main thread. The break
                            // leaves the focus switch, so no fade-in is sent from this branch.
                            if (!service.playing && this.owner.resumeOnFocusGain) {
                                this.owner.resumeOnFocusGain = false;
                                fadeVolume = 0f;
                                try {
                                    audioPlayer.player.setVolume(fadeVolume);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.owner.mainHandler.post(new ServiceAction(service, 0));
                                break;
                            }
                            // Otherwise any running fade-out is cancelled and a fade-in toward
                            // full volume begins.
                            removeMessages(13);
                            sendEmptyMessage(14);
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                            // resumeOnFocusGain changes only when play was requested. It becomes
                            // true for a transient loss and false for a permanent one, so a later
                            // gain resumes only after a transient loss.
                            if (service.playRequest.playWhenReady) {
                                this.owner.resumeOnFocusGain = msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                            }
                            this.owner.mainHandler.post(new ServiceAction(service, 7));
                        }
                        // Ducking cancels any fade-in and starts a fade-out that stops at 0.2.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            removeMessages(14);
                            sendEmptyMessage(13);
                        }
                    }
                    break;
                case 13:
                    // 音量渐弱
                    fadeVolume -= .05f;
                    // Steps of 0.05 every 10 ms: from 1.0 it takes about 16 steps, roughly 160 ms,
                    // then the value is clamped to 0.2 so float drift cannot go lower.
                    if (fadeVolume > .2f) {
                        sendEmptyMessageDelayed(13, 10);
                    } else {
                        fadeVolume = .2f;
                    }
                    try {
                        audioPlayer.player.setVolume(fadeVolume);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    // 音量渐强
                    fadeVolume += .01f;
                    // Steps of 0.01 every 10 ms: from 0.2 this is about 80 steps (around 800 ms),
                    // from 0 about 100, then the value is clamped to exactly 1.0.
                    if (fadeVolume < 1.0f) {
                        sendEmptyMessageDelayed(14, 10);
                    } else {
                        fadeVolume = 1.0f;
                    }
                    try {
                        audioPlayer.player.setVolume(fadeVolume);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
