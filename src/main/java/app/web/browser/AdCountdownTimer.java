/*
 * Counts down before a full-screen ad for a BrowserActivity. Each tick may write the remaining
 * time into the activity's ad info view, and when time runs out the activity is handed to
 * AdManager.showFullAd.
 */
package app.web.browser;

import android.os.CountDownTimer;

import app.web.browser.util.AdManager;

import decoder.StringDecoder;

/**
 * 广告倒计时
 */
class AdCountdownTimer extends CountDownTimer
{
    final BrowserActivity activity;
    AdCountdownTimer(BrowserActivity activity,long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override public void onTick(long millisUntilFinished)
    {
        // This runs only when the config flag is on. Milliseconds are cut to whole seconds first,
        // so 4999 ms passes 4 to the formatter.
        if (AppConfig.replaceflag_IS_SHOWADTIME)
        {
            activity.adInfoView.setText(activity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode(""));
        }
    }

    @Override
    public void onFinish()
    {
        AdManager.showFullAd(activity);
    }
}
