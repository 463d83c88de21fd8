/*
 * Dialog button handler whose body matches the confirm handler: any press calls
 * AdManager.addRandomAd with true and the browser's selfActivity, ignoring which button was
 * pressed.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.web.browser.util.AdManager;

class AdRetryClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AdRetryClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true , browser.selfActivity);
    }
}
