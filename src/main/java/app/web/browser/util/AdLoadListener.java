/*
 * Handles an ad load result: the first ad returned is stored in AdManager's shared static field,
 * gets its listeners, and is rendered and shown over the stored activity; errors are ignored.
 */
package app.web.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final Activity context;

    AdLoadListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {//穿山甲广告加载
        // A null or empty list leaves the previous ad in place.
        if (ads == null || ads.size() == 0) {
            return;
        }
        AdManager.mTTAd = ads.get(0);
        AdManager.bindAdListener(AdManager.mTTAd);
        //渲染后展示广告
        AdManager.mTTAd.render();
        AdManager.mTTAd.showInteractionExpressAd(context);
    }
}
