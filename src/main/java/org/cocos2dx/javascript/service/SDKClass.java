package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * Base of the SDK classes that the activity creates and starts at its start.
 */
public class SDKClass
{
    /**
     * Called once with the activity; a subclass that needs setting up overrides it.
     */
    public void init(Context context)
    {
    }
}
