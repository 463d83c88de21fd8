/*
 * Receives the reward video loaded by AdManager.showFullAd and shows it at once on the stored
 * Activity, attaching a RewardAdListener for its events; load errors and cache events are ignored.
 */
package app.web.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final Activity context;

    RewardVideoListener(Activity activity) {
        context = activity;
    }


    public void onError(int code, String message) {

    }


    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(context);
    }


    public void onRewardVideoCached() {

    }


    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }

}
