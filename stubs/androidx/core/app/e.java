package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for androidx core's notification class under the short name that the download library
 * uses (androidx is not served here). Its builder {@code b} hands on to the platform's builder.
 */
public class e
{
    public static class b
    {
        final Notification.Builder builder;

        public b(Context context, String channelId)
        {
            builder = new Notification.Builder(context, channelId);
        }
    }
}
