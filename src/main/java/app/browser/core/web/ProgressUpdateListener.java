/*
 * Copies each animated integer into the manager's progress bar and into mCurProgress, so the field
 * tracks the value last drawn.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewManager webViewManager;

    ProgressUpdateListener(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because WebViewManager.anim builds the animator with ValueAnimator.ofInt.
        int value = (Integer) animation.getAnimatedValue();
        webViewManager.progressBar.setProgress(value);
        webViewManager.mCurProgress = value;
    }
}
