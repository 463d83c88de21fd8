/*
 * Makes the back key step back through the ApkInstaller's history. Only ACTION_DOWN is acted on,
 * so one press goes back one page. When there is nothing to go back to, the listener returns false
 * and the key gets its default handling.
 */
package com.mobile.app.util;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final ApkInstaller apkInstaller;

    BackKeyListener(ApkInstaller apkInstaller) {
        this.apkInstaller = apkInstaller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && apkInstaller.canGoBack()) {
            apkInstaller.goBack();
            return true;
        } else {
            return false;
        }
    }
}
