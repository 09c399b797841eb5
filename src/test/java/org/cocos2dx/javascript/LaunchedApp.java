package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as the app starts, with TTSDK's shared state as a new process has it, and
 * reaches TTSDK as the game's script does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp
{
    private static Map<Field, Object> firstState;

    protected AppActivity activity;

    @Before
    public void launch() throws Exception
    {
        if (firstState == null) {
            firstState = new HashMap<>();
            for (Field field : TTSDK.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    firstState.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> entry : firstState.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        activity = Robolectric.setupActivity(AppActivity.class);
        settle();
    }

    /** Lets the ads that were asked for arrive, and the script's callbacks run. */
    protected static void settle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The scripts that TTSDK has had the engine run, in order. */
    protected static List<String> scripts()
    {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Calls one of TTSDK's static methods by name, as the engine's bridge does, private or not. */
    protected static void callTTSDK(String name, Object... args) throws Exception
    {
        for (Method method : TTSDK.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
