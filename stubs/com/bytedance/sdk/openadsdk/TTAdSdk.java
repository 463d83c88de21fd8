// Stand-in for the Pangle ad SDK: no ad service on this machine; every load answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /**
     * Makes the ad manager; nothing is contacted and the configuration is not used. The project passes null as callback, and there is no
     * start-up result to report to one.
     */
    public static synchronized TTAdManager init(Context context, TTAdConfig config, Object callback) {
        adManager = new TTAdManager();
        return adManager;
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return adManager;
    }
}
