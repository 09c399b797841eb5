/*
 * Checks reward videos. A verified view reports the uuid the ad was loaded with. An unverified
 * close or a failed load reports failure. A show with nothing loaded starts a load and tells the
 * script nothing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RewardTest extends LaunchedApp
{
    private static final List<String> FAIL = List.of("cc.logic_main.onWatchVideoFail()");

    @Test
    public void aVerifiedViewReportsTheUuidOfItsLoad() throws Exception
    {
        TTSDK.setIDs("user1", "role1");
        settle();
        // The uuid is read after the load made by setIDs; the success call must quote this same
        // value.
        String uuid = (String) ttsdkField("ttUUID");

        TTSDK.showRewardAd();
        settle();
        assertEquals(List.of("cc.logic_main.onWatchVideoSuc('" + uuid + "')"), scripts());
    }

    @Test
    public void anUnverifiedCloseOrAFailedLoadReportsFailure()
    {
        // The request names no user, so the view is not verified.
        TTSDK.loadRewardAd();
        settle();
        TTSDK.showRewardAd();
        settle();
        // Only the failure call is expected, with no success before it.
        assertEquals(FAIL, scripts());

        // Clearing the log lets the second check see only what the failed load produced.
        ShadowLog.reset();
        // With an empty id the stub's load answers through onError.
        TTSDK.setRewardID("");
        TTSDK.loadRewardAd();
        settle();
        assertEquals(FAIL, scripts());
    }

    @Test
    public void aShowWithNoAdLoadedLoadsOneAndShowsNothing()
    {
        TTSDK.showRewardAd();
        settle();
        assertTrue(scripts().isEmpty());
        // The stub logs each request as load followed by the ad's kind, so this line proves a
        // reward video was asked for.
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").stream().anyMatch(item -> item.msg.startsWith("load reward video")));
    }
}
