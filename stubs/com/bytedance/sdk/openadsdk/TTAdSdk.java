package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point. No ad network is reached: TTAdNative says what its ads do.
 */
public class TTAdSdk
{
    static final String TAG = "TTAdSdk";
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config)
    {
        manager = new TTAdManager();
        Log.i(TAG, "init app id " + config.appId + ", app name " + config.appName);
    }

    public static TTAdManager getAdManager()
    {
        return manager;
    }
}
