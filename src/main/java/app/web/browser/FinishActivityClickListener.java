/*
 * Dialog button handler that finishes the browser activity on any press, without dismissing the
 * dialog first.
 */
package app.web.browser;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    FinishActivityClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
