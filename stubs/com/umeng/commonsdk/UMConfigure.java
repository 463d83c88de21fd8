// Stand-in for Umeng analytics (UMConfigure): preInit and init record the call and send nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static boolean preInitialized;
    public static boolean initialized;

    private UMConfigure() {
    }

    public static synchronized void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }

    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
