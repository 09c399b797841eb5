/*
 * Checks the invitation view. It is laid at the frame's top with its code text, and its picture is
 * loaded in the background from an http url only. hideInverter empties the frame again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.bitgame.glcli.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InvitationTest extends LaunchedApp
{
    @Test
    public void theInvitationShowsItsPictureAndCodeAtTheTop() throws Exception
    {
        callTTSDK("showInverter", servePicture(), "CODE42");
        ImageView picture = (ImageView) activity.getFrame().findViewById(R.id.iv_inverter);
        // The picture comes from a background load, not the main looper, so settle alone would not
        // bring it; awaitPicture waits for it.
        awaitPicture(picture);
        // 69 is the width of the picture that servePicture draws, so the served file reached the
        // view.
        assertEquals(69, picture.getDrawable().getIntrinsicWidth());
        assertEquals("CODE42", ((TextView) activity.getFrame().findViewById(R.id.tv_code)).getText().toString());
        settle();
        assertEquals(0, TTSDK.inverterView.getTop());

        TTSDK.hideInverter();
        assertEquals(0, activity.getFrame().getChildCount());
    }

    @Test
    public void anUrlThatIsNotHttpLoadsNoPicture() throws Exception
    {
        callTTSDK("showInverter", "invitation.png", "CODE42");
        settle();
        assertNull(((ImageView) TTSDK.inverterView.findViewById(R.id.iv_inverter)).getDrawable());
        // No ImageLoader log line shows that no load was even tried for the url without http.
        assertTrue(ShadowLog.getLogsForTag("ImageLoader").isEmpty());
        assertEquals("CODE42", ((TextView) TTSDK.inverterView.findViewById(R.id.tv_code)).getText().toString());
    }
}
