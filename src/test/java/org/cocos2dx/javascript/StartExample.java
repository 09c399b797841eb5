package org.cocos2dx.javascript;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bitgame.glcli.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: launches the app and plays the game script's part, calling TTSDK as the
 * engine's bridge would, and prints what the script hears and what the frame holds after each step.
 * Run it with: mvn -B -q test -Dtest=StartExample
 */
public class StartExample extends LaunchedApp
{
    /**
     * How many of the logged script calls step has printed already, so each step prints only the
     * new ones.
     */
    private int scriptsSeen;

    @Test
    public void run() throws Exception
    {
        // Each stub logs its settings first at start; get(0) takes that line and throws if a tag
        // logged nothing.
        for (String tag : new String[] {"TTAdSdk", "AppLog", "Tracking"}) {
            System.out.println(tag + ": " + ShadowLog.getLogsForTag(tag).get(0).msg);
        }
        step("1. start");

        TTSDK.initSplashAd();
        settle();
        System.out.println("hasSplashAd: " + TTSDK.hasSplashAd());
        TTSDK.loadSplashAd();
        step("2. splash laid");
        ((ViewGroup) activity.getFrame().findViewById(R.id.splashad)).getChildAt(0).performClick();
        step("2. splash skipped");

        TTSDK.openSplashAd();
        step("3. openSplashAd: cocos_data splash_ad = "
                + activity.getSharedPreferences("cocos_data", Context.MODE_PRIVATE).getBoolean("splash_ad", false));

        TTSDK.setIDs("user7", "role7");
        // setIDs starts a reward load; settle lets it arrive before the first show.
        settle();
        for (String video : new String[] {"first", "second"}) {
            // The uuid is read before each show, so the printed line names the uuid that show's
            // script call is expected to carry.
            String uuid = (String) ttsdkField("ttUUID");
            TTSDK.showRewardAd();
            step("4. " + video + " reward video, loaded with uuid " + uuid);
        }
        TTSDK.setRewardID("");
        // With an empty id the load fails, so the step prints the failure call.
        TTSDK.loadRewardAd();
        step("4. reward load with an empty id");

        TTSDK.showInteractionAd();
        step("5. interstitial shown: " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        step("5. interstitial dismissed");
        TTSDK.showInteractionAd();
        TTSDK.hideInteractionAd();
        // The hide comes right after the show, so the Dialog shown last is closed and prints
        // false.
        step("5. next interstitial shown and hidden: " + ShadowDialog.getLatestDialog().isShowing());

        TTSDK.showBanner();
        step("6. banner shown");
        TTSDK.hideBanner();
        step("6. banner hidden");
        TTSDK.showBanner();
        step("6. banner shown again");

        TTSDK.showFeed();
        // The feed must be laid out before its picture's width and height are real numbers.
        settle();
        View picture = activity.getFrame().findViewById(R.id.iv_listitem_image);
        step("7. feed shown, picture " + picture.getWidth() + "x" + picture.getHeight());
        TTSDK.hideFeed();
        step("7. feed hidden");

        for (String code : new String[] {"INVITE1", "INVITE2"}) {
            // servePicture starts one server and returns the same url for both codes.
            callTTSDK("showInverter", servePicture(), code);
            ImageView image = (ImageView) TTSDK.inverterView.findViewById(R.id.iv_inverter);
            awaitPicture(image);
            step("8. invitation " + code + ", picture " + image.getDrawable().getIntrinsicWidth()
                    + "x" + image.getDrawable().getIntrinsicHeight());
            // Hiding each invitation before the next keeps the frame down to one at a time.
            TTSDK.hideInverter();
        }
        step("8. invitation hidden");

        callTTSDK("getPMSize", 1920);
        // Calls the private getPMSize as the bridge does and prints the offset it set.
        step("9. getPMSize(1920): banner offset " + ttsdkField("iBannerYoffset"));
    }

    private void step(String name)
    {
        // Settling first lets the step's callbacks and layout finish before anything is printed.
        settle();
        System.out.println("== " + name);
        List<String> scripts = scripts();
        // Only the calls added since the last step are printed; then the count is moved up.
        for (String script : scripts.subList(scriptsSeen, scripts.size())) {
            System.out.println("   script: " + script);
        }
        scriptsSeen = scripts.size();
        ViewGroup frame = activity.getFrame();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            // Prints each child's text and vertical span against the frame's height, such as 0-150
            // of 1920.
            System.out.println("   frame: '" + firstText(child) + "' at y " + child.getTop() + "-" + child.getBottom()
                    + " of " + frame.getHeight());
        }
    }

    /**
     * Searches depth-first for the first TextView with text, children in order; a tree with none,
     * or only empty ones, gives an empty string.
     */
    private static String firstText(View view)
    {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
