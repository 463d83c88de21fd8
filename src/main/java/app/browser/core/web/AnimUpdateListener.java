package app.browser.core.web;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Collapses (value 1) or expands (value 0) the head above the web view: the head container slides up by at most
 * offsetLimit and its head view fades out, while the web view moves up by the same amount and grows from heightBelowSearchBar
 * (the height left below the search bar) so that its bottom edge stays in place.
 */
class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeWebLayout swipeWebLayout;

    AnimUpdateListener(SwipeWebLayout swipeWebLayout) {
        this.swipeWebLayout = swipeWebLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        int offset = Math.round(swipeWebLayout.offsetLimit * value);
        swipeWebLayout.headContainer.setTranslationY(-offset);
        if (swipeWebLayout.headView != null) {
            swipeWebLayout.headView.setAlpha(1.0f - value);
        }
        swipeWebLayout.setTranslationY(-offset);
        ViewGroup.LayoutParams params = swipeWebLayout.getLayoutParams();
        if (params != null && swipeWebLayout.heightBelowSearchBar > 0) {
            params.height = swipeWebLayout.heightBelowSearchBar + offset;
            swipeWebLayout.setLayoutParams(params);
        }
    }
}
