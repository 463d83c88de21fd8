/*
 * Does nothing on click; CustomChromeClient uses it as the decline button of the geolocation
 * prompt, so the dialog offers no action there.
 */
package app.browser.core.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final CustomChromeClient chromeClient;

    NoOpClickListener(CustomChromeClient customChromeClient) {
        this.chromeClient = customChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
