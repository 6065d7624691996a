// Stand-in for the Aliyun player SDK, which no registry serves: the player settings the app sets;
// the stand-in player reads mPositionTimerIntervalMs.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mPositionTimerIntervalMs = 500;
    public boolean mDisableVideo;
    public boolean mEnableLocalCache;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
