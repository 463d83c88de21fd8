package app.web.browser.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class InfoFlowAdListener implements TTAdNative.NativeExpressAdListener {
    final InfoFlowAdManager adManager;
    final String codeId;

    InfoFlowAdListener(InfoFlowAdManager adManager, String codeId) {
        this.adManager = adManager;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String message) {
        adManager.loadFinished(codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        adManager.loadFinished(codeId);
        if (ads == null || ads.size() == 0) {
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        ad.render();
        adManager.loadedAds.put(codeId, ad);
    }
}
