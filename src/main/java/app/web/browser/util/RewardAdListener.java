package app.web.browser.util;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoListener videoListener;

    RewardAdListener(RewardVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onAdClose() {
        // 视频关闭后重新开始计时，到时再弹视频广告
        AdManager.showRepeatAd();
    }
}
