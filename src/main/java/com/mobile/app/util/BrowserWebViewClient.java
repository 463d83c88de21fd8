/*
 * Decides where a link opened in the ApkInstaller's web view is loaded. URLs with either of two
 * prefixes or an ftp prefix stay in the same view when loadInWebView is set. In every other case
 * the URL is parsed as an intent URI and started as an external activity. The page lifecycle
 * overrides only call the base class.
 */
package com.mobile.app.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import decoder.StringDecoder;

import java.net.URISyntaxException;

class BrowserWebViewClient extends WebViewClient {
    final ApkInstaller apkInstaller;

    BrowserWebViewClient(ApkInstaller apkInstaller) {
        this.apkInstaller = apkInstaller;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp")) {
            if (apkInstaller.loadInWebView) {
                view.loadUrl(url);
                return true;
            }
            Intent intent = null;
            try {
                intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                // Returning false on a bad URI, or when no app handles the intent, lets the
                // WebView load the URL itself.
                return false;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the system chooses the target from action, data
            // and the browsable category, not from a class named inside the URL.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                apkInstaller.getContext().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        Intent intent = null;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            apkInstaller.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
