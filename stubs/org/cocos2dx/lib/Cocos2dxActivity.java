package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's activity, which hosts the game view and its GL thread. The engine
 * is not rebuilt here: there is no game view, and the work that the engine would queue on its GL
 * thread runs in order on the main looper.
 */
public class Cocos2dxActivity extends Activity
{
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable)
    {
        glThread.post(runnable);
    }
}
