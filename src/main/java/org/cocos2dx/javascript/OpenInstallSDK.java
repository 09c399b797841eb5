/*
 * Declares only three static fields: bind data and channel code, both starting empty, and an
 * activity reference, on an SDKClass subclass.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.javascript.service.SDKClass;

public class OpenInstallSDK extends SDKClass
{
    private static String m_strBindData = "";
    private static String m_strChannelCode = "";

    private static AppActivity appthis;
}
