/*
 * Dialog button handler with the same body as FinishActivityClickListener: any press calls finish
 * on the browser activity.
 */
package app.web.browser;

import android.content.DialogInterface;

// 关闭app
class FinishActivityListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    FinishActivityListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
