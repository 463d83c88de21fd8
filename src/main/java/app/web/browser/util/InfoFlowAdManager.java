package app.web.browser.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * 信息流广告缓存：每个广告位保存一个已加载的广告，取走后加载下一个
 */
public class InfoFlowAdManager {
    private static InfoFlowAdManager instance;

    // 广告位 -> 已加载、尚未展示的广告
    final Hashtable<String, TTNativeExpressAd> loadedAds = new Hashtable<>();
    // 正在加载的广告位
    final Set<String> loadingCodeIds = new HashSet<>();

    private InfoFlowAdManager() {
    }

    public static synchronized InfoFlowAdManager getInstance() {
        if (instance == null) {
            instance = new InfoFlowAdManager();
        }
        return instance;
    }

    /**
     * 取出已加载的广告（没有则为 null），并加载下一个
     */
    public TTNativeExpressAd getAd(Context context, String codeId) {
        TTNativeExpressAd ad = loadedAds.remove(codeId);
        load(context, codeId);
        return ad;
    }

    private void load(Context context, String codeId) {
        synchronized (loadingCodeIds) {
            if (!loadingCodeIds.add(codeId)) {
                return;
            }
        }
        AdManager.init(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenInfo.screenWidth, 0)
                .setImageAcceptedSize(640, 320).build();
        AdManager.get().createAdNative(context).loadNativeExpressAd(adSlot, new InfoFlowAdListener(this, codeId));
    }

    void loadFinished(String codeId) {
        synchronized (loadingCodeIds) {
            loadingCodeIds.remove(codeId);
        }
    }
}
