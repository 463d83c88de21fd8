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
        if(customChromeClient.directionButton != null){
            customChromeClient.directionButton.setText(
                    ((Activity)customChromeClient.webViewManager.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            StringDecoder.decode(""):
                            StringDecoder.decode(""));
            customChromeClient.directionButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if(customChromeClient.directionButton != null){

            ViewGroup view = (ViewGroup) ((Activity) customChromeClient.webViewManager.context).getWindow().getDecorView();
            view.removeView(customChromeClient.directionButton);
            customChromeClient.directionButton = null;

        }
    }
}
