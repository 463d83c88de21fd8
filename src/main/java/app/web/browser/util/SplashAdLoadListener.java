/*
 * Handles the splash ad load result for a SplashActivity. An error, a timeout, a null ad or a
 * disabled ad flag each mark loading finished and call jump. A loaded ad replaces the contents of
 * the splash container with the ad view, and later ad events go to a SplashAdInteractionHandler.
 */
package app.web.browser.util;

import android.view.View;

import app.web.browser.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashActivity splashActivity;

    SplashAdLoadListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onError(int code, String message) {
        splashActivity.loadFinished = true;
        splashActivity.jump();
    }

    @Override
    public void onTimeout() {
        splashActivity.loadFinished = true;
        splashActivity.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashActivity.loadFinished = true;
        // Clears every pending message and callback on the activity's handler, so nothing queued
        // there runs once the ad has arrived.
        splashActivity.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
            splashActivity.jump();
            return;
        }
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            splashActivity.jump();
            return;
        }
        View view = ad.getSplashView();
        splashActivity.splashContainer.removeAllViews();
        splashActivity.splashContainer.addView(view);
        ad.setSplashInteractionListener(new SplashAdInteractionHandler( this));
    }
}
