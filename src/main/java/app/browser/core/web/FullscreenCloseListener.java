/*
 * Handles a click that dismisses the orientation hint held in CustomChromeClient.directionView. It
 * removes that view from the window's decor view, clears the field and requests the orientation
 * opposite to the current one.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenCloseListener implements View.OnClickListener {
    final CustomChromeClient customChromeClient;

    FullscreenCloseListener(CustomChromeClient customChromeClient) {
        this.customChromeClient = customChromeClient;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the hint is already gone, for example after HintCountdownTimer removed
        // it.
        if(customChromeClient.directionView != null){
            // The context must be an Activity for this cast to work.
            ViewGroup view = (ViewGroup) ((Activity) customChromeClient.wvm.context).getWindow().getDecorView();
            view.removeView(customChromeClient.directionView);
            customChromeClient.directionView = null;
            // switch to the other orientation
            ((Activity) customChromeClient.wvm.context).setRequestedOrientation(
                    customChromeClient.wvm.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
