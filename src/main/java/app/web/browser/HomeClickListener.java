/*
 * Loads the activity's homeUrl as it is at click time, so a later change to that field takes
 * effect on the next click. Nothing happens without a web view.
 */
package app.web.browser;

import android.view.View;

// 回到主页
class HomeClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    HomeClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.webView != null) {
            browser.webView.loadUrl(browser.homeUrl);
        }
    }
}
