// Stand-in for the Aliyun player SDK, which no registry serves: its process-wide settings, which
// the stand-in player (it downloads nothing) has no use for.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {}
    public static void setUseHttp2(boolean use) {}
}
