/*
 * Relays completion, error, info, prepared and seek-complete events from one player instance to
 * the engine. Any event whose token no longer matches the engine's sessionId is dropped, so a
 * replaced player cannot disturb the current one.
 */
package app.playback;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public final class PlayerEventForwarder
        implements IPlayer.OnCompletionListener,
                   IPlayer.OnErrorListener,
                   IPlayer.OnPreparedListener,
                   IPlayer.OnSeekCompleteListener,
                   IPlayer.OnInfoListener,
                   IPlayer.OnStateChangedListener {

    public final AliyunPlayerEngine player;
    public final int token;

    public PlayerEventForwarder(AliyunPlayerEngine player, int token) {
        this.player = player;
        this.token = token;
    }

    @Override
    public void onCompletion() {
        if (token == this.player.sessionId) this.player.onCompletion();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (token == this.player.sessionId) this.player.onError(errorInfo);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (token == this.player.sessionId) this.player.onInfo(infoBean);
    }

    @Override
    public void onPrepared() {
        if (token == this.player.sessionId) this.player.onPrepared();
    }

    @Override
    public void onSeekComplete() {
        if (token == this.player.sessionId) this.player.onSeekComplete();
    }

    @Override
    public void onStateChanged(int state) {
        // State changes are not forwarded directly. Only state code 3, while the engine is playing
        // with a seek pending, makes the engine send message 18 through sendMessage.
        if (token == this.player.sessionId && state == 3 && this.player.playing &&
                this.player.seekState.isSeekPending()) {
            this.player.sendMessage(18, null);
        }
    }
}
