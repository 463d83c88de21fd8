/*
 * Exposed to page JavaScript: a page can switch App.isLogEnabled, have base64 data written to a
 * file path, or hand an image string to a one-shot manager callback.
 */
package app.browser.core.web;

import android.webkit.JavascriptInterface;

import app.web.browser.App;

import decoder.StringDecoder;

public class WebJsBridge {

    final WebViewManager wvm;

    public WebJsBridge(WebViewManager manager) {
        this.wvm=manager;
    }

    @JavascriptInterface
    public void getSource(String source) {
        String DEBUG = StringDecoder.decode("");
        // Any other source leaves the flag unchanged.
        if (DEBUG.equals(source) || StringDecoder.decode("").equals(source)){
            App.isLogEnabled = DEBUG.equals(source);
        }
    }

    @JavascriptInterface
    public void down(String base64Code, String targetPath) {
        WebViewManager.base64ToFile(wvm.context,base64Code,targetPath);
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (wvm.callback!=null){
            wvm.callback.call(img);
            // Cleared after use, so each registered callback gets at most one image.
            wvm.callback = null;
        }
    }

}
