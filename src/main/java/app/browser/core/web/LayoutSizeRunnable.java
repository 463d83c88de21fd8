/*
 * When run, sets two sizes on a SwipeWebLayout: the swipe offset limit from resources, and the
 * screen height left below the status bar and the search bar, e.g. 1920 − 60 − 144 = 1716 px.
 */
package app.browser.core.web;

import app.web.browser.R;
import app.web.browser.util.ScreenInfo;

class LayoutSizeRunnable implements Runnable {
    final SwipeWebLayout swipeWebLayout;

    LayoutSizeRunnable(SwipeWebLayout swipeWebLayout) {
        this.swipeWebLayout = swipeWebLayout;
    }

    @Override
    public void run() {
        swipeWebLayout.offsetLimit = swipeWebLayout.getContext().getResources().getDimensionPixelSize(R.dimen.swipe_offset_limit);
        swipeWebLayout.heightBelowSearchBar = ScreenInfo.screenHeight - ScreenInfo.sStatusBarHight - swipeWebLayout.getContext().getResources().getDimensionPixelSize(R.dimen.search_bar_height);
    }
}
