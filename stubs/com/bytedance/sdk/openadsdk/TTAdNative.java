// Stand-in for the Pangle ad SDK: no ad service on this machine; every load answers onError.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Ad loader. There is no ad service to ask, so each load answers the listener's onError and nothing else:
 * no ad object is ever made.
 */
public final class TTAdNative {
    /** Error code passed to onError: no ad service is reachable from this machine. */
    private static final int NO_AD_SERVICE = -1;

    /** Message passed to onError. */
    private static final String NO_AD_MESSAGE = "no ad service on this machine";

    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(NO_AD_SERVICE, NO_AD_MESSAGE);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD_SERVICE, NO_AD_MESSAGE);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD_SERVICE, NO_AD_MESSAGE);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        listener.onError(NO_AD_SERVICE, NO_AD_MESSAGE);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
