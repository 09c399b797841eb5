package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants, with the values of this stand-in.
 */
public class TTAdConstant
{
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int VERTICAL = 1;

    public enum RitScenes { CUSTOMIZE_SCENES }
}
