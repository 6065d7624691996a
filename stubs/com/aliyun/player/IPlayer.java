// Stand-in for the Aliyun player SDK, which no registry serves: the listener interfaces of its
// player, with only the callbacks the app implements.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    interface OnPreparedListener { void onPrepared(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnStateChangedListener { void onStateChanged(int state); }
    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingEnd();
        void onLoadingProgress(int percent, float netSpeed);
    }
}
