package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationAllowListener implements DialogInterface.OnClickListener {
    final CustomChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationAllowListener(CustomChromeClient customChromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = customChromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // allow for this request only; the page asks again next time (nothing in the app can revoke a retained grant)
        this.callback.invoke(this.origin, true, false);
    }
}
