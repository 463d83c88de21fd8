/*
 * Negative-button listener for the JavaScript confirm dialog: clicking it cancels the page's
 * JsResult, so the script's confirm() returns false.
 */
package com.mobile.app.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient outer;
    final JsResult result;

    JsCancelClickListener(BrowserChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
