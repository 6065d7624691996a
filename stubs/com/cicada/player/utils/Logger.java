// Stand-in for the Aliyun player SDK's logger (com.cicada.player), which no registry serves: the
// stand-in player logs nothing, so these settings change nothing.
package com.cicada.player.utils;

import android.content.Context;

public class Logger {
    public enum LogLevel { AF_LOG_LEVEL_NONE }

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance(Context context) { return INSTANCE; }
    public void enableConsoleLog(boolean enable) {}
    public void setLogLevel(LogLevel level) {}
}
