package app.web.browser.util;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdInteractionHandler implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener loadListener;

    SplashAdInteractionHandler(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdSkip() {
        loadListener.splashActivity.jump();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.splashActivity.jump();
    }
}
