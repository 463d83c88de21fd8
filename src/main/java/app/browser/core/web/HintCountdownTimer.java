/*
 * Counts down while the orientation hint in CustomChromeClient.directionView is shown, refreshing
 * its text on each tick and removing it from the window when time runs out. The text chosen
 * depends on whether the current configuration is landscape.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import decoder.StringDecoder;

class HintCountdownTimer extends CountDownTimer {
    final CustomChromeClient customChromeClient;

    HintCountdownTimer(CustomChromeClient customChromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.customChromeClient = customChromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick checks the view first, since a click may already have removed it and nulled
        // the field.
        if(customChromeClient.directionView != null){
            customChromeClient.directionView.setText(
                    customChromeClient.wvm.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            StringDecoder.decode(""):
                            StringDecoder.decode(""));
            // Keeps the hint above decor view children added after it.
            customChromeClient.directionView.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if(customChromeClient.directionView != null){

            ViewGroup view = (ViewGroup) ((Activity) customChromeClient.wvm.context).getWindow().getDecorView();
            view.removeView(customChromeClient.directionView);
            customChromeClient.directionView = null;

        }
    }
}
