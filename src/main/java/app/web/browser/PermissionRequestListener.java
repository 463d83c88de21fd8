/*
 * Dialog button handler that dismisses the dialog and then requests the browser's required
 * permissions. The system returns the result to the activity under PERMISSION_REQUEST_CODE.
 */
package app.web.browser;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    PermissionRequestListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(browser, BrowserActivity.requiredPermissions, BrowserActivity.PERMISSION_REQUEST_CODE);
    }
}
