/*
 * Loads ads through the ad SDK and hands each loaded ad to a listener that shows it. init must run
 * before any show call made with ads enabled, because get throws while sInit is false and every
 * show method goes through get to create a TTAdNative for the Activity. addRandomAd(boolean,
 * Activity) picks a popup or a reward video by coin flip. addRandomAd(Activity) spaces them out
 * with the shared isLoaded flag and clickCount. Each public show method returns at once when
 * replaceflag_IS_SHOW_AD is false.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.Context;

import app.web.browser.R;
import app.web.browser.App;
import app.web.browser.AppConfig;

import decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Hashtable;

public class AdManager {
    private static boolean sInit;
    static TTNativeExpressAd mTTAd;
    private static Hashtable<String, String> hsAdLoadStatus= new Hashtable<String, String>();

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }


    public static void init(Context context) {
        doInit(context);
    }


    /**
     * sInit is set only after TTAdSdk.init returns, so later calls do nothing and an exception
     * thrown from init leaves it false.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context),null);
            sInit = true;
        }

    }


    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                .useTextureView(true)
                .appName(context.getString(R.string.idgcjhebeep))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(new int[]{
                        4})
                .supportMultiProcess(false)
                .build();
    }

    private static boolean isLoaded = false;


    /**
     * The ad is shown later, by RewardVideoListener.onRewardVideoAdLoad, not here.
     */
    public static void showFullAd(Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD)
            return;

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(AppConfig.replaceflag_rewardsAd)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500,500)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(1).build();

        TTAdNative mTTAdNative = get().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoListener(activity));
    }

    static void showRepeatAd(){
        // A non-numeric span makes parseInt throw NumberFormatException.
        if(Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN)>0){
            EventBusUtil.sendEvent(new AdEvent<>(App.popVideoAdEventCode));
        }
    }


    public static void addRandomAd(boolean onlyPopAd, Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD)
            return;

        // The int is between 1 and 10000, so %2 gives only 0 or 1; for example 4821 gives 1 and
        // shows a full ad.
        int mRandomNumber = (int) (Math.random() * 10000 + 1) % 2;
        if (mRandomNumber == 0) {
            addPopupAd(activity);
        } else if (mRandomNumber == 1) {
            showFullAd(activity);//全屏式广告
        }
    }


    public static void addPopupAd(Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD)
            return;
        // On a screen 1080 pixels wide the accepted express view is 720 by 1080.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(AppConfig.replaceflag_popAd)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(ScreenInfo.screenWidth * 2 / 3, ScreenInfo.screenWidth)
            .setImageAcceptedSize(2, 3).build();
        TTAdNative mTTAdNative = get().createAdNative(activity);
        mTTAdNative.loadInteractionExpressAd(adSlot, new AdLoadListener(activity));
    }

    private static int clickCount = 0;

    public static void addRandomAd(Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        // The first call only sets isLoaded; it shows nothing and does not advance clickCount.
        if(!isLoaded){
            isLoaded = true;
            return;
        }

        // Multiples of 7 win over multiples of 4: counts 4 and 8 show full ads, 7 and 28 show
        // popups, and other counts show nothing.
        if (++clickCount % 7 == 0) {
            addPopupAd(activity);
        } else if (clickCount % 4 == 0) {
            showFullAd(activity);//全屏式广告
        }
    }


    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }
}
