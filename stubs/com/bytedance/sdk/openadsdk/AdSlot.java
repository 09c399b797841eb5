package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's request: what an ad is asked for with.
 */
public class AdSlot
{
    String codeId = "";
    float expressViewWidth;
    float expressViewHeight;
    int adCount = 1;
    String rewardName;
    int rewardAmount;
    String userID;

    public static class Builder
    {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }
        /**
         * This builder drops image size, deep link, media extra and orientation, unlike the SDK's,
         * whose request carries them.
         */
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setUserID(String userID) { slot.userID = userID; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
