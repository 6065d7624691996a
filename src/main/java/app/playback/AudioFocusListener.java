/*
 * Forwards AudioManager focus changes to the playback handler held by host, as message 12 with the
 * focus change in arg1.
 */
package app.playback;

import android.media.AudioManager;

import dialog.LoadingDialog;

import util.Logger;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final LoadingDialog host;

    public AudioFocusListener(LoadingDialog host) {
        this.host = host;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The raw focus code is logged before it is handed on; arg2 is sent as 0.
        Logger.debug("OnAudioFocusChangeListener", focusChange + "---");
        // 12: 音频焦点变化消息
        ((PlaybackHandler) host.logoOrList).obtainMessage(12, focusChange, 0).sendToTarget();
    }
}
