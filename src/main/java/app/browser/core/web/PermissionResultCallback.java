/*
 * Receives the outcome of a permission request made for the chrome client. A false result shows a
 * long toast in the web view manager's context, and a true result does nothing.
 */
package app.browser.core.web;

import app.web.browser.util.ResultCallback;
import app.web.browser.util.ToastUtil;

import decoder.StringDecoder;

class PermissionResultCallback implements ResultCallback {
    final CustomChromeClient chromeClient;

    PermissionResultCallback(CustomChromeClient customChromeClient) {
        this.chromeClient = customChromeClient;
    }

    @Override
    public void CallBack(Object granted) {
        // The argument is unboxed straight to boolean, so it must be a non-null Boolean.
        if (!(boolean) granted) {
            ToastUtil.showLongToast(chromeClient.wvm.context, StringDecoder.decode(""));
        }
    }
}
