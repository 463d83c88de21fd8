/*
 * Click handler that reloads the current page and then calls AdManager.addRandomAd with only the
 * activity, unlike the dialog handlers, which also pass true.
 */
package app.web.browser;

import android.view.View;

import app.web.browser.util.AdManager;

// 刷新
class ReloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ReloadClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.webView.reload();
        AdManager.addRandomAd(browser.selfActivity);
    }
}
