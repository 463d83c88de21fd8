package app.web.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// 延时初始化主页
class DelayedInitHandler extends Handler {
    final BrowserActivity browser;

    DelayedInitHandler(BrowserActivity browser) {
        super(Looper.getMainLooper());
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg) {
        // what == 0 is sent 5 s after each page finish (BrowserWebViewClient); no action is tied to it.
        if (msg.what == 1) {
            browser.init();
        }
    }
}
