/*
 * Click handler that moves the browser's WebView back one page, and does nothing when the WebView
 * is null or has no back history.
 */
package app.web.browser;

import android.view.View;

// 回到上一页
class BackClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {

        if(browser.webView!= null) {
            if (browser.webView.canGoBack()) {
                browser.webView.goBack();
            }
        }
    }
}
