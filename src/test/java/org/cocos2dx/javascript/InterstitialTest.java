/*
 * Checks the interstitial's cycle. A ready interstitial shows in a Dialog, its dismissal reaches
 * the script, and the next one is already loaded. A show with none ready waits for the load and
 * then shows. The tests cover the ready one being hidden, a second show before the next arrives,
 * and a load that failed on an empty id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialTest extends LaunchedApp
{
    @Test
    public void aReadyInterstitialShowsAndItsDismissalTellsTheScript()
    {
        TTSDK.showInteractionAd();
        // getLatestDialog gives the Dialog shown last, here the stub's Dialog holding the ad.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        shown.dismiss();
        settle();
        // Dismissing the Dialog makes the stub call onAdDismiss; the script call it leads to is
        // read back from the bridge's log.
        assertEquals(List.of("cc.logic_main.onInteractionAdSuc()"), scripts());

        // The next one was preloaded as the first showed; hiding it closes it.
        TTSDK.showInteractionAd();
        Dialog next = ShadowDialog.getLatestDialog();
        // A different Dialog proves a fresh ad was shown, not the first one again.
        assertNotSame(shown, next);
        assertTrue(next.isShowing());
        TTSDK.hideInteractionAd();
        settle();
        assertFalse(next.isShowing());
        // Closing through hideInteractionAd adds no script call, unlike the user's dismissal
        // above.
        assertEquals(1, scripts().size());
    }

    @Test
    public void oneAskedForAfterTheReadyOneWasHiddenIsLoadedAgain()
    {
        TTSDK.hideInteractionAd();
        // The hide dropped the ad loaded at the start, so this show has nothing ready and must
        // load first.
        TTSDK.showInteractionAd();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneAskedForBeforeItIsReadyShowsWhenItRenders()
    {
        TTSDK.showInteractionAd();
        Dialog first = ShadowDialog.getLatestDialog();
        TTSDK.showInteractionAd();
        // Still the first Dialog: the second show found no ready ad and waits.
        assertSame(first, ShadowDialog.getLatestDialog());

        settle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneAskedForAfterALoadErrorIsLoadedAgain()
    {
        // The ad loaded at the start still shows, but the next load, made with the empty id, fails
        // in the stub.
        TTSDK.setInteractionID("");
        TTSDK.showInteractionAd();
        Dialog first = ShadowDialog.getLatestDialog();
        settle();

        TTSDK.setInteractionID("interaction");
        TTSDK.showInteractionAd();
        // After the failed load nothing is ready, so the show loads again with the restored id and
        // shows once settle lets it arrive.
        assertSame(first, ShadowDialog.getLatestDialog());
        settle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
