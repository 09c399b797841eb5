/*
 * Gives the display's height and width in dp, dividing its pixel size by the density.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils
{
    /**
     * The screen's height in dp.
     */
    public static float getHeight(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1920 pixels at density 3.0 gives 640 dp; the float division keeps any
        // fraction.
        return metrics.heightPixels / metrics.density;
    }

    /**
     * The screen's width in dp.
     */
    public static float getScreenWidthDp(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
