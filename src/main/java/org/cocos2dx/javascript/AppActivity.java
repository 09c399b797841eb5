package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
    /**
     * Lies over the game view; the SDK classes lay their ad views on it with RelativeLayout rules.
     */
    private RelativeLayout mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mFrame = new RelativeLayout(this);
        addContentView(mFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The frame must exist first: init loads ads that are laid on it.
        new TTSDK().init(this);
        new OpenInstallSDK().init(this);
    }

    public RelativeLayout getFrame()
    {
        return mFrame;
    }
}
