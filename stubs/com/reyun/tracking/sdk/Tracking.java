package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the install tracking SDK: it sends nothing; it keeps the key and channel it was
 * started with and logs them.
 */
public class Tracking
{
    private static final String TAG = "Tracking";
    private static String appKey;
    private static String channelId;

    public static void initWithKeyAndChannelId(Context context, String key, String channel)
    {
        appKey = key;
        channelId = channel;
        Log.i(TAG, "init key " + appKey + ", channel " + channelId);
    }
}
