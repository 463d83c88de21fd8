/*
 * Answers a page's JavaScript confirm() with a native AlertDialog whose two buttons report the
 * choice back through the JsResult.
 */
package com.mobile.app.util;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.web.browser.R;

class BrowserChromeClient extends WebChromeClient {

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, new JsCancelClickListener(this, result))
                .setPositiveButton(R.string.confirm, new JsConfirmClickListener(this, result)).create();
        // Because the dialog is not cancelable, back or an outside touch cannot close it without a
        // button answer.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells WebView that the confirm is handled here and the page waits for the
        // JsResult.
        return true;
    }
}
