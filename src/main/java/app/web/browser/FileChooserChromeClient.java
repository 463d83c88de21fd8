/*
 * Chrome client that routes every file-chooser request from a page into the browser activity. The
 * three openFileChooser overloads store a single-Uri callback in fileCallback. onShowFileChooser
 * instead stores a Uri-array callback in filePathCallback. Each path sets its callback before it
 * calls openFileChooseProcess, so the callback is already in place when the chooser starts.
 */
package app.web.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final BrowserActivity webBrowser;

    FileChooserChromeClient(BrowserActivity webBrowser) {
        this.webBrowser = webBrowser;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        webBrowser.fileCallback = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        webBrowser.fileCallback = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        webBrowser.fileCallback = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        webBrowser.filePathCallback = uploadMsg;
        webBrowser.openFileChooseProcess();
        // Returning true tells the WebView that the request is taken and that the stored callback
        // will be answered.
        return true;
    }
}
