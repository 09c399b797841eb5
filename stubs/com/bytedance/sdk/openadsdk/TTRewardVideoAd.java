package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's reward video. There is no video: showing it plays it through at once.
 * The reward is verified only for a request that names its user, as the real SDK's server asks.
 */
public class TTRewardVideoAd
{
    public interface RewardAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot)
    {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener)
    {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName)
    {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(!TextUtils.isEmpty(slot.userID), slot.rewardAmount, slot.rewardName);
        listener.onAdClose();
    }
}
