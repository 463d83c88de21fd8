/*
 * Negative-button handler for the JavaScript confirm dialog: it cancels the held JsResult, which
 * makes the page's confirm() return false, and does nothing when the result is null.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final CustomChromeClient chromeClient;

    JsConfirmCancelListener(CustomChromeClient customChromeClient, JsResult jsResult) {
        this.chromeClient = customChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.result != null) {
            this.result.cancel();
        }
    }
}
