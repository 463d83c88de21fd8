/*
 * Routes web view events to WebViewManager. Link navigation is filtered by URL prefix: URLs with
 * the first few prefixes, or with no scheme, load in place, while other URLs with a scheme are
 * kept from loading and some of them are handed to an activity through an Intent. Each URL that
 * loads in place restarts the progress animation. Page start reports the URL as the title, page
 * finish hides the progress bar, shows the web view and reports the real title, and any SSL error
 * cancels the load.
 */
package app.browser.core.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewClientImpl extends WebViewClient {

    final WebViewManager webViewManager;

    WebViewClientImpl(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets every request go to the network as usual.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The request-based variant forwards to the string variant, so both paths share one set of
        // rules.
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // URLs starting with either decoded prefix or with "ftp" skip the scheme check and
            // load in the web view.
            if (!(url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp"))) {
                Uri uri = Uri.parse(url);
                // A URL that parses with no scheme also falls through to a normal load.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith("") || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
                        Intent intent = new Intent(StringDecoder.decode(""), uri);
                        webViewManager.context.startActivity(intent);
                    }
                    // Any URL with a scheme that reaches here is kept out of the web view, whether
                    // or not an Intent was sent.
                    return true;
                }
            }
        } catch (Exception e) {
            // on failure the web view loads the URL itself
        }
        // Restarts the progress bar from 0 towards 95 before the web view takes over the load.
        webViewManager.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, final Bitmap bitmap) {
        if (webViewManager.webViewPage != null) {
            // The URL serves as the title until onPageFinished reports the page's own title.
            webViewManager.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error instead of going on.
        handler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Hiding the bar here ends the visible progress that refreshProgress started.
        webViewManager.progressBar.setVisibility(View.GONE);
        webViewManager.mWebView.setVisibility(View.VISIBLE);
        if (webViewManager.webViewPage != null) {
            webViewManager.webViewPage.onReceivedTitle(webView.getTitle());
        }

        super.onPageFinished(webView, url);
    }

}
