/*
 * Checks the splash. A splash ad loaded by initSplashAd is laid in its wrapper by loadSplashAd.
 * Clicking it removes it and tells the script the splash finished. With no ad, the script hears
 * that at once, and openSplashAd sets a flag in the cocos_data preferences.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.bitgame.glcli.R;

import java.util.List;

import org.junit.Test;

public class SplashTest extends LaunchedApp
{
    @Test
    public void aLoadedSplashIsLaidInItsWrapperAndSkippingItTellsTheScript()
    {
        TTSDK.initSplashAd();
        settle();
        assertTrue(TTSDK.hasSplashAd());

        TTSDK.loadSplashAd();
        // loadSplashAd lays the wrapper right away, before any settle.
        assertEquals(1, activity.getFrame().getChildCount());
        ViewGroup wrapper = (ViewGroup) activity.getFrame().findViewById(R.id.splashad);
        assertEquals(1, wrapper.getChildCount());

        // The test clicks the splash's view to skip it.
        wrapper.getChildAt(0).performClick();
        settle();
        assertEquals(0, activity.getFrame().getChildCount());
        // Once skipped, the splash ad is gone, so hasSplashAd turns false.
        assertFalse(TTSDK.hasSplashAd());
        assertEquals(List.of("nativeData.onSplashFinish()"), scripts());
    }

    @Test
    public void withNoSplashAdTheScriptGoesOnAtOnce()
    {
        // initSplashAd was never called, so there is no ad to lay.
        TTSDK.loadSplashAd();
        settle();
        assertEquals(0, activity.getFrame().getChildCount());
        assertEquals(List.of("nativeData.onSplashFinish()"), scripts());
    }

    @Test
    public void openSplashAdIsKeptInThePreferences()
    {
        TTSDK.openSplashAd();
        // The flag is read straight from the preferences file, with false as the default, so only
        // a written true passes.
        assertTrue(activity.getSharedPreferences("cocos_data", Context.MODE_PRIVATE).getBoolean("splash_ad", false));
    }
}
