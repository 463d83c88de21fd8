package app.web.browser.util;

import android.view.ViewGroup;

/**
 * 开屏广告加载器
 */
public abstract class SplashBase {
    /**
     * 把开屏广告加载到 container 中
     */
    public abstract void load(ViewGroup container);
}
