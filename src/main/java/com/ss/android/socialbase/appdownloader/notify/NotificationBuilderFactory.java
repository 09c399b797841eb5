/*
 * Supplies NotificationCompat builders from a context and a string argument.
 */
package com.ss.android.socialbase.appdownloader.notify;

import android.content.Context;

public interface NotificationBuilderFactory
{
    androidx.core.app.NotificationCompat.Builder createBuilder(Context context, String s);
}
