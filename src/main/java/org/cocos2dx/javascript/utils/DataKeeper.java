/*
 * Stores booleans in a private SharedPreferences file whose name the caller gives.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values in the SharedPreferences of the given name.
 */
public class DataKeeper
{
    private final SharedPreferences preferences;

    public DataKeeper(Context context, String name)
    {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value)
    {
        // apply changes memory at once; the disk write follows in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
