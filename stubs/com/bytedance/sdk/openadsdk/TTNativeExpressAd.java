package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's express ad: a plain placeholder view in the colour of its kind,
 * rendered at the size that its request asked for, in dp. An interstitial shows it in a Dialog,
 * and dismissing that Dialog dismisses the ad.
 */
public class TTNativeExpressAd
{
    public interface ExpressAdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener
    {
        void onAdDismiss();
    }

    /**
     * The interaction type of the ads loaded from now on (4, a download, unless a test sets another).
     */
    public static int loadedInteractionType = 4;

    private final Handler handler;
    private final AdSlot slot;
    private final TextView view;
    private final int interactionType = loadedInteractionType;
    private ExpressAdInteractionListener listener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, Handler handler, AdSlot slot, String kind, int colour)
    {
        this.handler = handler;
        this.slot = slot;
        view = new TextView(context);
        view.setText(kind + " ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
    }

    public View getExpressAdView()
    {
        return view;
    }

    public int getImageMode()
    {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public int getInteractionType()
    {
        return interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener)
    {
        this.listener = listener;
    }

    public void render()
    {
        float density = view.getResources().getDisplayMetrics().density;
        view.setMinimumWidth((int) (slot.expressViewWidth * density));
        view.setMinimumHeight((int) (slot.expressViewHeight * density));
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressViewWidth, slot.expressViewHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity)
    {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow(view, interactionType);
        }
    }

    /**
     * A destroyed ad closes and reports nothing more.
     */
    public void destroy()
    {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
