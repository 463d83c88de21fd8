/*
 * Dialog button handler: any press, whatever button index arrives in which, calls
 * AdManager.addRandomAd with true and the browser's selfActivity.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.web.browser.util.AdManager;

class AdConfirmClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AdConfirmClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true , browser.selfActivity);
    }
}
