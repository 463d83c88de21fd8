/*
 * Decline handler: finishing the activity is the whole response, and this click stores no choice.
 */
package app.web.browser;

import android.view.View;

// 用户不同意协议：关闭app
class DisagreeClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    DisagreeClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.finish();
    }
}
