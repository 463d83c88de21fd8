/*
 * Exit button handler: all exit behaviour lives in BrowserActivity.exit, and this class only
 * forwards the click.
 */
package app.web.browser;

import android.view.View;

// 退出按钮
class ExitClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ExitClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.exit();
    }
}
