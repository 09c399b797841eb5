/*
 * Checks what the start leaves behind. The analytics and tracking settings carry the manifest's
 * channel, the ad SDK starts with the app's name, and feed and interstitial were loaded at launch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends LaunchedApp
{
    @Test
    public void startPassesTheManifestChannelOnAndPreloadsFeedAndInterstitial()
    {
        // Each stub logs its settings at start, so the first line of each tag holds what the start
        // passed in.
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.contains("channel official"));
        assertTrue(ShadowLog.getLogsForTag("Tracking").get(0).msg.contains("channel official"));
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").get(0).msg.contains("app name glcli"));

        // Both were loaded at the start, so they show at once, with nothing more to wait for.
        TTSDK.showFeed();
        // No settle before this check: one child right away proves the feed was loaded at launch.
        assertEquals(1, activity.getFrame().getChildCount());
        TTSDK.showInteractionAd();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // The null check keeps a missing Dialog from failing as an exception instead of an
        // assertion.
        assertTrue(interstitial != null && interstitial.isShowing());
    }
}
