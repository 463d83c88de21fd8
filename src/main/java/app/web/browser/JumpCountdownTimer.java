/*
 * Shows the whole seconds left in the activity's counter view on each tick, and calls
 * activity.jump when time runs out.
 */
package app.web.browser;

import android.os.CountDownTimer;

class JumpCountdownTimer extends CountDownTimer
{
    final BrowserActivity activity;
    JumpCountdownTimer(BrowserActivity activity,long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 2500 ms left shows "2".
        activity.counterDownView.setText((millisUntilFinished / 1000) + "");
    }

    @Override
    public void onFinish()
    {
        activity.jump();
    }
}
