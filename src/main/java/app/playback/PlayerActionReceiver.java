/*
 * The constructor's actionType fixes what this receiver does. Type 1 forwards player command
 * intents to the service. Type 0 reacts to audio becoming noisy or to a Bluetooth headset
 * disconnecting by calling handleAudioBecomingNoisy. Any other value reapplies day/night on an
 * AppCompatDelegate. Both service branches report the broadcast to the tracking helper first.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import util.Logger;

/**
 * actionType picks the branch and fixes what target must be: MusicPlayerService for 0 and 1,
 * AppCompatDelegate for any other value.
 */
public final class PlayerActionReceiver extends BroadcastReceiver {
    public final int actionType;
    public final Object target;

    public PlayerActionReceiver(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (actionType) {
            case 1 -> {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                Logger.info("MusicPlayerService", intent.getAction());
                // Intents flagged ACTION_IS_WIDGET are only logged; all others go to
                // handleCommand.
                if (!intent.getBooleanExtra("ACTION_IS_WIDGET", false)) {
                    var service = (MusicPlayerService) target;
                    service.handleCommand(intent);
                }
            }
            case 0 -> {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // 有线或蓝牙耳机断开时暂停播放
                if (!((MusicPlayerService) target).active) {
                    return;
                }
                // requireNonNull throws NullPointerException for an intent with no action.
                var action = java.util.Objects.requireNonNull(intent.getAction());
                switch (action) {
                    case android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                        var service = (MusicPlayerService) target;
                        Logger.debug("有线耳机插拔状态改变");
                        // Wired headphones: acts when playing or when playRequest.playWhenReady is set.
                        if (service.playing || service.playRequest.playWhenReady) {
                            service.handleAudioBecomingNoisy();
                        }
                    }
                    case android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        var service = (MusicPlayerService) target;
                        Logger.debug("蓝牙耳机插拔状态改变");
                        // This path acts only on STATE_DISCONNECTED while actually playing. A
                        // missing extra reads -1 and is ignored. A pending playWhenReady alone
                        // does not trigger it, unlike the wired case.
                        if (intent.getIntExtra(android.bluetooth.BluetoothHeadset.EXTRA_STATE, -1)
                                == android.bluetooth.BluetoothHeadset.STATE_DISCONNECTED && service.playing) {
                            service.handleAudioBecomingNoisy();
                        }
                    }
                    default -> {
                    }
                }
            }
            // This branch skips the tracking helper call.
            default -> {
                ((androidx.appcompat.app.AppCompatDelegate) target).applyDayNight();
            }
        }
    }
}
