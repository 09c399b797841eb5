/*
 * Checks how banner and feed ads sit in the activity's frame. An ad arrives only after settle, and
 * a second show while one is laid adds no other view. Hiding removes the view and readies the next
 * ad, so the following show lays it without waiting. It also checks the banner offset that
 * getPMSize sets and how the feed's button is labelled for each interaction type.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bitgame.glcli.R;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;

public class BannerFeedTest extends LaunchedApp
{
    @Test
    public void theBannerIsLaidAtTheBottomOnceLoadedAndHidingItPreloadsAnother()
    {
        RelativeLayout frame = activity.getFrame();
        TTSDK.showBanner();
        // The banner's load answers on the main looper a moment later, so nothing is laid until
        // settle.
        assertEquals(0, frame.getChildCount());
        settle();
        View banner = frame.getChildAt(0);
        assertEquals("banner ad", ((TextView) banner).getText().toString());
        // The banner's bottom edge meets the frame's, so it sits at the bottom.
        assertEquals(frame.getHeight(), banner.getBottom());
        TTSDK.showBanner();
        // Still one child: showing an already laid banner adds no second view.
        assertEquals(1, frame.getChildCount());

        TTSDK.hideBanner();
        assertEquals(0, frame.getChildCount());
        settle();
        // No settle before the check: the banner readied after the hide is laid at once.
        TTSDK.showBanner();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void getPMSizeSetsTheBannerOffset() throws Exception
    {
        callTTSDK("getPMSize", 1920);
        assertEquals(480, ttsdkField("iBannerYoffset"));
    }

    @Test
    public void theFeedIsLaidAtMidHeightWithItsPictureAt690To388()
    {
        RelativeLayout frame = activity.getFrame();
        TTSDK.showFeed();
        settle();
        View feed = frame.getChildAt(0);
        assertEquals(frame.getHeight() / 2, feed.getTop());
        View picture = feed.findViewById(R.id.iv_listitem_image);
        // Integer arithmetic: a picture 1080 pixels wide must be 1080 * 388 / 690 = 607 high, the
        // fraction dropped.
        assertEquals(picture.getWidth() * 388 / 690, picture.getHeight());
        ViewGroup content = (ViewGroup) feed.findViewById(R.id.flLayout);
        assertEquals("feed ad", ((TextView) content.getChildAt(0)).getText().toString());

        TTSDK.hideFeed();
        assertEquals(0, frame.getChildCount());
        settle();
        TTSDK.showFeed();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void theCreativeButtonIsLabelledByTheInteractionType()
    {
        // Types and labels pair by index: 2 and 3 share one label, 4 and 5 each have their own,
        // and 1 expects the button gone.
        int[] types = {2, 3, 4, 5, 1};
        String[] labels = {"查看详情", "查看详情", "立即下载", "立即拨打", null};
        try {
            for (int i = 0; i < types.length; i++) {
                TTNativeExpressAd.loadedInteractionType = types[i];
                // The hide and settle make a new feed ad load, which takes the interaction type
                // set just before, as the stub reads it when an ad is built.
                TTSDK.hideFeed();
                settle();
                TTSDK.showFeed();
                Button creative = (Button) activity.getFrame().findViewById(R.id.btn_listitem_ad_creative);
                if (labels[i] == null) {
                    assertEquals(View.GONE, creative.getVisibility());
                } else {
                    assertEquals(View.VISIBLE, creative.getVisibility());
                    assertEquals(labels[i], creative.getText().toString());
                }
            }
        } finally {
            // LaunchedApp resets only TTSDK's statics, so the stub's default type is put back here
            // for the tests that follow.
            TTNativeExpressAd.loadedInteractionType = 4;
        }
    }
}
