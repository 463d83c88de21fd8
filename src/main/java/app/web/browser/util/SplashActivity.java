package app.web.browser.util;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * 开屏广告（不是 Activity）：加载到欢迎页的容器中，超时或结束后关闭欢迎页
 */
public class SplashActivity extends SplashBase {
    static final int AD_TIME_OUT = 3000;

    final BrowserActivity browser;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean loadFinished;
    ViewGroup splashContainer;

    public SplashActivity(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void load(ViewGroup container) {
        splashContainer = container;
        loadFinished = false;
        handler.postDelayed(new SplashTimeoutTask(this), AD_TIME_OUT);
        AdManager.init(browser);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_splashAd)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenInfo.screenWidth, ScreenInfo.screenHeight).build();
        AdManager.get().createAdNative(browser).loadSplashAd(adSlot, new SplashAdLoadListener(this), AD_TIME_OUT);
    }

    void jump() {
        browser.hideWelcome();
    }
}
