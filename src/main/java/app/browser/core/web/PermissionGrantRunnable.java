/*
 * Run on the UI thread for a page's permission request: it passes the requested resources to
 * CustomChromeClient.requestPermissions, then grants the engine all of those resources in the same
 * run.
 */
package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantRunnable implements Runnable {
    final PermissionRequest request;
    final CustomChromeClient chromeClient;

    PermissionGrantRunnable(CustomChromeClient customChromeClient, PermissionRequest permissionRequest) {
        this.chromeClient = customChromeClient;
        this.request = permissionRequest;
    }

    @Override
    public void run() {
        String[] resources = this.request.getResources();
        this.chromeClient.requestPermissions(resources);
        this.request.grant(this.request.getResources());
    }
}
