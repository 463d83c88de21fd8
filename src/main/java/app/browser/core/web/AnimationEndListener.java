/*
 * Hides the page progress bar when its animation finishes, but only once the manager's current
 * progress is 100 or more.
 */
package app.browser.core.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends AnimatorListenerAdapter {
    final WebViewManager webViewManager;

    AnimationEndListener(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that ends while the page is still loading leaves the bar visible for the
        // next update.
        if (webViewManager.mCurProgress >= 100) {
            webViewManager.progressBar.setVisibility(View.GONE);
        }
    }
}
