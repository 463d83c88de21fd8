package app.web.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final WebBrowserActivity webBrowser;

    FileChooserChromeClient(WebBrowserActivity webBrowser) {
        this.webBrowser = webBrowser;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        webBrowser.uploadMessage = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        webBrowser.uploadMessage = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        webBrowser.uploadMessage = uploadMsg;
        webBrowser.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        webBrowser.uploadMessageAboveL = uploadMsg;
        webBrowser.openFileChooseProcess();
        return true;
    }
}
