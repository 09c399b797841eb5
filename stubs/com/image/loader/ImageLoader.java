/*
 * Fetches the url on a new thread, decodes it with BitmapFactory and posts the bitmap to the view
 * on the main looper; a failed load leaves the view unchanged.
 */
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image loading library: a small real loader. It fetches the url on a background
 * thread, decodes the picture and sets it on the view on the UI thread.
 */
public class ImageLoader
{
    private static final String TAG = "ImageLoader";
    private final Handler mainHandler;
    private String url;

    private ImageLoader(Context context)
    {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static ImageLoader with(Context context)
    {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url)
    {
        this.url = url;
        return this;
    }

    public void into(ImageView view)
    {
        final String source = url;
        new Thread(() -> {
            Bitmap bitmap = fetch(source);
            if (bitmap != null) {
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            }
        }, TAG).start();
    }

    private static Bitmap fetch(String source)
    {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "could not load " + source, e);
            return null;
        }
    }
}
