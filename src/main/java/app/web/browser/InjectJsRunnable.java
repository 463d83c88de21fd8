/*
 * Runs one script in the page and discards its result through a null callback. It calls
 * evaluateJavascript directly, so it has to run on the UI thread.
 */
package app.web.browser;

// 在网页中执行脚本
class InjectJsRunnable implements Runnable {
    final BrowserActivity browser;
    final String js;

    InjectJsRunnable(BrowserActivity browser, String js) {
        this.browser = browser;
        this.js = js;
    }

    @Override
    public void run() {
        browser.webView.evaluateJavascript(js, null);
    }
}
