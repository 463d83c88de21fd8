/*
 * Button handler that moves the activity's web view one page forward.
 */
package app.web.browser;

import android.view.View;

// 前进到下一页
class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ForwardClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {

        if(browser.webView!= null) {
            // This check makes a click with no forward history, or with no web view yet, do
            // nothing.
            if (browser.webView.canGoForward()) {
                browser.webView.goForward();
            }
        }
    }
}
