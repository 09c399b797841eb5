package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK: it sends nothing; it keeps the settings it was started with and
 * logs them.
 */
public class AppLog
{
    private static final String TAG = "AppLog";
    private static boolean enableLog;
    private static InitConfig config;

    public static void setEnableLog(boolean enable)
    {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig)
    {
        config = initConfig;
        Log.i(TAG, "init app id " + config.appId + ", channel " + config.channel + ", uri config "
                + config.uriConfig + ", play " + config.enablePlay + ", log " + enableLog);
    }
}
