/*
 * Self-rescheduling Runnable: each run clears the clipboard through the browser and then posts
 * itself on the same handler 2000 ms later, so it repeats until it is removed from that handler.
 */
package app.web.browser;

import android.os.Handler;

// 关闭剪切板
class ClipboardClearTask implements Runnable {
    final BrowserActivity browser;
    final Handler handler;

    ClipboardClearTask(BrowserActivity browser, Handler handler) {
        this.browser = browser;
        this.handler = handler;
    }

    @Override
    public void run() { 
        browser.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
