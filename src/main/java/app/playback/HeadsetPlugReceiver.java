/*
 * Logs whether a wired headset is plugged in when a broadcast carries a "state" extra; it changes
 * no playback state. The tracking helper is notified first for every broadcast.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import util.Logger;

/**
 * 记录有线耳机插入状态
 */
public final class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Broadcasts without the extra are ignored; a state of 1 logs true and any other value
        // logs false.
        if (intent != null && intent.hasExtra("state")) {
            Logger.debug("MusicPlayerService", "耳机插入状态 ：" + (intent.getExtras().getInt("state") == 1));
        }
    }
}
