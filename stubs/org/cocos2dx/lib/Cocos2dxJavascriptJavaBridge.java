package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's bridge to the game's script. There is no script engine here: the
 * script that would be run is logged under this class's name, so that its effect can be seen.
 */
public class Cocos2dxJavascriptJavaBridge
{
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script)
    {
        Log.i(TAG, script);
    }
}
