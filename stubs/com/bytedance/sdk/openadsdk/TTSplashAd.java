package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash: a plain placeholder view. A click on it is the skip; shown for
 * five seconds, its time is over.
 */
public class TTSplashAd
{
    public interface AdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final int SHOW_MILLIS = 5000;

    private final TextView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot)
    {
        view = new TextView(context);
        view.setText("splash ad: tap to skip");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> listener.onAdSkip());
        view.postDelayed(() -> listener.onAdTimeOver(), SHOW_MILLIS);
    }

    public View getSplashView()
    {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener)
    {
        this.listener = listener;
    }
}
