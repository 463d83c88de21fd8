/*
 * Forces the activity's orientation for as long as the timer runs: portrait when App.isLogEnabled
 * is set, landscape otherwise. onFinish does nothing, so the last orientation applied stays in
 * place.
 */
package app.web.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer
{
    final BrowserActivity activity;
    OrientationTimer(BrowserActivity activity,long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    // Re-applies the requested orientation on every tick
    @Override public void onTick(long millisUntilFinished)
    {
        // Applying the orientation again on each tick undoes any change made elsewhere between
        // ticks.
        activity.setRequestedOrientation(App.isLogEnabled ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish()
    {
    }
}
