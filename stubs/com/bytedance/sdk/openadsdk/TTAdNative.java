package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader. No ad network is reached: a request with an empty code id fails
 * through onError, any other loads; either answer comes on the main looper a moment later, as a
 * network's would. The ads are plain placeholder views, a colour for each kind of ad.
 */
public class TTAdNative
{
    public interface NativeExpressAdListener
    {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener
    {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener
    {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * In this stub every answer comes after this fixed delay; the SDK's comes when the network
     * answers.
     */
    static final int LOAD_MILLIS = 100;
    static final int ERROR_NO_CODE_ID = 40001;
    static final String NO_CODE_ID = "no code id";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context)
    {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadExpressAds(slot, listener, "banner", Color.rgb(0x15, 0x65, 0xC0));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadExpressAds(slot, listener, "feed", Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadExpressAds(slot, listener, "interstitial", Color.rgb(0x6A, 0x1B, 0x9A));
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener, String kind, int colour)
    {
        answer(slot, kind, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, handler, slot, kind, colour));
            }
            listener.onNativeExpressAdLoad(ads);
        }, listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener)
    {
        answer(slot, "reward video", () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            // This stub reports the video cached straight after the load, in the same task; the
            // SDK reports it later, once the video is downloaded.
            listener.onRewardVideoCached();
        }, listener::onError);
    }

    /**
     * The stand-in answers well within any timeout, so onTimeout is never called.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout)
    {
        answer(slot, "splash", () -> listener.onSplashAdLoad(new TTSplashAd(context, slot)), listener::onError);
    }

    private interface ErrorCallback
    {
        void onError(int code, String message);
    }

    private void answer(AdSlot slot, String kind, Runnable load, ErrorCallback error)
    {
        Log.i(TTAdSdk.TAG, "load " + kind + ", code id '" + slot.codeId + "'");
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                error.onError(ERROR_NO_CODE_ID, NO_CODE_ID);
            } else {
                load.run();
            }
        }, LOAD_MILLIS);
    }
}
