// Stand-in for Umeng analytics (UMConfigure): preInit and init record the call and send nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static boolean preInitialized;
    public static String appKey;
    public static String channel;

    public static boolean initialized;
    public static int deviceType;
    public static String pushSecret;

    private UMConfigure() {
    }

    public static synchronized void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialized = true;
    }

    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }
}
